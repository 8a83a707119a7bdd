/*
 * Resets a doctor's password by phone through three POST requests. Once the phone field reaches
 * exactly 11 characters, mIsRegistration checks the number and enables the code button unless the
 * status is 1. That button posts for an SMS code and starts a MyCount on itself. The submit button
 * runs validate and then posts the phone, new password and code, finishing on status 1. Each
 * request shows a progress dialog that is tracked in pendingDialogs, and every response is
 * re-decoded to UTF-8 before fastjson parses it into a VO.
 */
package com.talvovia.activity.login_register;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.util.BaseActivity;
import com.talvovia.activity.util.MyCount;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.FindPasswordVO;
import com.talvovia.activity.vo.GetverifyCodeVO;
import com.talvovia.activity.vo.ischeckVO;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ForgetPassord  extends BaseActivity implements View.OnClickListener {
	/**
	 * Holds every progress dialog this screen has shown so onDestroy can dismiss any still open.
	 * Entries are never removed, so the list grows by one per request.
	 */
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();

	private EditText call_phone,verification_code,reset_password;
	private ImageView seekpwd_img_bank;
	private Button seekpwd_button_getrandom,longButton;
	/**
	 * requese holds the last decoded response body and is shared by all three callbacks. namePhone
	 * is re-read from the phone field before each use.
	 */
	private String requese,namePhone,verificationoCde,resetPassword,newPassword,codes;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity_seekpwd);
		initView();
	}
	private void initView() {
		seekpwd_img_bank = (ImageView) findViewById(R.id.seekpwd_img_bank);
		seekpwd_img_bank.setOnClickListener(this);
		call_phone = (EditText) findViewById(R.id.call_phone);
		call_phone.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				// 输入满11位手机号后检查用户是否存在
				if(arg0.length() == 11) {
					// Only an exact length of 11 starts a check. Typing past 11 or deleting below
					// it disables the code button again.
					namePhone = call_phone.getText().toString(); 
					mIsRegistration();
					
				} else {
					// Any length other than 11 disables the code button, so changing the number
					// requires a fresh server check before a code can be requested.
					seekpwd_button_getrandom.setEnabled(false);
				}
			}
		});
		
		verification_code = (EditText) findViewById(R.id.verification_code);
		seekpwd_button_getrandom = (Button) findViewById(R.id.seekpwd_button_getrandom);
		seekpwd_button_getrandom.setOnClickListener(this);
		reset_password = (EditText) findViewById(R.id.reset_password);
		longButton = (Button) findViewById(R.id.longButton);
		longButton.setOnClickListener(this);
	}

	/**
	 * Checks the fields in order and toasts only the first failure. The phone must be non-empty
	 * and at least 11 characters, the code must be non-empty, and the password must be 6 to 16
	 * characters.
	 */
	private boolean validate() {
		boolean valid = false;
		namePhone = call_phone.getText().toString(); 
		verificationoCde = verification_code.getText().toString();
		resetPassword = reset_password.getText().toString();
		if(StringUtils.isEmpty(namePhone)) {
			ToastUtil.showSortToast(getApplicationContext(), "请输入手机号");
		} else if (namePhone.length() < 11) {
			ToastUtil.showSortToast(getApplicationContext(), "手机号不能少于11位");
		} else if( StringUtils.isEmpty(verificationoCde)) {
			ToastUtil.showSortToast(getApplicationContext(), "请输入验证码");
		} else if( StringUtils.isEmpty(resetPassword)) {
			ToastUtil.showSortToast(getApplicationContext(), "请输入密码");
		} else if (resetPassword.length() < 6 || resetPassword.length() > 16) {
			ToastUtil.showSortToast(getApplicationContext(), "密码不能少于6位或者大于16位");
		} else {
			valid = true;
		}

		return valid;
	}
	@Override
	public void onClick(View v) {
		
		switch(v.getId()) {
		case R.id.seekpwd_img_bank: 
			finish();
			break;
		case R.id.seekpwd_button_getrandom:
			// Repeats the phone checks from validate, because a code can be requested before the
			// other fields are filled.
			namePhone = call_phone.getText().toString(); 
			if(StringUtils.isEmpty(namePhone)) {
				ToastUtil.showSortToast(this, "手机号不能为空");
				return;
			} else if(namePhone.length() < 11) {
				ToastUtil.showSortToast(this, "手机号不能少于11位");
				return;
			}
			// MyCount is given the button and started before the request goes out, so it runs
			// whether or not the SMS request succeeds.
			new MyCount(60000,1000,seekpwd_button_getrandom,this).start();
			seekpwd_button_getrandom.setEnabled(true);
			mGetverifyCode();
			
			break;
		case R.id.longButton:
			// The reset request is sent only when every validate rule passes.
			if(validate()) {
				mGetPassword();
			} 
			break;
		}
		
	}
	/**
	 * Posts the phone number to the Check endpoint. The response decides whether the code button
	 * becomes usable.
	 */
	private void mIsRegistration() {
		namePhone = call_phone.getText().toString(); 
		reset_password.getText().toString();
		Map<String, String> params = new HashMap<String, String>();
		params.put("phoneNumber", namePhone);
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(this,"请稍后...","正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(getApplicationContext()).post("https://app.service.example/api//Doctor/Doctor.asmx/Check", params, null, new Response.Listener<String>() {

			@Override
			public void onResponse(String res) {
				// When the dialog is no longer showing, for example after onDestroy dismissed it,
				// the response is ignored and no views are touched.
				if(progressDialog.isShowing() && progressDialog != null) {
					progressDialog.dismiss();
					try {
						// Treats each char as one ISO-8859-1 byte and decodes those bytes as
						// UTF-8. A Chinese character sent as 3 UTF-8 bytes but read as 3 Latin-1
						// chars becomes one char again. Both charsets are ones every Java platform
						// must support, so the catch is not reached in practice.
						requese = new String(res.getBytes("iso-8859-1"),"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					ischeckVO question = JSONObject.parseObject(requese,ischeckVO.class);
					// Status 1 shows the not-registered toast and swaps the background without
					// enabling the button. Any other status enables it.
					if(question.getStatus() == 1) {
						seekpwd_button_getrandom.setBackgroundResource(R.drawable.login_button_bg_verify_1);
						ToastUtil.showSortToast(ForgetPassord.this, "用户不存在");
					} else {
						seekpwd_button_getrandom.setBackgroundResource(R.drawable.login_shape3);
					    seekpwd_button_getrandom.setEnabled(true);
					}
				} 
				
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Dismisses without checking isShowing and shows the Volley error message as a
				// long toast.
				progressDialog.dismiss();
				ToastUtil.showLongToast(getApplicationContext(), error.getMessage());			}
		});
	}
	/**
	 * Requests an SMS code for the current phone field. Only a status other than 1 is reported to
	 * the user.
	 */
	private void mGetverifyCode() {
		Map<String, String> params = new HashMap<String, String>();
		namePhone = call_phone.getText().toString(); 
		params.put("phoneNumber", namePhone);
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(this,"请稍后...","正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(getApplicationContext()).post("https://app.service.example/api//SMS/SMS.asmx/VerficationCode", params, null, new Response.Listener<String>() {

			@Override
			public void onResponse(String res) {
				if(progressDialog.isShowing() && progressDialog != null) {
					progressDialog.dismiss();
					try {
						requese = new String(res.getBytes("iso-8859-1"),"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					GetverifyCodeVO question = JSONObject.parseObject(requese,GetverifyCodeVO.class);
					if(question.getStatus() != 1) {
						ToastUtil.showSortToast(ForgetPassord.this, "验证码获取失败");
					}
				} 
				
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.dismiss();
				ToastUtil.showLongToast(getApplicationContext(), error.getMessage());			}
		});
	}
	/**
	 * Posts the phone, new password and the code as typed. Status 1 toasts success and closes the
	 * screen, and any other status toasts failure.
	 */
	private void mGetPassword() {
		Map<String, String> params = new HashMap<String, String>();
		namePhone = call_phone.getText().toString(); 
		resetPassword = reset_password.getText().toString();
		params.put("phoneNumber", namePhone);
		params.put("password", resetPassword);
		params.put("code", verification_code.getText().toString());
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(this,"请稍后...","正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(getApplicationContext()).post("https://app.service.example/api//Doctor/Doctor.asmx/DoctorFindPassword", params, null, new Response.Listener<String>() {

			@Override
			public void onResponse(String res) {
				if(progressDialog.isShowing() && progressDialog != null) {
					progressDialog.dismiss();
					try {
						requese = new String(res.getBytes("iso-8859-1"),"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					FindPasswordVO question = JSONObject.parseObject(requese,FindPasswordVO.class);
					if(question.getStatus() == 1) {
						ToastUtil.showSortToast(ForgetPassord.this, "密码更改成功");
						finish();
					} else {
						ToastUtil.showSortToast(ForgetPassord.this, "密码更改失败");
					}
				} 
				
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.dismiss();
				ToastUtil.showLongToast(getApplicationContext(), error.getMessage());			}
		});
	}

	@Override
	protected void onDestroy() {
		// Dismissing here means any callback that arrives later finds its dialog not showing and
		// skips its UI work.
		for (ProgressDialog dialog : pendingDialogs) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}
