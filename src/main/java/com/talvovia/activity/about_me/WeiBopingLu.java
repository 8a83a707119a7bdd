/*
 * Posts a comment on a blog entry whose id arrives as the Intent extra "doctorBlogId". The send
 * button hides the keyboard, rejects empty text, and calls getmWeiboDoctorpl. That method shows a
 * progress dialog, posts the comment, and on status 1 clears the field and confirms with a toast.
 * The dialog is also kept in mProgressDialog so onDestroy can close it if the activity ends while
 * the request is pending.
 */
package com.talvovia.activity.about_me;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.GuanzhuVO;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class WeiBopingLu extends Activity implements View.OnClickListener {

	private EditText edtext_pl;
	private ImageView detail2_fanhui;
	private TextView house_collect_back;
	private int doctorBlogId;
	private String requese;
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_pinglu);
		Intent intent = getIntent();
		// The launching Intent must carry extras for this call to work; if the key is absent,
		// getInt yields 0.
		doctorBlogId = intent.getExtras().getInt("doctorBlogId");
		initView();
	}

	@Override
	protected void onDestroy() {
		// Dismissing a still-showing dialog before the activity is torn down keeps its window from
		// being leaked.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	private void initView() {
		detail2_fanhui = (ImageView) this.findViewById(R.id.detail2_fanhui);
		detail2_fanhui.setOnClickListener(this);
		house_collect_back = (TextView) findViewById(R.id.house_collect_back);
		house_collect_back.setOnClickListener(this);
		edtext_pl = (EditText) findViewById(R.id.edtext_pl);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.house_collect_back:
			View view = getWindow().peekDecorView();
			if (view != null) {
				InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			String content = edtext_pl.getText().toString();
			if (StringUtils.isEmpty(content)) {
				ToastUtil.showSortToast(this, "评论内容不能为空!");
				return;
			} else {
				getmWeiboDoctorpl();
			}
			break;
		case R.id.detail2_fanhui:
			finish();
			break;

		default:
			break;
		}

	}

	private void getmWeiboDoctorpl() {
		Map<String, String> params = new HashMap<String, String>();
		SharePreferenceUtil util = new SharePreferenceUtil(this,
				"users");
		int userid = util.getInt("userid");
		// The logged-in user's stored id is sent as the doctorId of the commenter.
		params.put("doctorId", "" + userid);
		params.put("doctorBlogId", "" + doctorBlogId);
		params.put("content", edtext_pl.getText().toString());
		params.put("apiPassword", "YOUR_API_PASSWORD");
		// ProgressDialog.show displays the dialog at once, and its reference goes into the field
		// so onDestroy can reach it.
		final ProgressDialog progressDialog = ProgressDialog.show(this,
				"请稍后...", "正在加载...");
		mProgressDialog = progressDialog;
		VolleyHttpClient.getInstance(this).post("https://app.mobile.example/api//Doctor/Doctor.asmx/DoctorCommentBlog",
				params, null, new Response.Listener<String>() {
					@Override
					public void onResponse(String res) {
						// The response is handled only while the dialog is still showing, so a
						// reply that arrives after onDestroy has dismissed it is ignored.
						if (progressDialog.isShowing() && progressDialog != null) {
							progressDialog.dismiss();
							try {
								// Same Latin-1 to UTF-8 re-decoding as the other requests, done
								// before the JSON is parsed.
								requese = new String(
										res.getBytes("iso-8859-1"), "utf-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							GuanzhuVO plVo = JSONObject.parseObject(requese,
									GuanzhuVO.class);
							// On any other status the typed text stays in the field, so the user
							// can send it again.
							if (plVo.getStatus() == 1) {
								edtext_pl.setText("");
								ToastUtil.showSortToast(WeiBopingLu.this,
										"评论发表成功!");
							}

						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						// On failure the Volley error message is shown as a long toast, the dialog
						// is closed, and the comment text is kept.
						ToastUtil.showLongToast(WeiBopingLu.this,
								arg0.getMessage());
						progressDialog.dismiss();
					}

				});
	}
}
