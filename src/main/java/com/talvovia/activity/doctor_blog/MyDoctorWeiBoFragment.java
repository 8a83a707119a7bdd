/*
 * Shows the signed-in user's own blog list under a profile header (avatar, name, post count,
 * fans), and a tapped post opens WeiboDoctorPopularity. onCreateView builds or reuses the layout,
 * sets up the image loader, wires the views in initView and sends the first request. onResume,
 * pull-to-refresh and load-more all call the same request method. Each successful reply builds a
 * new adapter and rewrites the header. Each request also stores the user id in ids for the
 * item-click intent.
 */
package com.talvovia.activity.doctor_blog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.Adapter.WeiBoInfoAdapter;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.vo.Blogss;
import com.talvovia.activity.vo.WeiboInfoVo;
import com.talvovia.activity.vo.WeiboInfoVos;
import com.talvovia.activity.volle.VolleyHttpClient;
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

public class MyDoctorWeiBoFragment extends Fragment implements PullToRefreshLayout.OnPullListener {
	private PullableListView techan_xListView;
	/**
	 * Never changes, so every request asks for page 1.
	 */
	private int page = 1;
	/**
	 * Number of posts asked for in one request, starting at 10; load-more grows it so that page 1
	 * covers everything loaded so far.
	 */
	private int rp = 10;
	private int total;
	private List<Blogss> infoVos;
	private WeiBoInfoAdapter adapter;
	/**
	 * Decoded text of the latest reply, shared by the response callbacks.
	 */
	private String requese;
	private PullToRefreshLayout mSwipeLayout;
	private ImageView imageblog;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	private TextView blog_name;
	private TextView weiboshu;
	private TextView fensi;
	private ImageView activity_ask_doctor_sosuo;
	private View view;
	private int BlogId;
	/**
	 * Signed-in user id, copied on each request and passed as "id" when a post is opened.
	 */
	private int ids;
	private RelativeLayout releat_title;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated layout is kept in the field, so a recreated fragment view reuses it instead
		// of inflating again.
		if(view == null){
			view = inflater.inflate(R.layout.weibo_listview, null);
		}
		// A reused view may still be attached to its old container, and a View that has a parent
		// cannot be added to another, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getActivity()).build();
		ImageLoader.getInstance().init(config);
		// cacheInMemory is called twice and the later true wins, so images are cached in memory
		// and on disc, decoded as RGB_565 and drawn with corners of radius 20.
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
		imageLoader = ImageLoader.getInstance();

		initView();

		// onResume also sends this request, so the first display of the fragment sends two.
		getmWeiboPatientDataInfo(page, rp, false);

		return view;
	}

	private void initView() {

		imageblog = (ImageView) view.findViewById(R.id.imageblog);
		blog_name = (TextView) view.findViewById(R.id.blog_name);
		weiboshu = (TextView) view.findViewById(R.id.weiboshu);
		fensi = (TextView) view.findViewById(R.id.fensi);
		releat_title = (RelativeLayout) view.findViewById(R.id.releat_title);
		// This screen lists the user's own posts, so the title bar from the shared layout is
		// hidden.
		releat_title.setVisibility(View.GONE);
		mSwipeLayout = (PullToRefreshLayout) view.findViewById(R.id.mSwipeLayout);
		mSwipeLayout.setOnPullListener(this);
		activity_ask_doctor_sosuo = (ImageView) view.findViewById(R.id.activity_ask_doctor_sosuo);
		activity_ask_doctor_sosuo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 关闭所依附的Activity
				getActivity().finish();
			}
		});

		techan_xListView = (PullableListView) view.findViewById(R.id.techan_xListView);
		techan_xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes infoVos directly, which holds the list from the latest
				// successful reply.
				Blogss blogss = infoVos.get(position);
				Intent intent = new Intent();
				intent.putExtra("BlogId",blogss.getDoctorBlogId());
				intent.putExtra("id", ids);
				intent.setClass(getActivity(), WeiboDoctorPopularity.class);
				startActivity(intent);
			}
		});
	}
	/**
	 * 医生名博
	 */
	private void getmWeiboPatientDataInfo(final int page, final int rp, boolean isLoad) {
		Map<String, String> params = new HashMap<String, String>();
		// The same stored user id is sent as both "id" and "doctorId", so the server returns the
		// user's own posts.
		SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(getActivity(), "users");
		int userid = sharePreferenceUtil.getInt("userid");
		ids = userid;
		params.put("id",userid+"");
		params.put("doctorId", userid+"");
		params.put("type", 1+"");
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(rp));
		params.put("apiPassword", "YOUR_API_PASSWORD");
		VolleyHttpClient.getInstance(getActivity()).post("https://app.example/api//Doctor/Doctor.asmx/DoctorBlogList", params, null,
				new Response.Listener<String>() {
			@Override
			public void onResponse(String res) {
				try {
					// Turning the string back into bytes as ISO-8859-1 restores the original byte
					// values when the reply was decoded one byte per character; those bytes are
					// then read as UTF-8. If this throws, requese keeps the previous reply.
					requese = new String(res.getBytes("iso-8859-1"),"utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				WeiboInfoVo question = JSONObject.parseObject(requese, WeiboInfoVo.class);
				// Any status other than 1 leaves the list and the header as they were.
				if(question.getStatus()==1){
					infoVos=question.getContent().getBlogs();
					WeiboInfoVos info = question.getContent();
					// Once the fragment is detached, getActivity() is null, so the method returns
					// before building the adapter; infoVos has already been replaced by then.
					if (getActivity() == null) return;
					// Every successful reply makes a new adapter, so the list is swapped as a
					// whole rather than updated in place.
					adapter = new WeiBoInfoAdapter(getActivity(), infoVos,info);
					techan_xListView.setAdapter(adapter);

					imageLoader.displayImage(info.getDoctorUrl(), imageblog, options);
					blog_name.setText(info.getDoctorName());
					weiboshu.setText(info.getBlogCount()+"");
					fensi.setText(info.getFans()+"");
				}
			}
		}, new Response.ErrorListener() {
			// Network errors are ignored, and the earlier content stays on screen.
			@Override
			public void onErrorResponse(VolleyError arg0) {
			}
		});
	}
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// The Handler is created on the main thread and delays the reload by 500 ms; refreshFinish
		// runs as soon as the request is queued, not when the reply arrives.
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
				// Each load-more asks for five more posts on page 1: 10, then 15, then 20, so the
				// whole list is fetched again each time.
				rp = rp + 5;
				getmWeiboPatientDataInfo(page, rp, false);
				pullToRefreshLayout.loadmoreFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 500);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reloads whenever the fragment resumes, for example after returning from a post.
		getmWeiboPatientDataInfo(page, rp, false);
	}

}
