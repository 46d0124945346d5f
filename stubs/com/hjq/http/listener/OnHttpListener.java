// Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what this app calls.
package com.hjq.http.listener;

import okhttp3.Call;

/**
 * Request callbacks, all delivered on the main thread: onStart, then onSucceed or onFail, then
 * onEnd.
 */
public interface OnHttpListener<T> {

    default void onStart(Call call) {}

    void onSucceed(T result);

    void onFail(Exception e);

    default void onEnd(Call call) {}
}
