/*
 * Sends a change-password request for one user and reports the outcome to a Handler. The caller
 * builds it with the handler, a Context for string resources, the new and old passwords and the
 * user id, then calls requestData, which posts the form from initParams to a URL joined from three
 * resources. A parsed reply goes out as message 100 with the server's Status in a RequestResult
 * under "data"; an unparsable reply or a failed request goes out as 404 with no data.
 */
package com.talvovia.network;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talvovia.patient.R;
import com.talvovia.util.HttpUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码，json解析类
 * 
 */

public class JsonChangePassword {
	private Context context;
	private Handler handler;
	private String oldpwd;
	private String newpwd;
	private int userid;

	public JsonChangePassword(Handler handler, Context context, String newpwd,
			String oldpwd, int userid) {
		this.handler = handler;
		this.context = context;
		this.oldpwd = oldpwd;
		this.newpwd = newpwd;
		this.userid = userid;
	}

	public void requestData() {
		// Base address, user folder and endpoint name are concatenated directly, with no separator
		// added between them.
		String baseUrl = context.getResources().getString(
				R.string.apple_address)
				+ context.getResources().getString(R.string.user_folder)
				+ context.getResources().getString(R.string.changepwd_api);
		HttpUtil.post(baseUrl, initParams(), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String jsonTxt = new String(responseBody);
				Log.v("jsonTxt", jsonTxt);
				try {
					JSONObject jo = new JSONObject(jsonTxt);
					if (jo != null) {
						RequestResult requestResult = new RequestResult();
						requestResult.resultCode = jo.getInt("Status");
						// Every parsed Status, failures included, arrives as message 100, so the
						// receiver must read resultCode to tell success from rejection.
						Message mes = handler.obtainMessage(100);
						Bundle b = new Bundle();
						b.putSerializable("data", requestResult);
						mes.setData(b);
						// handleMessage is called directly, so the handler runs at once on the
						// callback's thread instead of being queued.
						handler.handleMessage(mes);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Message message = handler.obtainMessage(404);
					handler.handleMessage(message);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Message message = handler.obtainMessage(404);
				handler.handleMessage(message);
			}

		});

	}

	public RequestParams initParams() {
		RequestParams params = new RequestParams();
		// Appending "" turns the int into text, and it turns a null password into the literal text
		// "null".
		params.put("userId", userid + "");
		params.put("oldPassword", oldpwd + "");
		params.put("newPassword", newpwd + "");
		params.put("apiPassword", context.getResources().getString(
				R.string.api_pwd));
		return params;

	}
}
