// Stand-in for NoHttp's rest.Request (library not served): URL, method, parameters, headers and an
// optional JSON body; subclasses turn the answer's text into the result type.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String jsonBody;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public abstract T parseResponse(String body) throws Exception;

    public void add(String key, String value) {
        params.put(key, value);
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public void setDefineRequestBodyForJson(String json) {
        jsonBody = json;
    }

    /** No cache is kept: every request goes to the network. */
    public void setCacheMode(CacheMode mode) {
    }

    RequestMethod getMethod() {
        return method;
    }

    Map<String, String> getHeaders() {
        return headers;
    }

    String getJsonBody() {
        return jsonBody;
    }

    /** The parameters form-encoded, as the query of a GET or the body of a POST. */
    String encodedParams() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException ignored) {
        }
        return sb.toString();
    }

    /** The address to call: a GET's parameters go into the query, a POST's into the body. */
    String fullUrl() {
        String query = encodedParams();
        if (method != RequestMethod.GET || query.isEmpty()) return url;
        return url + (url.contains("?") ? "&" : "?") + query;
    }
}
