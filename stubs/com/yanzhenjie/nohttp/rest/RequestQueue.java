// Stand-in for NoHttp's rest.RequestQueue (library not served): runs requests one at a time on a
// worker thread over HttpURLConnection and hands the results to the listener on the main thread.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Both timeouts are fixed at ten seconds in this stub, and any connect or read timeout set on the
 * request is never read, unlike NoHttp, whose requests carry their own timeout settings.
 */
public class RequestQueue {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        main.post(() -> listener.onStart(what));
        worker.execute(() -> {
            Response<T> response = execute(request);
            main.post(() -> {
                if (response.isSucceed()) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            });
        });
    }

    private static <T> Response<T> execute(Request<T> request) {
        int code = -1;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.fullUrl()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(request.getMethod().name());
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (request.getMethod() == RequestMethod.POST) {
                String body = request.getJsonBody();
                conn.setRequestProperty("Content-Type", body != null
                        ? "application/json;charset=utf-8" : "application/x-www-form-urlencoded;charset=utf-8");
                if (body == null) body = request.encodedParams();
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                in.close();
            }
            conn.disconnect();
            String text = new String(buf.toByteArray(), StandardCharsets.UTF_8);
            return new Response<>(code, code < 400 ? request.parseResponse(text) : null, null);
        } catch (Exception e) {
            return new Response<>(code, null, e);
        }
    }
}
