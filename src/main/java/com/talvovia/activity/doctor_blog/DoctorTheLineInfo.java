/*
 * Shows the details of one offline activity. onCreate reads the activity id from the intent, then
 * posts it with the stored user id to the server. A progress dialog shows while the request runs.
 * The success callback fills the theme, time, address and content views, and the error callback
 * shows a toast. Dialogs are kept in a list so onDestroy can close any that are still open.
 */
package com.talvovia.activity.doctor_blog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.DoctorTheLineInfoVO;
import com.talvovia.activity.vo.DoctorTheLineInfoVos;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;

/**
 * 线下活动详情（extra ActivityId）
 */
public class DoctorTheLineInfo extends Activity implements View.OnClickListener {
	/**
	 * Every dialog that is opened is tracked here so that none outlives the activity window.
	 */
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();

	private TextView tvTheme, tvTime, tvAdress, tvContent;
	private int activityId;
	private String requese;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_the_line_info);
		// A missing extra gives 0, which is still sent as the activity id.
		activityId = getIntent().getIntExtra("ActivityId", 0);
		findViewById(R.id.tvBack).setOnClickListener(this);
		tvTheme = (TextView) findViewById(R.id.tvTheme);
		tvTime = (TextView) findViewById(R.id.tvTime);
		tvAdress = (TextView) findViewById(R.id.tvAdress);
		tvContent = (TextView) findViewById(R.id.tvContent);
		getmActivityDetail();
	}

	@Override
	public void onClick(View v) {
		// Only the back view is registered, so any click closes the screen.
		finish();
	}

	private void getmActivityDetail() {
		Map<String, String> params = new HashMap<String, String>();
		int userid = new SharePreferenceUtil(DoctorTheLineInfo.this, "users").getInt("userid");
		params.put("activityId", String.valueOf(activityId));
		params.put("id", userid + "");
		params.put("type", "1");
		params.put("apiPassword", "<API_PASSWORD>");
		final ProgressDialog progressDialog = ProgressDialog.show(DoctorTheLineInfo.this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(this).post("https://app.clinic.example/svc//Doctor/Doctor.asmx/GetActivityDetail", params, null, new Response.Listener<String>() {
			@Override
			public void onResponse(String res) {
				// Works only while the dialog is still up. After onDestroy has dismissed it, a
				// late response is dropped and no views of a finished activity are touched.
				if (progressDialog.isShowing() && progressDialog != null) {
					progressDialog.dismiss();
					try {
						// ISO-8859-1 maps each byte to one char, so re-encoding recovers the bytes
						// exactly, and they are then decoded again as UTF-8.
						requese = new String(res.getBytes("iso-8859-1"), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					DoctorTheLineInfoVO info = JSONObject.parseObject(requese, DoctorTheLineInfoVO.class);
					// The views are filled only for status 1 with content present; otherwise they
					// keep their layout text.
					if (info.getStatus() == 1 && info.getContent() != null) {
						DoctorTheLineInfoVos vos = info.getContent();
						tvTheme.setText(vos.getTheme());
						tvTime.setText(vos.getTime());
						tvAdress.setText(vos.getAddress());
						tvContent.setText(vos.getContent());
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showLongToast(DoctorTheLineInfo.this, error.getMessage());
				progressDialog.dismiss();
			}
		});
	}

	@Override
	protected void onDestroy() {
		for (ProgressDialog dialog : pendingDialogs) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}
