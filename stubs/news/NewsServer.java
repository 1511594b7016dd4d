// Stand-in for the news API that the Discover tab (FaxianFragment) calls at
// http://news.example/api?m=user.news.getList&page=N&category_id =1 -- that server can't be reached here.
// Pages the items of news.jsonl (one JSON object per line), 10 a page, as {"list":[...]}, and serves the
// thumbnails under /thumbs/. JDK only (Java 17). Run from the repo root:
//     java stubs/news/NewsServer.java 8765
// and point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8765.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class NewsServer {
    static final int PAGE_SIZE = 10;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        final Path dir = dataDir();
        final List<String> items = new ArrayList<String>();
        for (String line : Files.readAllLines(dir.resolve("news.jsonl"), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                items.add(line.trim());
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    // Through a proxy the request line carries an absolute URI; only its path and query matter.
                    URI uri = ex.getRequestURI();
                    String path = uri.getPath();
                    if (!"GET".equals(ex.getRequestMethod())) {
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    } else if (path.equals("/api")) {
                        int page = page(uri.getRawQuery());
                        int from = Math.min(items.size(), Math.max(0, (page - 1) * PAGE_SIZE));
                        int to = Math.min(items.size(), from + PAGE_SIZE);
                        String body = "{\"list\":[" + String.join(",", items.subList(from, to)) + "]}";
                        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
                    } else if (path.startsWith("/thumbs/") && path.indexOf('/', 8) < 0
                            && Files.isRegularFile(dir.resolve("thumbs").resolve(path.substring(8)))) {
                        send(ex, 200, "image/png", Files.readAllBytes(dir.resolve("thumbs").resolve(path.substring(8))));
                    } else {
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    }
                } finally {
                    ex.close();
                }
            }
        });
        server.start();
        System.out.println("News stand-in listening on http://127.0.0.1:" + port + "/ (data in " + dir + ")");
    }

    /** The directory holding news.jsonl: this source file's own directory, else stubs/news under the working directory. */
    static Path dataDir() {
        try {
            Path src = Paths.get(NewsServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            Path d = Files.isDirectory(src) ? src : src.getParent();
            if (d != null && Files.isRegularFile(d.resolve("news.jsonl"))) {
                return d;
            }
        } catch (Exception ignored) {
            // single-file launch may give no usable location; fall back below
        }
        Path cwd = Paths.get("").toAbsolutePath();
        return Files.isRegularFile(cwd.resolve("news.jsonl")) ? cwd : cwd.resolve("stubs/news");
    }

    /** The page query parameter, 1 when absent or not a number. */
    static int page(String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("page=")) {
                    try {
                        return Integer.parseInt(pair.substring(5));
                    } catch (NumberFormatException e) {
                        return 1;
                    }
                }
            }
        }
        return 1;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
