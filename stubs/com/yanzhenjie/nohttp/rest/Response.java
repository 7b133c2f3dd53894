// Stand-in for NoHttp's rest.Response (library not served): the parsed answer, or the failure.
package com.yanzhenjie.nohttp.rest;

public class Response<T> {

    private final int code;
    private final T result;
    private final Exception exception;

    Response(int code, T result, Exception exception) {
        this.code = code;
        this.result = result;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    /** True when the server answered 2xx and the answer could be parsed. */
    public boolean isSucceed() {
        return exception == null && code >= 200 && code < 300;
    }

    public int responseCode() {
        return code;
    }

    public Exception getException() {
        return exception;
    }
}
