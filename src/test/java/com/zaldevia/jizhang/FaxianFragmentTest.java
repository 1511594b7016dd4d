/*
 * Tests the news tab of MainActivity against an HTTP server run locally in a child JVM. Requests
 * reach it because the http.proxyHost and http.proxyPort system properties point at it. The first
 * test polls the RecyclerView for each page of news, scrolls to the end to load more, pulls to
 * refresh and follows a tapped item into NewsDetailActivity. The second points the proxy at a port
 * where nothing listens, to check the failure paths. settle() waits on the OkHttpClient in
 * HttpUtil's static client field, and stop() ends the server and clears the properties after each
 * test.
 */
package com.zaldevia.jizhang;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zaldevia.jizhang.lalala.http.HttpUtil;
import com.zaldevia.jizhang.myapp.activity.MainActivity;
import com.zaldevia.jizhang.myapp.activity.NewsDetailActivity;
import com.zaldevia.jizhang.myapp.adapter.FaxianAdapter;
import com.zaldevia.jizhang.myapp.fragment.FaxianFragment;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaxianFragmentTest {
    /**
     * The child server process; it stays null in the test that starts none.
     */
    private Process server;

    @After
    public void stop() {
        // The properties are cleared so the proxy settings do not carry into later tests in the
        // same JVM.
        if (server != null) server.destroy();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    // Page 1, load-more pages 2 and 3 (end), pull-to-refresh, a tapped item opens its HTML in NewsDetailActivity.
    @Test
    public void newsListPagesRefreshesAndOpensDetail() throws Exception {
        // freePort binds port 0 and closes the socket, so the port is free only until something
        // else takes it.
        int port = freePort();
        // Runs the java binary of the running JDK on a single source file, with the port as its
        // argument; stdout and stderr both go to target/news-server.log.
        server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/news/NewsServer.java", "" + port).redirectErrorStream(true)
                .redirectOutput(new File("target/news-server.log")).start();
        // Tries to connect every 100 ms and fails after 300 tries, about 30 s.
        for (int i = 0; !accepts(port); i++) {
            assertTrue("news stand-in not up", i < 300);
            Thread.sleep(100);
        }
        proxy(port);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 3 of the bottom bar opens the news fragment, which sends its first request from
        // here.
        a.mBottomBarLayout.getChildAt(3).performClick();
        Records.idle();
        RecyclerView rv = a.findViewById(R.id.rcl_faxian);
        // null as the old adapter accepts any adapter with 10 items. The adapter counts 11, one
        // more than its data, and position 23 later holds the footer.
        FaxianAdapter p1 = waitFor(rv, null, 10);
        assertEquals(11, p1.getItemCount());
        TextView t = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_news_title);
        assertEquals(p1.getData().get(0).getTitle(), t.getText().toString());
        // Scrolling to the last position loads the next page: 10 + 10 = 20, then 20 + 3 = 23.
        toEnd(rv);
        waitFor(rv, null, 20);
        toEnd(rv);
        waitFor(rv, null, 23);
        // A third scroll adds no items; settle() waits for that request so the footer text and
        // page counter are final.
        toEnd(rv);
        settle();
        assertEquals(23, p1.getData().size());
        View footer = rv.findViewHolderForAdapterPosition(23).itemView;
        assertEquals("没有更多数据了", ((TextView) footer).getText().toString());
        Field pg = FaxianFragment.class.getDeclaredField("page");
        pg.setAccessible(true);
        // The private page field is read from the FaxianFragment instance found among the
        // manager's fragments.
        assertEquals(4, pg.get(a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FaxianFragment).findFirst().get()));

        pull(a.findViewById(R.id.refresh_faxian));
        // Passing p1 makes waitFor wait for a different adapter, so the refreshed list of 10 is
        // told apart from the old one.
        FaxianAdapter fresh = waitFor(rv, p1, 10);

        // Position 1 is the second item; its content, HTML rather than an address, travels in the
        // extra named url.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), in.getComponent().getClassName());
        String html = fresh.getData().get(1).getContent();
        assertTrue(html.length() > 0);
        assertEquals(html, in.getStringExtra("url"));
        NewsDetailActivity d = Robolectric.buildActivity(NewsDetailActivity.class, in).setup().get();
        assertEquals("新闻详情", d.getSupportActionBar().getTitle().toString());
        WebView wv = d.findViewById(R.id.wb_newsdetail);
        // The shadow WebView records the data of the last loadDataWithBaseURL call, which must be
        // that HTML.
        assertEquals(html, shadowOf(wv).getLastLoadDataWithBaseURL().data);
    }

    // No server: the failed first request leaves the tab empty without a crash; a failed refresh stops the spinner.
    @Test
    public void noServerLeavesTabEmpty() throws Exception {
        // Nothing listens on this port, so every request through the proxy fails to connect.
        proxy(freePort());
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.mBottomBarLayout.getChildAt(3).performClick();
        Records.idle();
        settle();
        // The first request failed, so no adapter was ever set.
        assertNull(((RecyclerView) a.findViewById(R.id.rcl_faxian)).getAdapter());
        SwipeRefreshLayout srl = a.findViewById(R.id.refresh_faxian);
        // pull starts the spinner; the failure path must stop it again.
        pull(srl);
        settle();
        assertFalse(srl.isRefreshing());
    }

    /** A user's pull: the spinner turns and the listener is told. */
    private static void pull(SwipeRefreshLayout srl) throws Exception {
        srl.setRefreshing(true);
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection.
        Field l = SwipeRefreshLayout.class.getDeclaredField("mListener");
        l.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) l.get(srl)).onRefresh();
    }

    private static FaxianAdapter waitFor(RecyclerView rv, Object old, int n) throws Exception {
        // Up to 400 tries 50 ms apart, about 20 s; the adapter must differ from old and hold
        // exactly n items.
        for (int i = 0; i < 400; i++) {
            Records.idle();
            RecyclerView.Adapter ad = rv.getAdapter();
            if (ad != null && ad != old && ((FaxianAdapter) ad).getData().size() == n) return (FaxianAdapter) ad;
            Thread.sleep(50);
        }
        throw new AssertionError("news list never reached " + n);
    }

    private static void toEnd(RecyclerView rv) {
        // Needs an adapter to be set; the last position includes the footer.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Records.idle();
    }

    private static void settle() throws Exception {
        Field f = HttpUtil.class.getDeclaredField("client");
        f.setAccessible(true);
        // Loops while OkHttp's dispatcher reports running calls, at most 300 checks 50 ms apart,
        // then calls Records.idle() once more.
        for (int i = 0; ((OkHttpClient) f.get(null)).dispatcher().runningCallsCount() > 0; i++) {
            assertTrue(i < 300);
            Thread.sleep(50);
        }
        Records.idle();
    }

    private static void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
    }

    private static int freePort() throws Exception {
        // Port 0 lets the OS pick a free port; try-with-resources closes the socket before the
        // number is returned.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private static boolean accepts(int port) {
        // A successful connect means the server is listening; the socket is closed right away.
        try (Socket s = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            // Any failure, such as a refused connection, counts as not listening yet.
            return false;
        }
    }
}
