/*
 * Shows the message thread of one doctor consultation and lets the patient add to it. onCreate
 * reads the consultation id from the launching intent, and getmPatientMyDataInfo then posts the
 * stored user id with that id and fills the list with the parsed messages. Sending text from the
 * input box, picking a gallery image, or confirming the referral dialog each posts a form to its
 * own endpoint. A successful text or image post reloads the whole thread, and a successful
 * referral closes the screen. Each request shows a progress dialog kept in pendingDialogs so that
 * onDestroy can dismiss any still open.
 */
package com.talvovia.activity.my_question;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.Adapter.MyQuestionInfoAdapter;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.Imgaes;
import com.talvovia.activity.vo.MyQuestionInfoImageVo;
import com.talvovia.activity.vo.MyQuestionInfoVO;
import com.talvovia.activity.vo.MyQuestionInfoVoContent;
import com.talvovia.activity.vo.MyQuestionInfoVos;
import com.talvovia.activity.vo.ZhuanZhen;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyQuestionInfo extends Activity implements View.OnClickListener {
	/**
	 * Every progress dialog a request creates is added here and never removed, so onDestroy can
	 * dismiss all of them, including ones whose response has not arrived yet.
	 */
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();

	public static ArrayList<String> imageUr;
	private ListView my_question_xListView;
	private ImageView house_collect_back, function;
	private MyQuestionInfoAdapter adapter;
	private ImageView zhuangzhen_image;
	/**
	 * Consultation id from the "Ask_doctor_id" intent extra; it goes into every request so the
	 * server knows which thread is meant.
	 */
	private int Ask_doctor_id;
	private EditText get_text_content;
	/**
	 * Last response body after re-decoding; all four response handlers write it, so it holds
	 * whichever response finished most recently.
	 */
	private String requese;
	private AlertDialog dlg;
	private ImageView queding;
	private ImageView quxiao;
	private EditText text_content;
	private Window window;
	/**
	 * Request code for the gallery pick; onActivityResult compares against it to recognise an
	 * image selection.
	 */
	private static final int IMAGE_CODE = 0; // 这里的IMAGE_CODE是自己任意定义的

	// 选择图片
	private static final String IMAGE_TYPE = "image/*";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_question_info);
		Intent intent = getIntent();
		// getExtras() is null when the intent carried no extras, so the launcher must put
		// "Ask_doctor_id"; if extras exist but the key is absent, getInt yields 0.
		Ask_doctor_id = intent.getExtras().getInt("Ask_doctor_id");
		initView();
		// Loads the thread only after initView, because the response handler writes into
		// my_question_xListView.
		getmPatientMyDataInfo();

	}

	private void initView() {
		house_collect_back = (ImageView) findViewById(R.id.house_collect_back);
		house_collect_back.setOnClickListener(this);
		my_question_xListView = (ListView) findViewById(R.id.my_question_xListView);
		get_text_content = (EditText) findViewById(R.id.get_text_content);
		zhuangzhen_image = (ImageView) findViewById(R.id.zhuangzhen_image);
		zhuangzhen_image.setOnClickListener(this);
		
		//输入框的发送动作
		get_text_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME send action posts; returning false lets the editor's default
				// handling continue.
				if (actionId==EditorInfo.IME_ACTION_SEND) {
					// 隐藏输入法
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					// Posts whatever is in get_text_content, an empty string included.
					PostmPatientMyDataInfoContent();
				}
				return false;
			}
		});
		
       function=(ImageView) findViewById(R.id.function);
       function.setOnClickListener(this);
	}

	/**
	 * 获取问题的对话详情
	 */
	public void getmPatientMyDataInfo() {
		Map<String, String> params = new HashMap<String, String>();
		// The user id comes from the "users" preferences under "userid" and is sent as a decimal
		// string.
		SharePreferenceUtil sp = new SharePreferenceUtil(MyQuestionInfo.this, "users");
		int userid = sp.getInt("userid");
		params.put("id", userid + "");
		params.put("type", "1");
		params.put("askDoctorId", Ask_doctor_id + "");
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(this).post("https://api.example/svc//AskDoctor/AskDoctor.asmx/GetQuestionDetail", params, null, new Response.Listener<String>() {
			@Override
			public void onResponse(String res) {
				// The response is handled only while its dialog is still showing; once onDestroy
				// has dismissed it, the response is dropped and the views are not touched.
				if (progressDialog.isShowing() && progressDialog != null) {
					progressDialog.dismiss();
					try {
						// The string's characters are turned back into bytes as ISO-8859-1 and
						// decoded as UTF-8, so text that was read as Latin-1 is recovered, e.g.
						// the two chars "Ã©" (bytes 0xC3 0xA9) become "é". If decoding throws,
						// requese keeps its previous value.
						requese = new String(res.getBytes("iso-8859-1"), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// fastjson maps the JSON onto MyQuestionInfoVO; status 1 means success, and
					// any other status leaves the current adapter in place.
					MyQuestionInfoVO question = JSONObject.parseObject(requese, MyQuestionInfoVO.class);
					if (question.getStatus() == 1) {
						List<MyQuestionInfoVos> list = question.getContent();
						// A new adapter is built on every load, with the previous one passed in,
						// and replaces the list's adapter, so a reload redraws the whole thread
						// instead of appending.
						adapter = new MyQuestionInfoAdapter(MyQuestionInfo.this, list, adapter);
						my_question_xListView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
					// Selects the last row so the newest message is visible; this runs even when
					// the status was not 1.
					my_question_xListView.setSelection(my_question_xListView.getCount() - 1);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				// The error path shows the Volley error message and dismisses the dialog without
				// checking whether it is still showing.
				ToastUtil.showLongToast(MyQuestionInfo.this, arg0.getMessage());
				progressDialog.dismiss();
			}
		});

	}

	/**
	 * 发送对话文字内容
	 */
	private void PostmPatientMyDataInfoContent() {
		Map<String, String> params = new HashMap<String, String>();
		SharePreferenceUtil sp = new SharePreferenceUtil(MyQuestionInfo.this, "users");
		int userid = sp.getInt("userid");
		// Parameter names here are snake_case, unlike the load request's "askDoctorId"; each
		// endpoint's names must be kept exactly as they are.
		params.put("ask_doctor_id", Ask_doctor_id + "");
		params.put("content", get_text_content.getText().toString());
		params.put("sender_id", userid + "");
		params.put("type", "1");
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(this).post("https://api.example/svc//AskDoctor/AskDoctor.asmx/doctorhf", params, null, new Response.Listener<String>() {
			@Override
			public void onResponse(String res) {
				if (progressDialog.isShowing() && progressDialog != null) {
					progressDialog.dismiss();
					try {
						requese = new String(res.getBytes("iso-8859-1"), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					MyQuestionInfoVoContent question = JSONObject.parseObject(requese, MyQuestionInfoVoContent.class);
					if (question.getStatus() == 1) {
						// On success the thread is fetched again from the server instead of adding
						// the sent text locally, and the input box is cleared.
						getmPatientMyDataInfo();
						get_text_content.setText("");
					} else {
						ToastUtil.showSortToast(MyQuestionInfo.this, "发送失败");
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				ToastUtil.showLongToast(MyQuestionInfo.this, arg0.getMessage());
				progressDialog.dismiss();
			}
		});
	}
	
	private  List<Imgaes> imgaes;
	/**
	 * 发送对话图片
	 */
	private void PostmPatientMyDataInfoImage() {
		Map<String, String> params = new HashMap<String, String>();
		SharePreferenceUtil sp = new SharePreferenceUtil(MyQuestionInfo.this, "users");
		int userid = sp.getInt("userid");
		params.put("askdoctorId", Ask_doctor_id + "");
		// string is the Base64 PNG that onActivityResult sets just before calling this method; it
		// must be set first, or the map gets null for "imageString".
		params.put("imageString", string);
		params.put("senderId", userid + "");
		params.put("type", "1");
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(this).post("https://api.example/svc//AskDoctor/AskDoctor.asmx/DoctorAnswerImageUpload", params, null, new Response.Listener<String>() {
			@Override
			public void onResponse(String res) {
				if (progressDialog.isShowing() && progressDialog != null) {
					progressDialog.dismiss();
					try {
						requese = new String(res.getBytes("iso-8859-1"), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					MyQuestionInfoImageVo question = JSONObject.parseObject(requese, MyQuestionInfoImageVo.class);
					if (question.getStatus() == 1) {
						getmPatientMyDataInfo();
						get_text_content.setText("");
					} else {
						// On failure the server's own message is shown, where the text post shows
						// a fixed message.
						ToastUtil.showSortToast(MyQuestionInfo.this, question.getMessage());
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				ToastUtil.showLongToast(MyQuestionInfo.this, arg0.getMessage());
				progressDialog.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.house_collect_back:
			finish();
			break;
		case R.id.zhuangzhen_image:
			// show() runs before the window content is set; the custom layout then replaces the
			// default alert layout inside the shown window.
			dlg = new AlertDialog.Builder(this).create();
			dlg.show();
			window = dlg.getWindow();
			window.setContentView(R.layout.aldog_zhuanzhen);
			window.setGravity(Gravity.CENTER);
			// Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for text_content inside
			// the AlertDialog.
			dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			dlg.setContentView(R.layout.aldog_zhuanzhen);
			// Not cancelable, so the back key does not close it; only quxiao or a successful
			// referral dismisses it.
			dlg.setCancelable(false);
			text_content = (EditText) window.findViewById(R.id.text_content);
			queding = (ImageView) window.findViewById(R.id.queding);
			queding.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each tap sends a new referral request; the dialog stays open until the
					// server reports status 1.
					GetmPatientZhuanzhen();
				}
			});
			
			quxiao = (ImageView) window.findViewById(R.id.quxiao);
			quxiao.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dlg.dismiss();

				}
			});
			break;
		case R.id.function:
			 Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
		                getAlbum.setType("image/*");
		                startActivityForResult(getAlbum, IMAGE_CODE);
			break;
		}
	}
	private Bitmap bitmap;
	 @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         // A cancelled pick returns here, so nothing is uploaded.
         if (resultCode != RESULT_OK) {
             return;
         }

         ContentResolver resolver = getContentResolver();

         if (requestCode == IMAGE_CODE) {
                 Uri originalUri = data.getData(); // 获得图片的uri

                 try {
                     // The full image is decoded into memory, PNG-encoded (the quality value 100
                     // does not affect PNG), and Base64-encoded with DEFAULT flags, which pads
                     // with '=' and wraps lines every 76 chars, before the upload starts.
                     bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                     ByteArrayOutputStream bStream = new ByteArrayOutputStream(); 
                     bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);   
                      byte[] bytes = bStream.toByteArray();   
                     string = Base64.encodeToString(bytes,Base64.DEFAULT);   
                     PostmPatientMyDataInfoImage();
                 } catch (FileNotFoundException e) {
                     e.printStackTrace();
                     ToastUtil.showSortToast(MyQuestionInfo.this, "图片读取失败");
                 } catch (IOException e) {
                     e.printStackTrace();
                     ToastUtil.showSortToast(MyQuestionInfo.this, "图片读取失败");
                 }
         }
         
     }
	 /**
	  * Latest Base64 image text; onActivityResult and bitmaptoString write it, and
	  * PostmPatientMyDataInfoImage reads it.
	  */
	 private String string;
	 private byte[] byteimage;
	  /**
	   * 将图像以JPEG重新编码后再解码
	   * @param image
	   * @return
	   */
	  private Bitmap compressImage(Bitmap image) {
	      
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    // Re-encodes as JPEG, keeps those bytes in byteimage, then decodes them back into the
	    // shared bitmap field and returns it.
	    image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中 
	      byteimage = baos.toByteArray();
	    ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
	    bitmap = BitmapFactory.decodeStream(isBm, null, null);
	    return bitmap;
	  }
	  public String  bitmaptoString(Bitmap bitmap){  
	        //将Bitmap转换成字符串  
		  ByteArrayOutputStream bStream = new ByteArrayOutputStream(); 
	       bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);   
	        byte[] bytes = bStream.toByteArray();   
	        // NO_PADDING drops the trailing '=' characters, so one input byte gives two chars
	        // instead of four ending in "=="; lines are still wrapped because NO_WRAP is not set.
	        // The result also overwrites the string field.
	        string = Base64.encodeToString(bytes,Base64.NO_PADDING);   
	        return string;  
	    }
	/**
	 * 向服务器提交转诊内容
	 */
	private void GetmPatientZhuanzhen() {
		// The referral text is sent as typed, empty included.
		String content = text_content.getText().toString();
		Map<String, String> params = new HashMap<String, String>();

		SharePreferenceUtil sp = new SharePreferenceUtil(MyQuestionInfo.this, "users");
		int userid = sp.getInt("userid");
		params.put("askdoctorId", Ask_doctor_id + "");
		params.put("sender_type", "1");
		params.put("sender_id", userid + "");
		params.put("referralText", content);
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(this).post("https://api.example/svc//AskDoctor/AskDoctor.asmx/Referral", params, null, new Response.Listener<String>() {
			@Override
			public void onResponse(String res) {
				if (progressDialog.isShowing() && progressDialog != null) {
					progressDialog.dismiss();
					try {
						requese = new String(res.getBytes("iso-8859-1"), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					ZhuanZhen question = JSONObject.parseObject(requese, ZhuanZhen.class);
					if (question.getStatus() == 1) {
						text_content.setText("");
						// On success the server's reason is shown, the dialog closes and the
						// activity finishes, returning to the previous screen.
						ToastUtil.showSortToast(MyQuestionInfo.this, question.getReason());
						dlg.dismiss();
						finish();
					} else {
						ToastUtil.showSortToast(MyQuestionInfo.this, question.getReason());
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				ToastUtil.showLongToast(MyQuestionInfo.this, arg0.getMessage());
				progressDialog.dismiss();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is already closed has no effect; after this, any late response
		// sees isShowing() false and is ignored.
		for (ProgressDialog dialog : pendingDialogs) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}
