/*
 * Shows the blog list of the doctor whose id arrives in the "id" extra, and lets the signed-in
 * user follow or unfollow that doctor. onCreate reads the extras, wires views and the image loader
 * in initView, then requests the list. onResume, pull-to-refresh and load-more request it again.
 * Each reply refills the shared list and sets guanzgu from the reply's isRate. onClick then uses
 * guanzgu to choose the follow or the unfollow request, and the reply of each updates the icon and
 * guanzgu again. A tapped post opens ArticleDetailActivity.
 */
package com.talvovia.activity.doctor_blog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.Adapter.WeiBoInfoAdapter;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.Blogss;
import com.talvovia.activity.vo.GuanzhuVO;
import com.talvovia.activity.vo.WeiboInfoVo;
import com.talvovia.activity.vo.WeiboInfoVos;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.ArticleDetailActivity;
import com.talvovia.patient.R;
import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeiBoInfo extends Activity implements View.OnClickListener, PullToRefreshLayout.OnPullListener {
	private PullableListView techan_xListView;
	private int page = 1;
	private int rp = 10;
	private int total;
	private List<Blogss> infoVos;
	private WeiBoInfoAdapter adapter;
	private String requese;
	private PullToRefreshLayout mSwipeLayout;
	private ImageView imageblog;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	private TextView blog_name;
	private TextView weiboshu;
	private TextView fensi;
	private ImageView activity_ask_doctor_sosuo;
	private int BlogId;
	/**
	 * Id of the doctor being viewed, sent as "doctorId" for the list and as "beRateDoctorId" for
	 * follow and unfollow.
	 */
	private int ids;
	private ImageView detail2_guanzhu;
	/**
	 * Follow state: 0 until the first list reply, 1 when following (the unfollow request is sent
	 * on click), 2 when not following (the follow request is sent on click).
	 */
	private int guanzgu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_listview);
		Intent intent = getIntent();
		// The starting intent must carry extras, because getExtras() returns null when there are
		// none.
		ids = intent.getExtras().getInt("id");
		BlogId = intent.getExtras().getInt("BlogId");
		initView();
		getmWeiboPatientDataInfo(page, rp, false);
	}

	private void initView() {
		mSwipeLayout = (PullToRefreshLayout) findViewById(R.id.mSwipeLayout);
		mSwipeLayout.setOnPullListener(this);
		activity_ask_doctor_sosuo = (ImageView) findViewById(R.id.activity_ask_doctor_sosuo);
		activity_ask_doctor_sosuo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		techan_xListView = (PullableListView) findViewById(R.id.techan_xListView);
		techan_xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes infoVos, the same list instance the adapter was built with.
				Blogss blogss = infoVos.get(position);
				Intent intent = new Intent();
				intent.putExtra("BlogId",blogss.getDoctorBlogId());
				Log.e("BlogId",blogss.getDoctorBlogId()+"");
				intent.putExtra("id", ids);
				intent.setClass(WeiBoInfo.this, ArticleDetailActivity.class);
				startActivity(intent);
			}
		});
		imageblog = (ImageView) findViewById(R.id.imageblog);
		blog_name = (TextView) findViewById(R.id.blog_name);
		weiboshu = (TextView) findViewById(R.id.weiboshu);
		fensi = (TextView) findViewById(R.id.fensi);
		detail2_guanzhu = (ImageView) findViewById(R.id.detail2_guanzhu);
		detail2_guanzhu.setOnClickListener(this);

		// The image loader is set up before the first request is sent from onCreate, so the header
		// avatar can be shown on the first reply.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				WeiBoInfo.this).build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
		options = new DisplayImageOptions.Builder().resetViewBeforeLoading(
				false)
				.delayBeforeLoading(1000)
				// 下载前的延迟时间
				.cacheInMemory(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				// 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 设置图片的解码类型
				.displayer(new RoundedBitmapDisplayer(20))
				// 设置成圆角图片
				.cacheInMemory(true).cacheOnDisc(true)
				.handler(new Handler()).build();// 构建完成
		// Get singleton instance of ImageLoader
		imageLoader = ImageLoader.getInstance();
	}

	private void getmWeiboPatientDataInfo(final int page, final int rp, boolean isLoad) {
		Map<String, String> params = new HashMap<String, String>();
		// Here "id" is the signed-in user and "doctorId" is the viewed doctor, so the reply lists
		// that doctor's posts and its isRate can report the user's follow state.
		SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(this, "users");
		int userid = sharePreferenceUtil.getInt("userid");
		params.put("id",userid+"");
		params.put("doctorId", ids+"");
		params.put("type", 1+"");
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(rp));
		params.put("apiPassword", "YOUR_API_PASSWORD");
		VolleyHttpClient.getInstance(this).post("https://app.example/api//Doctor/Doctor.asmx/DoctorBlogList", params, null,
				new Response.Listener<String>() {
			@Override
			public void onResponse(String res) {
				try {
					// Re-reads the reply's byte values (one byte per character under ISO-8859-1)
					// as UTF-8; if this fails, requese keeps the previous reply.
					requese = new String(res.getBytes("iso-8859-1"),"utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				WeiboInfoVo question = JSONObject.parseObject(requese, WeiboInfoVo.class);
				if(question.getStatus()==1){
					List<Blogss> blogs = question.getContent().getBlogs();
					// The first reply's list becomes infoVos. Later replies clear and refill that
					// same instance, so the adapter built on it sees the new rows; a null list on
					// a later reply leaves it empty.
					if (adapter == null || infoVos == null) {
						infoVos = blogs;
					} else {
						infoVos.clear();
						if (blogs != null) {
							infoVos.addAll(blogs);
						}
					}
					WeiboInfoVos info = question.getContent();
					// The adapter is made once and then only notified, which keeps the list in
					// place across refreshes.
					if (adapter == null) {
						adapter = new WeiBoInfoAdapter(WeiBoInfo.this, infoVos,info);
						techan_xListView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					imageLoader.displayImage(info.getDoctorUrl(), imageblog, options);
					blog_name.setText(info.getDoctorName());
					weiboshu.setText(info.getBlogCount()+"");
					fensi.setText(info.getFans()+"");

					// isRate 1 shows the guanzhu icon and sets state 1; any other value shows
					// guanzhu_yi and sets state 2.
					int isRate = info.getIsRate();
					if (isRate == 1) {
						detail2_guanzhu.setImageResource(R.drawable.guanzhu);
						guanzgu = 1;
					} else {
						detail2_guanzhu.setImageResource(R.drawable.guanzhu_yi);
						guanzgu = 2;
					}
				}
			}
		}, new Response.ErrorListener() {
			// Errors are ignored, so the list, header and follow state keep their last values.
			@Override
			public void onErrorResponse(VolleyError arg0) {
			}
		});
	}
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// Reload is delayed 500 ms on the main thread; refreshFinish is called once the request is
		// queued, not after the reply.
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				getmWeiboPatientDataInfo(page, rp, false);
				pullToRefreshLayout.refreshFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 500);
	}
	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// rp grows by five each time (10, 15, 20...) while page stays 1, so the full
				// loaded range is fetched again.
				rp = rp + 5;
				getmWeiboPatientDataInfo(page, rp, false);
				pullToRefreshLayout.loadmoreFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 500);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes on every resume; on first start this follows the request from onCreate, so two
		// are sent.
		getmWeiboPatientDataInfo(page, rp, false);
	}


	@Override
	public void onClick(View arg0) {
		// Until the first list reply sets guanzgu, it is 0 and a tap does nothing.
		switch (arg0.getId()) {
		case R.id.detail2_guanzhu:
			if (guanzgu == 1) {
				getmWeiboPatientInfoDataquxiaoGuangzhu();
			} else if (guanzgu == 2) {
				getmWeiboPatientInfoDataGuangzhu();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 关注医生
	 */
	private void getmWeiboPatientInfoDataGuangzhu() {
		Map<String, String> params = new HashMap<String, String>();
		SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(this, "users");
		int userid = sharePreferenceUtil.getInt("userid");
		// The signed-in user is sent as "doctorId" and the viewed doctor as "beRateDoctorId".
		params.put("doctorId",userid+"");
		params.put("beRateDoctorId", ids+"");
		params.put("apiPassword", "YOUR_API_PASSWORD");
		VolleyHttpClient.getInstance(this).post("https://app.example/api//Doctor/Doctor.asmx/DoctorRateDoctor", params, null,
				new Response.Listener<String>() {
			@Override
			public void onResponse(String res) {
				try {
					requese = new String(res.getBytes("iso-8859-1"),"utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				GuanzhuVO plVo = JSONObject.parseObject(requese, GuanzhuVO.class);
				// Success sets state 1, so the next tap unfollows; on failure the state goes back
				// to 2 and the server message is shown.
				if (plVo.getStatus()==1) {
					ToastUtil.showSortToast(WeiBoInfo.this, plVo.getMessage());
					detail2_guanzhu.setImageResource(R.drawable.guanzhu);
					guanzgu = 1;
				} else {
					detail2_guanzhu.setImageResource(R.drawable.guanzhu_yi);
					ToastUtil.showSortToast(WeiBoInfo.this, plVo.getMessage());
					guanzgu = 2;
				}
			}
		}, new Response.ErrorListener() {
			// On a network error the icon and guanzgu stay as they were, so a later tap sends the
			// same request again.
			@Override
			public void onErrorResponse(VolleyError arg0) {
			}
		});
	}
	/**
	 * 取消关注医生
	 */
	private void getmWeiboPatientInfoDataquxiaoGuangzhu() {
		Map<String, String> params = new HashMap<String, String>();
		SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(this, "users");
		int userid = sharePreferenceUtil.getInt("userid");
		// Same parameters as the follow request, sent to the cancel endpoint.
		params.put("doctorId",userid+"");
		params.put("beRateDoctorId", ids+"");
		params.put("apiPassword", "YOUR_API_PASSWORD");
		VolleyHttpClient.getInstance(this).post("https://app.example/api//Doctor/Doctor.asmx/CanncelDoctorRateDoctor", params, null,
				new Response.Listener<String>() {
			@Override
			public void onResponse(String res) {
				try {
					requese = new String(res.getBytes("iso-8859-1"),"utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				GuanzhuVO plVo = JSONObject.parseObject(requese, GuanzhuVO.class);
				// Mirror of the follow reply: success sets state 2, so the next tap follows again;
				// failure restores state 1.
				if (plVo.getStatus()==1) {
					ToastUtil.showSortToast(WeiBoInfo.this, plVo.getMessage());
					detail2_guanzhu.setImageResource(R.drawable.guanzhu_yi);
					guanzgu = 2;
				} else {
					detail2_guanzhu.setImageResource(R.drawable.guanzhu);
					ToastUtil.showSortToast(WeiBoInfo.this, plVo.getMessage());
					guanzgu = 1;
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
			}
		});
	}
}
