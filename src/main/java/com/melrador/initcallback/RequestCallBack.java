/*
 * Callback that receives a single response of type T.
 */
package com.melrador.initcallback;

public interface RequestCallBack<T> {
    void onResponse(T response);
}
