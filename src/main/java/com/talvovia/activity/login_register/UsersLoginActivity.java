/*
 * Login screen: it signs a user in by phone and password and, when a stored user id exists, checks
 * that session with the server before anything is typed. Both requests go through VolleyHttpClient
 * posts and show a ProgressDialog kept in pendingDialogs for onDestroy; each ignores its response
 * once that dialog is gone. A successful login stores the returned doctor id under "userid" in the
 * "users" preferences, and that value is what makes the next onCreate run the session check. The
 * other two links open the registration and password-recovery screens.
 */
package com.talvovia.activity.login_register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.main.MainActivity;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.IsValidVo;
import com.talvovia.activity.vo.UsersLoginActivityVO;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;
import com.umeng.message.UmengRegistrar;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户登录
 */
public class UsersLoginActivity extends Activity implements View.OnClickListener {
	/**
	 * Collects every progress dialog shown, so onDestroy can close those still open.
	 */
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();
	private EditText login_tel_number, login_password;// 手机号
	private Button login;// 登录

	private TextView reg, find_password;// 用户注册

	private String requese;// 返回信息
	private int userid;
	private SharePreferenceUtil sharePreferenceUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_login);
		InitView();
		sharePreferenceUtil = new SharePreferenceUtil(UsersLoginActivity.this,
				"users");
		userid = sharePreferenceUtil.getInt("userid");
		// A nonzero stored id, written by an earlier successful login, triggers the automatic
		// session check; 0 skips it and leaves the login form waiting for input.
		if (userid != 0) {
			getmIsPatientLogin();

		}
	}

	public void InitView() {
		login_tel_number = (EditText) findViewById(R.id.login_tel_number);
		login_password = (EditText) findViewById(R.id.login_password);
		login = (Button) findViewById(R.id.login);
		login.setOnClickListener(this);
		reg = (TextView) findViewById(R.id.reg);
		reg.setOnClickListener(this);
		find_password = (TextView) findViewById(R.id.find_password);
		find_password.setOnClickListener(this);
	}

	// 登陆
	private void getmPatientLogin() {
		// Sends the phone and password exactly as typed, with the push registration id from
		// UmengRegistrar as deviceTokens and the fixed app value "2".
		Map<String, String> params = new HashMap<String, String>();
		params.put("phoneNumber", login_tel_number.getText().toString());
		params.put("password", login_password.getText().toString());
		String device_token = UmengRegistrar.getRegistrationId(this);
		params.put("deviceTokens", device_token);
		params.put("app", "2");
		params.put("apiPassword", "API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(
				UsersLoginActivity.this, "请稍后...", "正在登录...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient
				.getInstance(UsersLoginActivity.this)
				.post("https://app.example/svc//Doctor/Doctor.asmx/DoctorLogin",
						params, null, new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								// A dismissed dialog means the activity was destroyed, so the
								// response is dropped.
								if (progressDialog.isShowing()
										&& progressDialog != null) {
									progressDialog.dismiss();
									// Re-reads the string's characters as ISO-8859-1 bytes and
									// decodes them as UTF-8, the same conversion the registration
									// screen uses.
									try {

										requese = new String(response
												.getBytes("iso-8859-1"),
												"utf-8");

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									UsersLoginActivityVO question = JSONObject
											.parseObject(requese,
													UsersLoginActivityVO.class);
									// Only status 1 counts as success: MainActivity starts with
									// FLAG_ACTIVITY_CLEAR_TOP, and the doctor id from the response
									// content is committed under "userid" so later launches go
									// straight to the session check.
									if (question.getStatus() == 1) {
										ToastUtil.showSortToast(
												UsersLoginActivity.this, "登录成功");
										Intent intent = new Intent();
										intent.setClass(UsersLoginActivity.this,
												MainActivity.class);
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(intent);

										question.getContent();

										sharePreferenceUtil
												.getEditor()
												.putInt("userid",
														question.getContent()
																.getDoctorId())
												.commit();

									} else {
										ToastUtil.showSortToast(
												UsersLoginActivity.this, "登录失败");

									}
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError arg0) {
								ToastUtil.showLongToast(UsersLoginActivity.this,
										arg0.getMessage());
								progressDialog.dismiss();
							}
						});
	}

	// 是否登陆
	private void getmIsPatientLogin() {
		// Posts the stored userid as a decimal string, for example 42 becomes "42". Status 1 opens
		// MainActivity without CLEAR_TOP; any other status shows the server's reason text and
		// leaves the login form usable.
		Map<String, String> params = new HashMap<String, String>();
		params.put("doctorId", "" + userid);
		params.put("apiPassword", "API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(
				UsersLoginActivity.this, "请稍后...", "正在登录...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient
				.getInstance(UsersLoginActivity.this)
				.post("https://app.example/svc//Doctor/Doctor.asmx/DoctorIsValid",
						params, null, new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								if (progressDialog.isShowing()
										&& progressDialog != null) {
									progressDialog.dismiss();
									try {

										requese = new String(response
												.getBytes("iso-8859-1"),
												"utf-8");

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									IsValidVo question = JSONObject.parseObject(
											requese, IsValidVo.class);
									if (question.getStatus() == 1) {

										Intent intent = new Intent();
										intent.setClass(UsersLoginActivity.this,
												MainActivity.class);
										startActivity(intent);

									} else {
										ToastUtil.showSortToast(
												UsersLoginActivity.this,
												question.getReason());

									}
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError arg0) {
								ToastUtil.showLongToast(UsersLoginActivity.this,
										arg0.getMessage());
								progressDialog.dismiss();
							}
						});
	}

	/**
	 * Returns true for every input, and the field reads have no effect, so a login tap always
	 * sends the request and any checking happens on the server.
	 */
	private boolean validate() {
		boolean isValid = false;
		login_tel_number.getText().toString();
		login_password.getText().toString();
		isValid = true;
		return isValid;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reg:
			// Registration and password recovery open on top of this screen, so backing out of
			// them returns to the login form.
			Intent intent = new Intent();
			intent.setClass(UsersLoginActivity.this,
					UserRegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.login:
			if (validate()) {
				getmPatientLogin();
			}

			break;
		case R.id.find_password:
			Intent intent2 = new Intent();
			intent2.setClass(UsersLoginActivity.this,
					ForgetPassord.class);
			startActivity(intent2);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Closes every dialog this screen created before the activity is destroyed.
		for (ProgressDialog dialog : pendingDialogs) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}
