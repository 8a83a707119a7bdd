/*
 * Asks the server to recover the password for a phone number and hands the result to a Handler.
 * requestData sends a GET with the phone number and API password from initParams to a URL joined
 * from three string resources. Only a reply whose Status is 1 yields message 100, with the
 * returned password in the Bundle under "password". Any other Status, a malformed reply or a
 * failed request all yield 404, so the receiver cannot tell these cases apart.
 */
package com.talvovia.network;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talvovia.patient.R;
import com.talvovia.util.HttpUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码，json解析类
 * 
 */

public class JsonForgetPassword {
	private Context context;
	private String phoneNumber;
	private Handler handler;

	public JsonForgetPassword(Handler handler, Context context, String phoneNumber) {
		this.handler = handler;
		this.context = context;
		this.phoneNumber = phoneNumber;
	}

	public void requestData() {
		String baseUrl = context.getResources().getString(
				R.string.apple_address)
				+ context.getResources().getString(R.string.user_folder)
				+ context.getResources().getString(R.string.forgetpwd_api);
		HttpUtil.get(baseUrl, initParams(), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String jsonTxt = new String(responseBody);
				try {
					JSONObject jo = new JSONObject(jsonTxt);
					if (jo != null) {
						RequestResult requestResult = new RequestResult();
						// getInt throws when Status is missing or not a number, which routes to
						// the 404 branch below.
						requestResult.resultCode = jo.getInt("Status");
						if (requestResult.resultCode == 1) {
							// optString falls back to an empty string instead of throwing when the
							// field is absent, so Status 1 alone decides success.
							String password = jo.optString("password");
							Message mes = handler.obtainMessage(100);
							Bundle b = new Bundle();
							b.putString("password", password);
							mes.setData(b);
							handler.handleMessage(mes);
						} else {
							handler.handleMessage(handler.obtainMessage(404));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Parse errors reuse the network-failure code, with no Bundle attached.
					handler.handleMessage(handler.obtainMessage(404));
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
		params.put("phoneNumber", phoneNumber);
		params.put("apiPassword", context.getResources().getString(
				R.string.api_pwd));
		return params;

	}
}
