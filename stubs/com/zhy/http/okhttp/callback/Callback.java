package com.zhy.http.okhttp.callback;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' Callback (com.zhy.http.okhttp, not served by any registry), in the 2.0.x form
 * the app overrides: the body is parsed on the network thread, the result or error reaches the main thread.
 */
public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
