/*
 * Shows the current user's marked activities in a pull-to-refresh list and lets the user search
 * them by text. onCreate loads the first list through getmPatientData. The search button,
 * pull-to-refresh and load-more each choose between that request and getmsosoPatientData,
 * depending on whether the text field is empty. Both requests replace the shared content list and
 * build a new adapter from it. The item click handler reads that same list, so rows line up with
 * its entries, and a tap opens DoctorTheLineInfo with the entry's activity id.
 */
package com.talvovia.activity.about_me;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.Adapter.UnderlineActivityAdapter;
import com.talvovia.activity.doctor_blog.DoctorTheLineInfo;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.DoctorBlogActivtiyFragmentVos;
import com.talvovia.activity.vo.GetMarkBlog;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;
import com.talvovia.pojo.Doctor;
import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class UpdatePassword extends Activity implements View.OnClickListener,
		PullToRefreshLayout.OnPullListener {
	private int count = 4;
	private int userId = 48;
	private List<DoctorBlogActivtiyFragmentVos> content;
	private List<Doctor> datalist;
	private PullableListView listview;
	private UnderlineActivityAdapter adapter;
	private String requese;
	private EditText login_tel_number;
	private Button collection_sossuo;
	private int total;
	private ImageView collection_fanhui;
	private PullToRefreshLayout mSwipeLayout;
	private static final int REFRESH_COMPLETE = 0X110;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;	
	private int MODE = MODE_PRIVATE;
	/**
	 * page is never reassigned here, so every request asks for page 1; rp is sent as count and is
	 * the only paging value that load-more changes.
	 */
	private int page=1;
	private int rp=10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects feature
		// requests once content has been added.
		SetNoTitle();
		setContentView(R.layout.my_collections);
		datalist=new ArrayList<Doctor>();
		sp = getSharedPreferences("Users",MODE);
		listview = (PullableListView) this.findViewById(R.id.collection_listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// position indexes content, which is the list from the latest successful response
				// and the one handed to the adapter, so the clicked row and the entry match.
				DoctorBlogActivtiyFragmentVos getmarkblogs = content.get(position);
				Intent intent = new Intent();
				intent.setClass(UpdatePassword.this, DoctorTheLineInfo.class);
				intent.putExtra("ActivityId", getmarkblogs.getActivityId());
				startActivity(intent);
				
			}
		});
	
		login_tel_number=(EditText) findViewById(R.id.login_tel_number);
		collection_sossuo = (Button) findViewById(R.id.collection_sossuo);
		collection_sossuo.setOnClickListener(this);		
		collection_fanhui = (ImageView) this.findViewById(R.id.collection_fanhui);
		collection_fanhui.setOnClickListener(this);
		mSwipeLayout=(PullToRefreshLayout) findViewById(R.id.mSwipeLayout);
		mSwipeLayout.setOnPullListener(this);
		// Initial load uses the unfiltered request, since the search field starts empty.
		getmPatientData(page, rp, false);
	}
	/**
	 * Posts the user id read from the "users" preferences, plus page and count, and on status 1
	 * swaps in a whole new list rather than appending, so asking for a larger count is how more
	 * rows appear.
	 */
	private void getmPatientData(int page, int rp, boolean isLoad) {
		Map<String, String> params = new HashMap<String, String>();
		SharePreferenceUtil util = new SharePreferenceUtil(this, "users");
		int userid = util.getInt("userid");
		params.put("userId", "" + userid);
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(rp));
		params.put("apiPassword", "YOUR_API_PASSWORD");
		VolleyHttpClient.getInstance(this).post("https://app.mobile.example/api//User/User.asmx/GetMarkActivity", params,
				null, new Response.Listener<String>() {
					@Override
					public void onResponse(String res) {
						// Re-encoding the string as ISO-8859-1 bytes and decoding them as UTF-8
						// recovers the UTF-8 text when the response was first decoded as Latin-1;
						// if the exception is thrown, requese keeps whatever it held before.
						try {
							requese = new String(res.getBytes("iso-8859-1"),
									"utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						GetMarkBlog question = JSONObject.parseObject(requese,
								GetMarkBlog.class);
						// Any other status leaves the current list and adapter as they are.
						if (question.getStatus() == 1) {
							content = question.getContent();
							adapter = new UnderlineActivityAdapter(
									UpdatePassword.this, content);
							listview.setAdapter(adapter);
							adapter.notifyDataSetChanged();

						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						// A network failure only shows a toast; the list already shown is kept.
						ToastUtil.showSortToast(UpdatePassword.this, "网络连接失败，请稍后重试");
					}

				});

	}
	private void SetNoTitle(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collection_sossuo:
			// peekDecorView returns null before the window's decor view exists, so the keyboard is
			// hidden only when there is a view whose window token can be used.
			View view = getWindow().peekDecorView();
			if (view != null) {
			InputMethodManager	inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			String content = login_tel_number.getText().toString();
			// An empty query shows a toast and sends nothing; the list is not reset.
			if (StringUtils.isEmpty(content)) {
				ToastUtil.showSortToast(this, "亲。搜搜内容不可以为空哦!");
				return;
			}else {
				// The search reuses the current rp, so a search after several load-mores asks for
				// the larger count.
				getmsosoPatientData(page, rp, false);
			}
			
			break;
		case R.id.collection_fanhui:
			finish();
			break;

		default:
			break;
		}
		
	}
	/**
	 * Same flow as getmPatientData, but posts to SearchActivity and adds the field's current text
	 * as value, read again when the request is built.
	 */
	private void getmsosoPatientData(int page, int rp, boolean isLoad) {
		Map<String, String> params = new HashMap<String, String>();
		SharePreferenceUtil util = new SharePreferenceUtil(this, "users");
		int userid = util.getInt("userid");
		params.put("userId", "" + userid);
		params.put("value", login_tel_number.getText().toString());
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(rp));
		params.put("apiPassword", "YOUR_API_PASSWORD");
		VolleyHttpClient.getInstance(this).post("https://app.mobile.example/api//User/User.asmx/SearchActivity", params,
				null, new Response.Listener<String>() {
					@Override
					public void onResponse(String res) {
						try {
							requese = new String(res.getBytes("iso-8859-1"),
									"utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						GetMarkBlog question = JSONObject.parseObject(requese,
								GetMarkBlog.class);
						if (question.getStatus() == 1) {
							content = question.getContent();
							adapter = new UnderlineActivityAdapter(
									UpdatePassword.this, content);
							listview.setAdapter(adapter);
							adapter.notifyDataSetChanged();

						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToastUtil.showSortToast(UpdatePassword.this, "网络连接失败，请稍后重试");
					}

				});
	}
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// The Handler is created on the main thread and runs the reload after 500 ms;
		// refreshFinish is called right after the request is sent, not when its response arrives.
		new Handler() {
			public void handleMessage(Message msg) {
				String content = login_tel_number.getText().toString();
				if (StringUtils.isEmpty(content)) {
					getmPatientData(page, rp, false);
				}else {
					getmsosoPatientData(page, rp, false);
				}
				// 千万别忘了告诉控件刷新完毕了哦！
				pullToRefreshLayout.refreshFinish(0);
			};
		}.sendEmptyMessageDelayed(0,500);		
	}
	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		
		// 上拉加载操作
		new Handler() {
			public void handleMessage(Message msg) {
				// Each load-more grows the count by 5 while page stays 1, so starting from rp = 10
				// the first load-more requests 15 rows and the second 20, each re-fetching the
				// full list; a later refresh keeps the grown count.
				rp=rp+5;
				String content = login_tel_number.getText().toString();
				if (StringUtils.isEmpty(content)) {
					getmPatientData(page, rp, false);
				}else {
					getmsosoPatientData(page, rp, false);
				}
				// loadmoreFinish ends the indicator as soon as the request is queued, before the
				// enlarged list is shown.
				pullToRefreshLayout.loadmoreFinish(0);				
			};
		}.sendEmptyMessageDelayed(0, 500);
	}	
	
	

}
