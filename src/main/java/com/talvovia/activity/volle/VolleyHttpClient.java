package com.talvovia.activity.volle;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 * Form POSTs on one Volley queue per application, never answered from the cache. The body is decoded with Volley's
 * default charset (ISO-8859-1 unless the response names one); callers re-decode it as UTF-8.
 */
public class VolleyHttpClient {
	private static VolleyHttpClient instance;
	private final Context context;
	private RequestQueue queue;

	private VolleyHttpClient(Context context) {
		this.context = context.getApplicationContext();
		queue = Volley.newRequestQueue(this.context);
	}

	public static synchronized VolleyHttpClient getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new VolleyHttpClient(context);
		}
		return instance;
	}

	public void post(String url, final Map<String, String> params, Object unused,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		Request<String> request = new StringRequest(Request.Method.POST, url, listener, errorListener) {
			@Override
			protected Map<String, String> getParams() {
				return params;
			}
		};
		request.setShouldCache(false);
		queue.add(request);
	}
}
