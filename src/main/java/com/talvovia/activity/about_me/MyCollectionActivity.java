/*
 * Lists the user's collected doctor answers with pull-to-refresh and pull-to-load. onCreate wires
 * up the list, its item clicks and the back button, then requests the first page. getmPatientData
 * posts the stored user id with a page number and page size. On status 1 it replaces content and
 * builds a new adapter over it. Pull-down repeats the request after 500 ms. Pull-up first grows
 * the page size by five, so more rows come from re-fetching page 1, not from requesting page 2.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.Adapter.TuiJiangInfoAdapter;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.vo.TuijianInfo;
import com.talvovia.activity.vo.TuijianInfoList;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.QuestionForm;
import com.talvovia.patient.R;
import com.talvovia.pojo.Doctor;
import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏
 * */
public class MyCollectionActivity extends Activity implements View.OnClickListener, PullToRefreshLayout.OnPullListener {

	private ImageView collection_fanhui;
	private EditText login_tel_number;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private int MODE = MODE_PRIVATE;
	private String requese;
	private List<Doctor> datalist;
	private PullableListView listview;
	private TuiJiangInfoAdapter adapter;
	private int count = 4;
	private int userId = 48;
	/**
	 * Rows from the latest successful reply; the adapter and the item click handler both index
	 * into it, so it is replaced together with the adapter.
	 */
	private List<TuijianInfoList> content;
	private PullToRefreshLayout mSwipeLayout;
		/**
		 * Stays 1 throughout the shown code; every request asks for the first page.
		 */
		private int page=1;
		/**
		 * Page size, starting at 10 and growing by 5 on each load-more.
		 */
		private int rp=10;
		
		private int total;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			SetNoTitle();
			setContentView(R.layout.my_collection);
			datalist = new ArrayList<Doctor>();
	        // Preferences opened here are named "Users"; the user id for requests is read
	        // separately from "users" through SharePreferenceUtil.
	        sp = getSharedPreferences("Users", MODE);  
			mSwipeLayout = (PullToRefreshLayout) findViewById(R.id.mSwipeLayout);
			mSwipeLayout.setOnPullListener(this);
			listview = (PullableListView) findViewById(R.id.collection_listview);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					TuijianInfoList getmarkblogs = content.get(position);
					Intent intent = new Intent();
					// Both id getters are checked; if both are non-zero the second put overwrites
					// the first, and if both are zero no id extra is sent.
					if (getmarkblogs.getAskDoctorId()!=0) {
						intent.putExtra("Ask_doctor_id", getmarkblogs.getAskDoctorId());
					}
					if (getmarkblogs.getAsk_doctor_id()!=0) {
						intent.putExtra("Ask_doctor_id", getmarkblogs.getAsk_doctor_id());
					}
					intent.putExtra("content", getmarkblogs.getContent());
					intent.setClass(MyCollectionActivity.this,QuestionForm.class);
					startActivity(intent);
				}
			});
			login_tel_number = (EditText) findViewById(R.id.login_tel_number);
			collection_fanhui = (ImageView) findViewById(R.id.collection_fanhui);
			collection_fanhui.setOnClickListener(this);

			getmPatientData(page,rp,false);
		}
		/**
		 * 获取最新收藏
		 * */
		private void getmPatientData(int page,int rp,boolean isLoad) {
		Map<String, String> params = new HashMap<String, String>();
		// Read on every call, so each refresh uses the currently stored user id.
		int userid=new SharePreferenceUtil(this, "users").getInt("userid");
		params.put("sender_id", ""+userid);
		params.put("type", "1");
		params.put("pageNow", String.valueOf(page));
		params.put("pageSize", String.valueOf(rp));
		params.put("apiPassword", "YOUR_API_PASSWORD");
		VolleyHttpClient.getInstance(MyCollectionActivity.this).post("https://app.patient-service.example/apple//AskDoctor/AskDoctor.asmx/DoctorAnswerList", params, null, new Response.Listener<String>() {
			@Override
			public void onResponse(String res) {
			// 响应按 ISO-8859-1 读入，转回 UTF-8
			try {
				requese=new String(res.getBytes("iso-8859-1"),"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			//解析数据
			TuijianInfo question = JSONObject.parseObject(requese,TuijianInfo.class);
			// Any other status, like a failed request, leaves the current list and adapter as they
			// were.
			if (question.getStatus()==1) {
				content = question.getContent();
			   		 // A new adapter is built for every successful reply instead of updating the
			   		 // old one.
			   		 adapter = new TuiJiangInfoAdapter(MyCollectionActivity.this, content);
				 		listview.setAdapter(adapter);
			}
		}
	}, new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError arg0) {
			// Failures only log and show a short toast; content and the list keep their last
			// values.
			arg0.printStackTrace();
			Toast.makeText(MyCollectionActivity.this, "获取收藏失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
	}});
	}

	/**
	 * Window features must be requested before content is set, which is why onCreate calls this
	 * ahead of setContentView.
	 */
	private void SetNoTitle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collection_fanhui:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 下拉刷新 
	 * */
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
	// 下拉刷新操作
	new Handler() {
	@Override
	public void handleMessage(Message msg) {
		// The refresh indicator is closed right after the request is sent, not when the reply
		// arrives, so the list can change after it stops.
		getmPatientData(page,rp,false);
			pullToRefreshLayout.refreshFinish(0);
			};
		}.sendEmptyMessageDelayed(0, 500);
		}

		/**
		 * 上拉加载
		 * */
		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		// 加载操作：每次多取 5 条
			new Handler() {
			@Override
			public void handleMessage(Message msg) {
			// Example: from 10, three load-mores request pageSize 15, 20 and then 25, each
			// fetching page 1 again and replacing the whole list.
			rp=rp+5;
			getmPatientData(page,rp,false);
			// As with refresh, the load-more indicator stops before the reply arrives.
			pullToRefreshLayout.loadmoreFinish(0);
			};
			}.sendEmptyMessageDelayed(0, 500);
			}

}
