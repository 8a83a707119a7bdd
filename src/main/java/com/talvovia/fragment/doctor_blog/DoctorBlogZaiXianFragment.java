/*
 * Shows a doctor's latest blog post and its comments. The layout is inflated once and reused, and
 * both onCreateView and onResume start a POST for the post detail. A successful reply fills the
 * name, text, avatar and up to four images, stores the blog id, and then chains a second POST for
 * the first twenty comments. Each request shows a progress dialog that is kept in a list, so
 * onDestroyView can dismiss any dialog still open.
 */
package com.talvovia.fragment.doctor_blog;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.talvovia.activity.vo.DoctorBlogZaiXianFragmentVos;
import com.talvovia.activity.vo.WeiboDoctorPopularityPlVo;
import com.talvovia.activity.vo.WeiboDoctorPopularityPlVos;
import com.talvovia.activity.vo.WeiboDoctorPopularityVO;
import com.talvovia.activity.vo.WeiboDoctorPopularityVos;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;
import com.talvovia.pojo.Doctor;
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

public class DoctorBlogZaiXianFragment extends Fragment implements
		View.OnClickListener {
	private FragmentActivity fa;
	private ListView mListView;
	private int page = 1;
	private int count = 4;
	public LayoutInflater li;
	private int userId = 48;
	private List<DoctorBlogZaiXianFragmentVos> list;
	private MziListView blog_detail2;
	private List<Doctor> dlist;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private View view;
	private WeiboDoctorPopularityAdapter adapter;
	private ImageView detail2_guanzhu;
	/**
	 * Holds the re-decoded body of whichever response was handled last; both callbacks write it
	 * and parse it right away.
	 */
	private String requese;
	private int guanzgu;
	private ImageView  imageview1;
	private ImageView imageview2;
	private ImageView imageview3;
	private ImageView imageview4;
	private LinearLayout linear_image;
	private TextView doctor_name;
	private ImageView doctor_image;
	private TextView doctor_shanchan_lingyu;
	private TextView doctor_shanchan_lingyu2;
	private TextView blog_pinglun;
	private ImageView doctor_jianto;
	/**
	 * Blog id from the last successful detail reply, read by the comment request and the arrow
	 * click; it stays 0 until such a reply arrives.
	 */
	private int BlogId;
	private ScrollView scrollow;
	/**
	 * Every progress dialog this fragment shows is added here and never removed, so onDestroyView
	 * can close whichever are still showing.
	 */
	private List<ProgressDialog> dialogs = new ArrayList<ProgressDialog>();
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {

		// The view is cached in a field and inflated only on the first call, so the views that
		// initView binds belong to one hierarchy across calls.
		if (view == null) {
			view = inflater.inflate(R.layout.weibo_info, null);
		}

		// A reused view can still be attached to its previous container; returning it while
		// attached would make Android throw because a child already has a parent.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		ImageLoaderConfiguration localImageLoaderConfiguration = new ImageLoaderConfiguration.Builder(
				getActivity()).build();

		ImageLoader.getInstance().init(localImageLoaderConfiguration);
		// cacheInMemory is set twice and the later true wins; RGB_565 stores 2 bytes per pixel
		// instead of 4; each load waits 1000 ms and corners are rounded with radius 20.
		options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(1000)
				.cacheInMemory(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(20))
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.handler(new Handler())
				.build();

		imageLoader = ImageLoader.getInstance();

		// Must run before the load starts, because the response callbacks write into the views it
		// binds.
		initView();
	
		getmWeiboPatientInfoData();
		return view;
	}
	@Override
	public void onDestroyView() {
		// Dismissing open dialogs here closes their windows before the fragment's view goes away.
		for (ProgressDialog d : dialogs) {
			if (d.isShowing()) {
				d.dismiss();
			}
		}
		dialogs.clear();
		super.onDestroyView();
	}
	@Override
	public void onResume() {
		super.onResume();
		
		// On first display this runs right after onCreateView's load, so two detail requests and
		// two dialogs are started.
		getmWeiboPatientInfoData();
	}
	private void initView() {
		imageview1 = (ImageView) view.findViewById(R.id.imageview1);
		imageview2= (ImageView) view.findViewById(R.id.imageview2);
		imageview3= (ImageView) view.findViewById(R.id.imageview3);
		imageview4= (ImageView) view.findViewById(R.id.imageview4);
		linear_image = (LinearLayout) view.findViewById(R.id.linear_image);
		doctor_image = (ImageView) view.findViewById(R.id.doctor_images);
		doctor_name = (TextView) view.findViewById(R.id.doctor_names);
		doctor_shanchan_lingyu = (TextView) view.findViewById(R.id.doctor_shanchan_lingyus);
		doctor_shanchan_lingyu2 = (TextView) view.findViewById(R.id.doctor_shanchan_lingyu2s);
		blog_pinglun = (TextView) view.findViewById(R.id.blog_pingluns);
		doctor_jianto = (ImageView) view.findViewById(R.id.doctor_jiantos);
		doctor_jianto.setTag((Integer) 1);
		doctor_jianto.setOnClickListener(this);
		blog_detail2= (MziListView) view.findViewById(R.id.blog_detail2s);
		scrollow= (ScrollView) view.findViewById(R.id.scrollow);
		scrollow.smoothScrollTo(0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.doctor_jiantos:
			Intent intent=new Intent();
			// Before any detail load succeeds this passes 0.
			intent.putExtra("doctorBlogId", BlogId);
			intent.setClass(getActivity(), WeiBopingLu.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
	private void getmWeiboPatientInfoData() {
		Map<String, String> params = new HashMap<String, String>();
		 // The doctorId sent is the int stored under "userid" in the "users" preferences.
		 int userid=new SharePreferenceUtil(getActivity(), "users").getInt("userid");
		 params.put("doctorId", userid+"");
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(
				getActivity(), "请稍后...", "正在加载...");
		dialogs.add(progressDialog);
		VolleyHttpClient.getInstance(getActivity()).post(
				"https://api.patientapp.example/apple//AndroidUse/AndroidUse.asmx/DoctorNewBlogDetail", params, null,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String res) {
						// A reply is used only while its own dialog is still showing, so a reply
						// that arrives after onDestroyView dismissed the dialog is dropped and no
						// views are touched.
						if (progressDialog.isShowing() && progressDialog != null) {
							progressDialog.dismiss();
							// The body arrives decoded as ISO-8859-1; re-decode it as UTF-8
							try {
								// Example: the UTF-8 bytes E4 B8 AD for 中 read as ISO-8859-1 give
								// three characters; getBytes("iso-8859-1") restores those three
								// bytes and decoding as UTF-8 yields 中 again. Both charsets are
								// required on every Java platform, so the catch is not reached in
								// practice.
								requese = new String(res.getBytes("iso-8859-1"), "utf-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							WeiboDoctorPopularityVO question=JSONObject.parseObject(requese,WeiboDoctorPopularityVO.class);
							// Any status other than 1 leaves the views as they were and skips the
							// comment request.
							if (question.getStatus()==1) {
								 BlogId=question.getContent().getDoctorBlogId();
								 WeiboDoctorPopularityVos doctorPopularityVos=question.getContent();
								 // isEmpty is true for both null and "", so a missing field clears
								 // the text instead of showing "null".
								 if(StringUtils.isEmpty(doctorPopularityVos.getBlog())){
									 doctor_shanchan_lingyu2.setText("");
									 
								 }else{
									 doctor_shanchan_lingyu2.setText(doctorPopularityVos.getBlog()); 
									 
								 }
								 imageLoader.displayImage(doctorPopularityVos.getDoctorUrl(), doctor_image, options);
								 if(StringUtils.isEmpty(doctorPopularityVos.getDoctorName())){
									 doctor_name.setText("");
									 
								 }else{
									 doctor_name.setText(doctorPopularityVos.getDoctorName()); 
									 
								 } 
								// The image row is shown only when the first URL is non-empty;
								// once it is shown, all four slots are loaded.
								if(StringUtils.isEmpty(doctorPopularityVos.getImage1())){
									linear_image.setVisibility(View.GONE);
								}else{
									linear_image.setVisibility(View.VISIBLE);
									imageLoader.displayImage(doctorPopularityVos.getImage1(), imageview1, options);
									imageLoader.displayImage(doctorPopularityVos.getImage2(), imageview2, options);
									imageLoader.displayImage(doctorPopularityVos.getImage3(), imageview3, options);
									imageLoader.displayImage(doctorPopularityVos.getImage4(), imageview4, options);
								}
								 // Runs only after a successful detail reply, because the comment
								 // request needs BlogId.
								 getmWeiboPatientInfoDataPlNumber();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On failure the toast shows Volley's message and the dialog is closed,
						// and nothing is chained.
						ToastUtil.showLongToast(getActivity(), error.getMessage());
						progressDialog.dismiss();
					}
				});
	}
	private void getmWeiboPatientInfoDataPlNumber() {
		Map<String, String> params = new HashMap<String, String>();
		 params.put("doctorBlogId", BlogId+"");
		// Only the first page of at most 20 comments is requested.
		params.put("page", "1");
		params.put("count", "20");
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(
				getActivity(), "请稍后...", "正在加载...");
		dialogs.add(progressDialog);
		VolleyHttpClient.getInstance(getActivity()).post(
				"https://api.patientapp.example/apple//Doctor/Doctor.asmx/GetDoctorBlogComment", params, null,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String res) {
						// As in the detail callback, a reply whose dialog was already dismissed is
						// ignored.
						if (progressDialog.isShowing() && progressDialog != null) {
							progressDialog.dismiss();
							// The body arrives decoded as ISO-8859-1; re-decode it as UTF-8
							try {
								requese = new String(res.getBytes("iso-8859-1"), "utf-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							WeiboDoctorPopularityPlVo question=JSONObject.parseObject(requese,WeiboDoctorPopularityPlVo.class);
							if (question.getStatus()==1) {
								blog_pinglun.setText(""+question.getRateCount()); 
								List<WeiboDoctorPopularityPlVos> list=question.getContent();
								// The adapter needs a Context, so the list is not built once the
								// fragment is detached; the count above has already been set.
								if (getActivity() == null) return;
								// A new adapter replaces the old one on every successful load.
								adapter=new WeiboDoctorPopularityAdapter(getActivity(), list);
								blog_detail2.setAdapter(adapter);
								// Scrolls back to the top after the list is filled.
								scrollow.smoothScrollTo(0, 0);
								 
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ToastUtil.showLongToast(getActivity(), error.getMessage());
						progressDialog.dismiss();
					}
				});
	}
	
}
