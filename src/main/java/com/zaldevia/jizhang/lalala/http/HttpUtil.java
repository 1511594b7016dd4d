/*
 * Runs a GET on a shared OkHttp client and posts the outcome through a Handler bound to the
 * context's main looper. A 2xx response hands its body text to onReqSuccess. Any other status
 * sends "HTTP " plus the code to onReqFail, and so do a network IOException and a JSONException
 * thrown by onReqSuccess.
 */
package com.zaldevia.jizhang.lalala.http;

import android.content.Context;
import android.os.Handler;

import org.json.JSONException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET requests off the main thread; the result or the failure is handed to the callback on the main thread.
 */
public class HttpUtil {

    /**
     * One client serves every call, so its connection pool and threads are shared across requests.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void doGet(Context context, String url, final ReqCallback<Object> callback) {
        final Handler handler = new Handler(context.getMainLooper());
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onReqFail(e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                // The body is read and the response closed on the OkHttp thread, before posting to
                // the main thread; e.g. a 404 becomes "HTTP 404" and its body is never read.
                final String body = ok ? response.body().string() : "HTTP " + response.code();
                response.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!ok) {
                            callback.onReqFail(body);
                            return;
                        }
                        // A parse error in the caller's success handler turns into onReqFail
                        // instead of escaping the Runnable on the main thread.
                        try {
                            callback.onReqSuccess(body);
                        } catch (JSONException e) {
                            callback.onReqFail(e.toString());
                        }
                    }
                });
            }
        });
    }
}
