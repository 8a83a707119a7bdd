/*
 * Registers a new account from a phone number and password and reports the result to a Handler as
 * a Users object. requestData posts the fields built by initParams to a URL joined from three
 * string resources. Status 1 sends message 100 with the new userId. Any other Status sends message
 * 101 with user id -1. Both store the Users under "user". An unparsable reply or a failed request
 * sends 404 with no data.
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
import com.talvovia.pojo.Users;
import com.talvovia.util.HttpUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册，json解析类
 * 
 */

public class JsonRegister {
	private Context context;
	private Handler handler;
	private String phoneNumber;
	private String password;

	public JsonRegister(Handler handler, Context context, String phoneNumber,
			String password) {
		this.handler = handler;
		this.context = context;
		this.password = password;
		this.phoneNumber = phoneNumber;
	}

	public void requestData() {
		String baseUrl = context.getResources().getString(
				R.string.apple_address)
				+ context.getResources().getString(R.string.user_folder)
				+ context.getResources().getString(R.string.reg_api);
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
						// getInt throws on a missing or non-numeric Status, which is caught below
						// and reported as 404.
						requestResult.resultCode = jo.getInt("Status");
						if (requestResult.resultCode == 1) {
							// When the reply omits userId, optInt returns 0 and that 0 is reported
							// as the new id.
							int userID = jo.optInt("userId");
							Users users = new Users();
							users.setUserId(userID);
							Message mes = handler.obtainMessage(100);
							Bundle b = new Bundle();
							b.putSerializable("user", users);
							mes.setData(b);
							handler.handleMessage(mes);
						} else {
							// Any Status other than 1 is reported the same way, as 101 with id -1;
							// the specific server code is not passed on.
							int userID = -1;
							Users users = new Users();
							users.setUserId(userID);
							Message mes = handler.obtainMessage(101);
							Bundle b = new Bundle();
							b.putSerializable("user", users);
							mes.setData(b);
							handler.handleMessage(mes);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.handleMessage(handler.obtainMessage(404));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Network failure and any HTTP error status both end here as message 404.
				Message message = handler.obtainMessage(404);
				handler.handleMessage(message);

			}

		});

	}

	public RequestParams initParams() {
		RequestParams params = new RequestParams();
		params.put("phoneNumber", phoneNumber);
		params.put("password", password);
		params.put("apiPassword", context.getResources().getString(
				R.string.api_pwd));
		return params;
	}
}
