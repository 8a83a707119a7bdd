/*
 * Shows one doctor's blog post with its images and comments. onCreate reads the doctor id and post
 * id from the launching intent, sets up the shared image loader and finds the views, then requests
 * the post detail. A successful detail response fills the text and image row, then starts a second
 * request for the first page of comments, which fills the comment count and the list. Detail and
 * comment requests show a progress dialog that is also recorded in pendingDialogs, so onDestroy
 * can close it. Two further methods post follow and unfollow requests for the doctor.
 */
package com.talvovia.activity.doctor_blog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.Adapter.WeiboDoctorPopularityAdapter;
import com.talvovia.activity.about_me.WeiBopingLu;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.view.MziListView;
import com.talvovia.activity.vo.GuanzhuVO;
import com.talvovia.activity.vo.WeiboDoctorPopularityPlVo;
import com.talvovia.activity.vo.WeiboDoctorPopularityPlVos;
import com.talvovia.activity.vo.WeiboDoctorPopularityVO;
import com.talvovia.activity.vo.WeiboDoctorPopularityVos;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class WeiboDoctorPopularity extends Activity implements View.OnClickListener{

	private ImageView imageview1,imageview2,imageview3,imageview4,doctor_jianto;
	private LinearLayout linear_image;
	private ImageView detail2_fanhui;
	/**
	 * Doctor id taken from the intent extra "id"; only the follow and unfollow requests send it.
	 */
	private int id;
	/**
	 * Post id taken from the intent extra "BlogId"; the detail and comment requests send it, and
	 * the comment screen receives it.
	 */
	private int BlogId;
	private TextView doctor_shanchan_lingyu2;
	private TextView doctor_shanchan_lingyu;
	private TextView doctor_name;
	private TextView blog_pinglun;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private MziListView blog_detail2;
	private WeiboDoctorPopularityAdapter adapter;
	private ScrollView scrollow;
	/**
	 * Holds the last re-decoded response body. All four callbacks share it, and each one
	 * overwrites it before parsing.
	 */
	private String requese;
	/**
	 * Every dialog from the detail and comment requests is appended here and never removed, so the
	 * list grows with each reload.
	 */
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_blog_detail2);
		Intent intent = getIntent();
		// getInt returns 0 when a key is missing, so a launch without "id" or "BlogId" sends id 0
		// to the server.
		id = intent.getExtras().getInt("id");
		BlogId = intent.getExtras().getInt("BlogId");
		// 初始化UniversalImageLoader
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).build();
		// Runs on the process-wide singleton each time this activity is created.
		ImageLoader.getInstance().init(config);
		// cacheInMemory is set twice; the later true wins. Images load after a 1000 ms delay and
		// are drawn with a corner radius of 20.
		options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(false)
				// 设置图片在下载前是否重置，复位
				.delayBeforeLoading(1000)
				// 下载前的延迟时间
				.cacheInMemory(false)
				// 设置下载的图片是否缓存在内存中
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				// 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 设置图片的解码类型
				.displayer(new RoundedBitmapDisplayer(20)) // 设置成圆角图片
				.cacheInMemory(true).cacheOnDisc(true).handler(new Handler())
				.build(); // 构建完成

		imageLoader = ImageLoader.getInstance();
		// Views must be found before any request starts, because the response callbacks write into
		// them.
		initView();
		getmWeiboPatientInfoData();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so a first launch sends two detail requests,
		// each with its own dialog. Returning from the comment screen reloads the post and its
		// comments.
		getmWeiboPatientInfoData();
	}

	@Override
	protected void onDestroy() {
		// Closes every dialog recorded by the requests, including ones already dismissed, so none
		// stays attached to the finished window.
		for (ProgressDialog dialog : pendingDialogs) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	private void initView() {
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		linear_image = (LinearLayout) findViewById(R.id.linear_image);
		detail2_fanhui = (ImageView) findViewById(R.id.detail2_fanhui);
		detail2_fanhui.setOnClickListener(this);
		doctor_name = (TextView) findViewById(R.id.doctor_name);
		doctor_shanchan_lingyu= (TextView) findViewById(R.id.doctor_shanchan_lingyu);
		doctor_shanchan_lingyu2= (TextView) findViewById(R.id.doctor_shanchan_lingyu2);
		blog_pinglun = (TextView) findViewById(R.id.blog_pinglun);
		doctor_jianto = (ImageView) findViewById(R.id.doctor_jianto);
		// The tag value is set here but onClick does not read it; clicks are routed by view id.
		doctor_jianto.setTag(1);
		doctor_jianto.setOnClickListener(this);
		blog_detail2 = (MziListView) findViewById(R.id.blog_detail2);
		scrollow = (ScrollView) findViewById(R.id.scrollow);
		// Starts the page at the top before any data arrives.
		scrollow.smoothScrollTo(0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail2_fanhui:
			finish();
			break;
		case R.id.doctor_jianto:
			Intent intent = new Intent();
			// The comment screen receives the post id under the key "doctorBlogId".
			intent.putExtra("doctorBlogId", BlogId);
			intent.setClass(WeiboDoctorPopularity.this, WeiBopingLu.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}




	private void getmWeiboPatientInfoData() {
		Map<String, String> params = new HashMap<String, String>();
		// The logged-in user's id from the "users" preferences is sent as both doctorId and id.
		int userid = new SharePreferenceUtil(WeiboDoctorPopularity.this, "users").getInt("userid");
		params.put("doctorId", userid+"");
		params.put("doctorBlogId", BlogId+"");
		params.put("type", 1+"");
		params.put("id", userid+"");
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(
				WeiboDoctorPopularity.this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(WeiboDoctorPopularity.this).post(
				"https://app.example/apple//AndroidUse/AndroidUse.asmx/DoctorBlogDetail", params,
				null, new Response.Listener<String>() {

					@Override
					public void onResponse(String res) {
						// The callback only acts while its own dialog is showing. A response that
						// arrives after the dialog has been dismissed, for example by onDestroy,
						// is dropped.
						if (progressDialog.isShowing() && progressDialog != null) {
							progressDialog.dismiss();
							try {
								// Maps each char back to one byte as ISO-8859-1, then decodes
								// those bytes as UTF-8. This recovers text whose UTF-8 bytes were
								// read as Latin-1: "中" arrives as three chars, E4 B8 AD, and comes
								// back as one. If the conversion throws, requese keeps the
								// previous response.
								requese=new String(res.getBytes("iso-8859-1"),"utf-8");
							} catch (UnsupportedEncodingException e1) {
								e1.printStackTrace();
							}
							WeiboDoctorPopularityVO question =JSONObject.parseObject(requese, WeiboDoctorPopularityVO.class);
						// Only status 1 updates the screen. Any other status leaves the views
						// unchanged and skips loading the comments.
						if (question.getStatus()==1) {
							WeiboDoctorPopularityVos doctorPopularityVos = question.getContent();
							if (StringUtils.isEmpty(doctorPopularityVos.getBlog())) {
								doctor_shanchan_lingyu2.setText("");
							}else{
								doctor_shanchan_lingyu2.setText(doctorPopularityVos.getBlog());
							}
							//判断是否含有图片
							if (StringUtils.isEmpty(doctorPopularityVos.getImage1())) {
								linear_image.setVisibility(View.GONE);
							}else{
								linear_image.setVisibility(View.VISIBLE);
								imageLoader.displayImage(doctorPopularityVos.getImage1(),imageview1, options);
								imageLoader.displayImage(doctorPopularityVos.getImage2(),imageview2, options);
								imageLoader.displayImage(doctorPopularityVos.getImage3(),imageview3, options);
								imageLoader.displayImage(doctorPopularityVos.getImage4(),imageview4, options);
							}
							// The comment request is chained here, so it only follows a detail
							// response with status 1.
							getmWeiboPatientInfoDataPlNumber();
						}
							
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToastUtil.showLongToast(WeiboDoctorPopularity.this,
								arg0.getMessage());
						// Dismisses the dialog after the toast so the screen is not left blocked
						// when the request fails.
						progressDialog.dismiss();
					}
				});
	}

	private void getmWeiboPatientInfoDataPlNumber() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("doctorBlogId", BlogId+"");
		// Page 1 with count 20 fetches only the first 20 comments.
		params.put("page", 1+"");
		params.put("count", 20+"");
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(
				WeiboDoctorPopularity.this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(WeiboDoctorPopularity.this).post(
				"https://app.example/apple//Doctor/Doctor.asmx/GetDoctorBlogComment", params,
				null, new Response.Listener<String>() {

					@Override
					public void onResponse(String res) {
						if (progressDialog.isShowing() && progressDialog != null) {
							progressDialog.dismiss();
							try {
								requese=new String(res.getBytes("iso-8859-1"),"utf-8");
							} catch (UnsupportedEncodingException e1) {
								e1.printStackTrace();
							}
							WeiboDoctorPopularityPlVo plVo =JSONObject.parseObject(requese, WeiboDoctorPopularityPlVo.class);
							if (plVo.getStatus()==1) {
								// Shows the server's comment count. The list beneath can hold
								// fewer, since at most 20 are fetched.
								blog_pinglun.setText(plVo.getRateCount()+"");
								List<WeiboDoctorPopularityPlVos> list =plVo.getContent();
								// Each successful response builds a new adapter and replaces the
								// previous one on the list.
								adapter = new WeiboDoctorPopularityAdapter(WeiboDoctorPopularity.this, list);
								blog_detail2.setAdapter(adapter);
							}
							// When the status is not 1, the adapter from an earlier load (if any)
							// is still refreshed, with its old data.
							if (adapter != null) {
								adapter.notifyDataSetChanged();
							}
							// Scrolls back to the top after the list is filled, so the post stays
							// in view.
							scrollow.smoothScrollTo(0, 0);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToastUtil.showLongToast(WeiboDoctorPopularity.this,
								arg0.getMessage());
						progressDialog.dismiss();
					}
				});
	}

	private void getmWeiboPatientInfoDataGuangzhu() {
		Map<String, String> params = new HashMap<String, String>();
		int userid = new SharePreferenceUtil(WeiboDoctorPopularity.this, "users").getInt("userid");
		// Sends the logged-in user id and the doctor id from the intent. This dialog is not added
		// to pendingDialogs, so onDestroy does not close it.
		params.put("userId", userid+"");
		params.put("doctorId", id+"");
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(
				WeiboDoctorPopularity.this, "请稍后...", "正在加载...");
		VolleyHttpClient.getInstance(WeiboDoctorPopularity.this).post(
				"https://app.example/apple//Doctor/Doctor.asmx/RateUser", params,
				null, new Response.Listener<String>() {

					@Override
					public void onResponse(String res) {
						if (progressDialog.isShowing() && progressDialog != null) {
							progressDialog.dismiss();
							try {
								requese=new String(res.getBytes("iso-8859-1"),"utf-8");
							} catch (UnsupportedEncodingException e1) {
								e1.printStackTrace();
							}
							GuanzhuVO  vo = JSONObject.parseObject(requese, GuanzhuVO.class);
							
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToastUtil.showLongToast(WeiboDoctorPopularity.this,
								arg0.getMessage());
						progressDialog.dismiss();
					}
				});
	}

	private void getmWeiboPatientInfoDataquxiaoGuangzhu() {
		Map<String, String> params = new HashMap<String, String>();
		// Sends the same parameters as the follow request, to the cancel endpoint. Its dialog is
		// likewise left out of pendingDialogs.
		int userid = new SharePreferenceUtil(WeiboDoctorPopularity.this, "users").getInt("userid");
		params.put("userId", userid+"");
		params.put("doctorId", id+"");
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(
				WeiboDoctorPopularity.this, "请稍后...", "正在加载...");
		VolleyHttpClient.getInstance(WeiboDoctorPopularity.this).post(
				"https://app.example/apple//Doctor/Doctor.asmx/CanncelDoctorRateUser", params,
				null, new Response.Listener<String>() {

					@Override
					public void onResponse(String res) {
						if (progressDialog.isShowing() && progressDialog != null) {
							progressDialog.dismiss();
							try {
								requese=new String(res.getBytes("iso-8859-1"),"utf-8");
							} catch (UnsupportedEncodingException e1) {
								e1.printStackTrace();
							}
							GuanzhuVO  vo = JSONObject.parseObject(requese, GuanzhuVO.class);
							
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToastUtil.showLongToast(WeiboDoctorPopularity.this,
								arg0.getMessage());
						progressDialog.dismiss();
					}
				});
	}

}
