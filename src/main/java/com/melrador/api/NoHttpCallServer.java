package com.melrador.api;

import com.melrador.base.BaseApplication;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * Sends the app's requests to its server through one queue. The server's address is one setting:
 * the system property "melrador.server" (e.g. http://127.0.0.1:8080 for the loopback stand-in),
 * else the address the app was built with, over HTTPS.
 */
public class NoHttpCallServer {

    public static final String SERVER_PROPERTY = "melrador.server";
    public static final String DEFAULT_SERVER = "https://203.0.113.10";

    private static NoHttpCallServer instance;
    private final RequestQueue queue;

    private NoHttpCallServer() {
        if (NoHttp.getContext() == null) {
            NoHttp.initialize(BaseApplication.getInstance());
        }
        queue = NoHttp.newRequestQueue();
    }

    public static synchronized NoHttpCallServer getInstance() {
        if (instance == null) {
            instance = new NoHttpCallServer();
        }
        return instance;
    }

    /** The server's address, without a trailing slash. */
    public static String getServer() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    public <T> void request(int what, Request<T> request, OnResponseListener<T> listener) {
        queue.add(what, request, listener);
    }
}
