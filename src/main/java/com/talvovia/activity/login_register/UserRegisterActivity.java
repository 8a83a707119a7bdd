/*
 * Registration screen: it collects a phone number, a password typed twice, an SMS code and a
 * terms-agreement toggle, and talks to three server endpoints through VolleyHttpClient posts.
 * Typing the eleventh character of the phone number starts an availability check that restyles the
 * code button. The code button requests an SMS code, and the complete button runs local validation
 * before posting the registration. Each request shows a ProgressDialog that is also kept in
 * pendingDialogs so onDestroy can dismiss it, and each success callback acts only while its own
 * dialog is still showing. All three callbacks share the requese field for the decoded response
 * body.
 */
package com.talvovia.activity.login_register;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.util.BaseActivity;
import com.talvovia.activity.util.MyCount;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.GetverifyCodeVO;
import com.talvovia.activity.vo.UserRegisterActivityVO;
import com.talvovia.activity.vo.ischeckVO;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UserRegisterActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Every progress dialog this screen shows is appended here and never removed, so onDestroy can
	 * dismiss any that are still open when the activity goes away.
	 */
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();

	private EditText ev_pwd, ev_c_pwd, ev_v_code;// 密码
	private EditText ev_phone_number;
	private Button btn_v_code;// 验证码

	private String pwd;// 密码
	private String v_code;// 验证码
	private String c_pwd;
	private Button btn_complete;
	private String phone;
	private CheckBox cb_agreement;

	private ImageView reg_fanhui;
	
	private String namePhone;
	private String code;
	private String Password;
	private String ev_c_pwds;
	private int codes;
	/**
	 * Holds the re-decoded body of whichever response arrived last; each success callback writes
	 * it and parses it straight away, so its value carries no meaning between calls.
	 */
	private String requese;
	private String date;
	private String state;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_user_register);
		
		
		InitView();
	}

	/**
	 * Must run after setContentView, since every lookup here resolves against the
	 * activity_user_register layout; it routes all clickable views to onClick.
	 */
	public void InitView() {
		ev_phone_number = (EditText) findViewById(R.id.ev_phone_number);
		ev_phone_number.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Exactly 11 characters triggers the server-side registration check and enables
				// the code button; any other length, including 12 after one extra digit, disables
				// it again. The check runs on every edit that lands on length 11, so deleting and
				// retyping a digit sends another request.
				if(s.length()==11){
					namePhone = ev_phone_number.getText().toString();
					mIsRegistration();
					btn_v_code.setEnabled(true);
				}else{
					btn_v_code.setEnabled(false);
				}
			}
		});
		ev_pwd = (EditText) findViewById(R.id.ev_pwd);
		ev_c_pwd = (EditText) findViewById(R.id.ev_c_pwd);
		ev_v_code = (EditText) findViewById(R.id.ev_v_code);
		btn_complete = (Button) findViewById(R.id.btn_complete);
		btn_complete.setOnClickListener(this);
		btn_v_code = (Button) findViewById(R.id.btn_v_code);
		btn_v_code.setOnClickListener(this);
		
		// validate and onClick read this tag rather than isChecked, so the tag decides whether the
		// terms count as accepted.
		cb_agreement = (CheckBox) findViewById(R.id.cb_agreement);
		cb_agreement.setOnClickListener(this);
		// 标记 "1" 表示未同意服务条款
		cb_agreement.setTag("1");
		reg_fanhui = (ImageView) findViewById(R.id.reg_fanhui);
		reg_fanhui.setOnClickListener(this);
	}

	/**
	 * Copies all four text fields into namePhone, Password, ev_c_pwds and code, then checks them
	 * in a fixed order, stopping at the first failure with a toast and returning false; it returns
	 * true only when every check passes. Example: a 5-character password fails the 6 to 16 range,
	 * a 16-character one passes, and the confirmation must still match it. The phone check rejects
	 * only fewer than 11 characters, so longer input passes here.
	 */
	private boolean validate() {
		boolean isValid = false;
		namePhone = ev_phone_number.getText().toString();
		Password = ev_pwd.getText().toString();
		ev_c_pwds = ev_c_pwd.getText().toString();
		code = ev_v_code.getText().toString();
		if (StringUtils.isEmpty(namePhone)) {
			ToastUtil.showSortToast(getApplicationContext(), "请输入手机号");
		} else if(namePhone.length()<11){
			ToastUtil.showSortToast(getApplicationContext(), "手机号不能少于11位");
		}else if (StringUtils.isEmpty(Password)) {
			ToastUtil.showSortToast(getApplicationContext(), "请输入密码");
		} else if (Password.length()<6 || Password.length()>16) {
			ToastUtil.showSortToast(getApplicationContext(), "密码不能少于6位或者大于16位");
		} else if (StringUtils.isEmpty(ev_c_pwds)) {
			ToastUtil.showSortToast(getApplicationContext(), "请输入确认密码");
		} else if (ev_c_pwds.length()<6 || ev_c_pwds.length()>16) {
			ToastUtil.showSortToast(getApplicationContext(), "确认密码不能少于6位或者大于16位");
		} else if (!ev_c_pwds.equals(Password)) {
			ToastUtil.showSortToast(getApplicationContext(), "两次密码输入不一致");
		} else if (StringUtils.isEmpty(code)) {
			ToastUtil.showSortToast(getApplicationContext(), "请输入验证码");
		} else if (cb_agreement.getTag().equals("1")) {
			
			ToastUtil.showSortToast(getApplicationContext(), "请同意服务条款");
		} else {
			isValid = true;
		}
		return isValid;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reg_fanhui:
			
			finish();
			break;
		case R.id.btn_v_code:
			// Rejects an empty or short number before the countdown starts, so no SMS request goes
			// out for it.
			namePhone = ev_phone_number.getText().toString();
			if (StringUtils.isEmpty(namePhone)){
				ToastUtil.showSortToast(this,"手机号不能为空");
				return;
			}
			if (namePhone.length()<11){
				ToastUtil.showSortToast(this,"手机号不能少于11位");
				return;
			}
			
			// MyCount receives the button and this activity and is started before the request is
			// sent, so it runs even if the SMS request later fails.
			MyCount myCount = new MyCount(60000, 1000, btn_v_code, this);
			myCount.start();
			btn_v_code.setEnabled(true);
			mGetverifyCode();
			break;
		case R.id.cb_agreement:
			// CompoundButton flips its own checked state before this listener runs; setting it
			// again from the tag keeps the visible mark and the tag in step. Example: tag "1"
			// becomes tag "2" with the box checked.
			if (cb_agreement.getTag().equals("1")) {
				cb_agreement.setChecked(true);
				cb_agreement.setTag("2");
			} else {
				cb_agreement.setChecked(false);
				cb_agreement.setTag("1");
			}
			break;
		case R.id.btn_complete:
			// Registration is sent only when validate returns true; otherwise validate has already
			// shown the reason.
			if(validate()){
				mRegisterLogin();
			}
			
			break;
		}
	}
	
	
	/**
	 * Posts phone, password and SMS code to the register endpoint. Status 1 shows a success toast
	 * and finishes, returning to the previous screen; any other status shows a failure toast and
	 * leaves the form for another try. A network error shows the Volley message in a long toast.
	 */
	private void mRegisterLogin(){
		namePhone = ev_phone_number.getText().toString();
		Password = ev_pwd.getText().toString();
		Map<String, String> params = new HashMap<String, String>();
		params.put("phoneNumber", namePhone);
		params.put("password", Password);
		params.put("code", ev_v_code.getText().toString());
		params.put("apiPassword", "API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(UserRegisterActivity.this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(getApplicationContext())
				.post("https://app.example/svc//Doctor/Doctor.asmx/DoctorRegister",
						params,
						null,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								// Skips all handling once the dialog is no longer showing, for
								// example after onDestroy dismissed it, so a late response does
								// not act on a finished screen.
								if (progressDialog.isShowing()
										&& progressDialog != null) {
									progressDialog.dismiss();
									
									// Turns each character back into one byte with ISO-8859-1 and
									// decodes those bytes as UTF-8, which restores non-Latin text
									// when the string was built one byte per character. Both
									// charsets are standard, so the catch is not expected to run;
									// if it did, requese would keep the previous response.
									try {
										// 按 UTF-8 重新解码响应
										requese = new String(response.getBytes("iso-8859-1"), "utf-8");
										
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									UserRegisterActivityVO question = JSONObject.parseObject(
											requese, UserRegisterActivityVO.class);
									// A status of 1 is the only value treated as success.
									if (question.getStatus() == 1) {
										ToastUtil.showSortToast(UserRegisterActivity.this, "注册成功");
										finish();
									}else{
										ToastUtil.showSortToast(UserRegisterActivity.this, "注册失败");
									}
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError arg0) {
								ToastUtil.showLongToast(
										getApplicationContext(),
										arg0.getMessage());
								progressDialog.dismiss();
							}
						});
		
	}
	
	/**
	 * Asks the SMS endpoint to send a code to the current phone field value. Success is silent;
	 * only a status other than 1 produces a toast, and the countdown started in onClick keeps
	 * running either way.
	 */
	private void mGetverifyCode(){
		
		Map<String, String> params = new HashMap<String, String>();
		namePhone = ev_phone_number.getText().toString();
		params.put("phoneNumber", namePhone);
		params.put("apiPassword", "API_PASSWORD");
		
		final ProgressDialog progressDialog = ProgressDialog.show(UserRegisterActivity.this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(getApplicationContext())
				.post("https://app.example/svc//SMS/SMS.asmx/VerficationCode",
						params,
						null,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								if (progressDialog.isShowing()
										&& progressDialog != null) {
									progressDialog.dismiss();
									try {
										
										requese = new String(response.getBytes("iso-8859-1"), "utf-8");
										
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									GetverifyCodeVO question = JSONObject.parseObject(
											requese,GetverifyCodeVO.class);
									if (question.getStatus() != 1) {
										ToastUtil.showSortToast(UserRegisterActivity.this, "验证码获取失败");
									}
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError arg0) {
								ToastUtil.showLongToast(
										getApplicationContext(),
										arg0.getMessage());
								progressDialog.dismiss();
							}
						});
		
	} 
	
	
	/**
	 * Asks whether the phone number is already registered. Status 1 gives the code button the
	 * login_shape3 background; any other status shows a user-exists toast and switches to
	 * login_button_bg_verify_1. The button was already enabled in afterTextChanged, so this result
	 * changes only its look. The password field is read here but not sent.
	 */
	private void mIsRegistration(){
		namePhone = ev_phone_number.getText().toString();
		Password = ev_pwd.getText().toString();
		Map<String, String> params = new HashMap<String, String>();
		params.put("phoneNumber", namePhone);
		params.put("apiPassword", "API_PASSWORD");		
		final ProgressDialog progressDialog = ProgressDialog.show(UserRegisterActivity.this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(getApplicationContext())
				.post("https://app.example/svc//Doctor/Doctor.asmx/Check",
						params,
						null,
						new Response.Listener<String>() {
					@Override
							public void onResponse(String response) {
								if (progressDialog.isShowing()
										&& progressDialog != null) {
									progressDialog.dismiss();
									
									try {
										
										requese = new String(response.getBytes("iso-8859-1"), "utf-8");
										
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									ischeckVO question = JSONObject.parseObject(
											requese,ischeckVO.class);
									if (question.getStatus() == 1) {
									    btn_v_code.setBackgroundResource(R.drawable.login_shape3);	
									}else{
										ToastUtil.showSortToast(UserRegisterActivity.this, "用户已存在");
										btn_v_code.setBackgroundResource(R.drawable.login_button_bg_verify_1);
									}
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError arg0) {
								ToastUtil.showLongToast(
										getApplicationContext(),
										arg0.getMessage());
								progressDialog.dismiss();
							}
						});
		
	}
	

	@Override
	protected void onDestroy() {
		// Dismisses every dialog this screen created, including ones already closed by their
		// callbacks, before the activity is torn down.
		for (ProgressDialog dialog : pendingDialogs) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}
