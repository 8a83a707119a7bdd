/*
 * Every RequestCall runs on the one client held by the shared instance, which is what lets
 * cancelTag find it among the dispatcher's queued and running calls; a non-2xx status or an
 * exception from parseNetworkResponse goes to onError, and any result or error is dropped on the
 * main thread if the call was cancelled by then.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the okhttputils 2.0.x library (com.zhy.http.okhttp), which no registry serves.
 * Only what the app calls: a form POST built with tag/url/params, handed on to okhttp3, its callbacks
 * delivered on the main thread, and cancelling by tag.
 */
public class OkHttpUtils {
    private static OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public static class PostFormBuilder {
        private Object tag;
        private String url;
        private Map<String, String> params;

        public PostFormBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public RequestCall build() {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            Request.Builder request = new Request.Builder().url(url).post(form.build());
            if (tag != null) request.tag(tag);
            return new RequestCall(request.build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        @SuppressWarnings("unchecked")
        public void execute(final Callback callback) {
            final OkHttpUtils utils = getInstance();
            final Call call = utils.client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Request req, IOException e) {
                    utils.deliverError(call, callback, e);
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " from " + request.url());
                        }
                        final Object result = callback.parseNetworkResponse(response);
                        utils.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!call.isCanceled()) callback.onResponse(result);
                            }
                        });
                    } catch (Exception e) {
                        utils.deliverError(call, callback, e);
                    }
                }
            });
        }
    }

    private void deliverError(final Call call, final Callback<?> callback, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) callback.onError(call.request(), e);
            }
        });
    }
}
