/*
 * Lets the user write a text post, attach up to four gallery images and send them to a server.
 * Each image slot opens a content picker with its own request code. onActivityResult loads the
 * chosen image, shows it, stores a Base64 PNG copy in that slot's string field and reveals the
 * next slot. The publish button hides the keyboard and requires non-empty text, then
 * getmWeiboPatientInfoDataPlNumber posts the text, the user id and all four image strings through
 * VolleyHttpClient. A status of 1 in the reply clears the form and closes the screen; progress
 * dialogs are tracked so onDestroy can dismiss them.
 */
package com.talvovia.activity.about_me;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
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
import com.talvovia.activity.vo.SendMicroVo;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SendMicroblogging extends Activity implements View.OnClickListener {
	/**
	 * Each progress dialog opened for a post is added here so onDestroy can dismiss it if the
	 * screen closes before the server answers; entries are never removed.
	 */
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();
	private ImageView bank;
	private TextView activity_ask_doctor_sosuo;
	private EditText content;
	private ImageView imageview1;
	private ImageView imageview2;
	private ImageView imageview3;
	private ImageView imageview4;
	/**
	 * Holds the reply body after re-decoding in the success callback; it is parsed right after.
	 */
	private String requese;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_microblogging);
		initView();
	}

	private void initView() {
		bank = (ImageView) findViewById(R.id.bank);
		bank.setOnClickListener(this);
		activity_ask_doctor_sosuo = (TextView) findViewById(R.id.activity_ask_doctor_sosuo);
		activity_ask_doctor_sosuo.setOnClickListener(this);
		content = (EditText) findViewById(R.id.content);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		imageview1.setOnClickListener(this);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		imageview2.setOnClickListener(this);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		imageview3.setOnClickListener(this);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		imageview4.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The four image cases differ only in request code (0 to 3), which onActivityResult uses
		// to choose which bitmap, string and view to fill.
		switch (v.getId()) {
		// 图片的点击事件的对象的处理
		case R.id.imageview1:
			Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
			getAlbum.setType(IMAGE_TYPE);
			startActivityForResult(getAlbum, IMAGE_CODE);
			break;
		case R.id.imageview2:
			Intent image2 = new Intent(Intent.ACTION_GET_CONTENT);
			image2.setType(IMAGE_TYPE);
			startActivityForResult(image2, IMAGE_CODETWO);

			break;
		case R.id.imageview3:
			Intent image3 = new Intent(Intent.ACTION_GET_CONTENT);
			image3.setType(IMAGE_TYPE);
			startActivityForResult(image3, IMAGE_CODETHREE);

			break;
		case R.id.imageview4:

			Intent image4 = new Intent(Intent.ACTION_GET_CONTENT);
			image4.setType(IMAGE_TYPE);
			startActivityForResult(image4, IMAGE_CODEFOUR);

			break;
		case R.id.activity_ask_doctor_sosuo: // 发布的点击事件的处理
			// peekDecorView can return null when the window has no decor yet, so the keyboard is
			// hidden only when there is a window token to pass.
			View view = getWindow().peekDecorView();
			if (view != null) {
				InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			String edtext_content = content.getText().toString();
			// isEmpty treats both null and "" as empty, so text made only of spaces still passes
			// and is posted.
			if (StringUtils.isEmpty(edtext_content)) {
				ToastUtil.showSortToast(this, "说点什么吧，亲！");

			} else {
				getmWeiboPatientInfoDataPlNumber();
			}

			break;
		case R.id.bank: // 返回按钮
			finish();
			break;

		}
	}

	/**
	 * 发送内容到服务器
	 */
	private void getmWeiboPatientInfoDataPlNumber() {
		Map<String, String> params = new HashMap<String, String>();
		SharePreferenceUtil util = new SharePreferenceUtil(this, "users");
		// The int stored under "userid" in the "users" preferences is sent as doctorId, turned
		// into text by concatenation, so 42 becomes "42".
		int userid = util.getInt("userid");
		params.put("doctorId", userid + "");
		// Unpicked slots are sent as empty strings rather than left out, so the request always
		// carries all four image keys.
		if (StringUtils.isEmpty(string1)) {
			params.put("image1", "");
		} else {
			params.put("image1", string1);
		}
		if (StringUtils.isEmpty(string2)) {
			params.put("image2", "");
		} else {
			params.put("image2", string2);
		}

		if (StringUtils.isEmpty(string3)) {
			params.put("image3", "");
		} else {
			params.put("image3", string3);
		}

		if (StringUtils.isEmpty(string4)) {
			params.put("image4", "");
		} else {
			params.put("image4", string4);
		}

		params.put("blog", content.getText().toString());
		params.put("apiPassword", "YOUR_API_PASSWORD");
		// Shown before the request starts and dismissed by whichever listener runs.
		final ProgressDialog progressDialog = ProgressDialog.show(this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(this).post("https://app.clinic.example/service//Doctor/Doctor.asmx/InsertBlog", params, null,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String res) {
						// The reply is handled only while the dialog is still showing.
						if (progressDialog.isShowing() && progressDialog != null) {
							progressDialog.dismiss();
							try {
								// Turns the reply back into bytes with ISO-8859-1, one byte per
								// char, and decodes those bytes as UTF-8. A two-byte UTF-8
								// character that was read as two Latin-1 chars becomes one char
								// again.
								requese = new String(res.getBytes("iso-8859-1"), "utf-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							SendMicroVo plVo = JSONObject.parseObject(requese, SendMicroVo.class);
							// Only status 1 counts as success; any other value shows the failure
							// toast and keeps the text and images for another try.
							if (plVo.getStatus() == 1) {
								content.setText("");
								// A slot is cleared only if it holds an image; the view drops its
								// drawable before the bitmap is recycled, so the view never draws
								// a recycled bitmap.
								if (!StringUtils.isEmpty(string1)) {
									if (!bitmap.isRecycled()) {
										imageview1.setImageDrawable(null);
										bitmap.recycle();
										string1 = null;
									}
								}
								if (!StringUtils.isEmpty(string2)) {
									if (!bitmap_two.isRecycled()) {
										imageview2.setImageDrawable(null);
										bitmap_two.recycle();
										string2 = null;
									}
								}
								if (!StringUtils.isEmpty(string3)) {
									if (!bitmap_three.isRecycled()) {
										imageview3.setImageDrawable(null);
										bitmap_three.recycle();
										string3 = null;
									}
								}

								if (!StringUtils.isEmpty(string4)) {
									if (!bitmap_four.isRecycled()) {
										imageview4.setImageDrawable(null);
										bitmap_four.recycle();
										string4 = null;
									}
								}
								ToastUtil.showSortToast(SendMicroblogging.this, "发布成功!");

								finish();
							} else {
								ToastUtil.showSortToast(SendMicroblogging.this, "发布失败!");
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// On a network error the message from Volley is shown and the dialog
						// closed; the form keeps its content.
						ToastUtil.showLongToast(SendMicroblogging.this, arg0.getMessage());
						progressDialog.dismiss();
					}
				});
	}

	/**
	 * For each slot N the Bitmap is what the view shows and stringN is the Base64 PNG of the same
	 * image that goes to the server.
	 */
	private Bitmap bitmap; // 调取相册返回的图片
	private Bitmap bitmap_two;
	private Bitmap bitmap_three;
	private Bitmap bitmap_four;
	private String string1;
	private String string2;
	private String string3;
	private String string4;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick returns another result code, so the slot keeps whatever it had.
		if (resultCode == RESULT_OK) { // Activity.RESULT_OK
			ContentResolver resolver = getContentResolver();
			if (requestCode == IMAGE_CODE) {
				Uri originalUri = data.getData();
				try {
					// Loads the picture at full size; PNG output is lossless, so the quality value
					// 100 has no effect, and Base64.DEFAULT breaks the text into lines of 76
					// chars.
					bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream bStream = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
					byte[] bytes = bStream.toByteArray();
					string1 = Base64.encodeToString(bytes, Base64.DEFAULT);
					imageview1.setImageBitmap(bitmap);
					// Showing the next slot only after this one gets an image keeps the slots
					// filled in order: slot 2 after slot 1, slot 3 after slot 2.
					imageview2.setVisibility(View.VISIBLE);
				} catch (FileNotFoundException e) {
					// If loading fails the fields keep their earlier values, since each is
					// assigned only after its step succeeds, and a failure toast is shown.
					e.printStackTrace();
					ToastUtil.showSortToast(this, "图片读取失败!");
				} catch (IOException e) {
					e.printStackTrace();
					ToastUtil.showSortToast(this, "图片读取失败!");
				}
			}
			if (requestCode == IMAGE_CODETWO) {
				Uri originalUri = data.getData();
				try {
					bitmap_two = MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream bStream = new ByteArrayOutputStream();
					bitmap_two.compress(Bitmap.CompressFormat.PNG, 100, bStream);
					byte[] bytes = bStream.toByteArray();
					string2 = Base64.encodeToString(bytes, Base64.DEFAULT);
					imageview2.setImageBitmap(bitmap_two);
					imageview3.setVisibility(View.VISIBLE);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					ToastUtil.showSortToast(this, "图片读取失败!");
				} catch (IOException e) {
					e.printStackTrace();
					ToastUtil.showSortToast(this, "图片读取失败!");
				}
			}
			if (requestCode == IMAGE_CODETHREE) {
				Uri originalUri = data.getData();
				try {
					bitmap_three = MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream bStream = new ByteArrayOutputStream();
					bitmap_three.compress(Bitmap.CompressFormat.PNG, 100, bStream);
					byte[] bytes = bStream.toByteArray();
					string3 = Base64.encodeToString(bytes, Base64.DEFAULT);
					imageview3.setImageBitmap(bitmap_three);
					imageview4.setVisibility(View.VISIBLE);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					ToastUtil.showSortToast(this, "图片读取失败!");
				} catch (IOException e) {
					e.printStackTrace();
					ToastUtil.showSortToast(this, "图片读取失败!");
				}
			}
			if (requestCode == IMAGE_CODEFOUR) {
				Uri originalUri = data.getData();
				try {
					bitmap_four = MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream bStream = new ByteArrayOutputStream();
					bitmap_four.compress(Bitmap.CompressFormat.PNG, 100, bStream);
					byte[] bytes = bStream.toByteArray();
					string4 = Base64.encodeToString(bytes, Base64.DEFAULT);
					// The fourth slot is the last, so no further view is revealed.
					imageview4.setImageBitmap(bitmap_four);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					ToastUtil.showSortToast(this, "图片读取失败!");
				} catch (IOException e) {
					e.printStackTrace();
					ToastUtil.showSortToast(this, "图片读取失败!");
				}
			}
		}
	}

	/**
	 * The four codes must stay distinct, because onActivityResult routes each result by code
	 * alone.
	 */
	private static final int IMAGE_CODE = 0; // 这里的IMAGE_CODE是自己任意定义的
	private static final int IMAGE_CODETWO = 1;
	private static final int IMAGE_CODETHREE = 2;
	private static final int IMAGE_CODEFOUR = 3;
	private static final String IMAGE_TYPE = "image/*";

	@Override
	protected void onDestroy() {
		// Dismisses every dialog still tracked, so none outlives its activity window.
		for (ProgressDialog dialog : pendingDialogs) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}
