// Stand-in for NoHttp's rest.SimpleResponseListener (library not served): callbacks that do nothing
// until overridden.
package com.yanzhenjie.nohttp.rest;

public class SimpleResponseListener<T> implements OnResponseListener<T> {

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
    }

    @Override
    public void onFailed(int what, Response<T> response) {
    }

    @Override
    public void onFinish(int what) {
    }
}
