/*
 * Shows a pull-to-refresh list of followed entries fetched from a web service, with an optional
 * keyword search over them. onCreate wires the views and loads the first page, and refresh,
 * load-more and the search button each call getData or getSearData depending on whether the search
 * box is empty. Both requests post form parameters through VolleyHttpClient behind a progress
 * dialog, and on success fill the shared list and adapter that item clicks read from. Every dialog
 * shown is recorded so onDestroy can close it.
 */
package com.talvovia.activity.about_me;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.talvovia.activity.Adapter.MyFollowAdapter;
import com.talvovia.activity.doctor_blog.WeiBoInfo;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.Content;
import com.talvovia.activity.vo.MyFollow;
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

/**
 * 我的关注
 */
public class MyFollowActivity extends Activity implements View.OnClickListener, PullToRefreshLayout.OnPullListener{
	/**
	 * Holds every progress dialog a request has shown; entries stay after dismissal, so onDestroy
	 * walks all of them before the window goes away.
	 */
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();
	private Button collection_sossuo;
	private int count=4;
	private ImageView follow_fanhui;
	private PullToRefreshLayout mSwipeLayout;
	private MyFollowAdapter adapter;
	private PullableListView listview;
	/**
	 * Backing list of the current adapter; item clicks index into it by position, so it must be
	 * the same list the list view displays.
	 */
	private List<Content> list;
	private int userId=48;
	private int MODE = MODE_PRIVATE;
	private SharedPreferences sp;
	private EditText tel;
	private SharedPreferences.Editor editor;
	private Gson gson=new Gson();
	private List<Doctor> listdoctors;
	private List<Map<String, Object>> data;
	private String requese;
	private int total;
	private int page=1;
	/**
	 * Request page and page size; page stays 1 while rp grows by 5 on each load-more.
	 */
	private int rp=10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_follow);
		listdoctors=new ArrayList<Doctor>();
		sp=getSharedPreferences("Users", MODE);
		tel=(EditText) findViewById(R.id.login_tel_number);
		listview=(PullableListView) findViewById(R.id.follow_listview);
		collection_sossuo=(Button) findViewById(R.id.collection_sossuo);
		collection_sossuo.setOnClickListener(this);
		follow_fanhui=(ImageView) findViewById(R.id.follow_fanhui);
		follow_fanhui.setOnClickListener(this);
		mSwipeLayout=(PullToRefreshLayout) findViewById(R.id.mSwipeLayout);
		mSwipeLayout.setOnPullListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position maps straight into list because the adapter was built over this same
				// list.
				Content content=list.get(position);
				Intent intent=new Intent();
				intent.putExtra("id", content.getDoctorId());
				intent.putExtra("BlogId", content.getDoctorBlogId());
				intent.setClass(MyFollowActivity.this, WeiBoInfo.class);
				startActivity(intent);
			}
		});
		getData(page, rp, false);
	}
/**
 * 获取我的关注的列表
 *
 */
	private void getData(final int page,int rp,boolean isLoad){
		Map<String, String> params=new HashMap<String, String>();
		// The user id comes from the "users" preference file and is sent as doctorId.
		final int userid=new SharePreferenceUtil(this, "users").getInt("userid");
		params.put("doctorId", ""+userid);
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(rp));
		params.put("apiPassword", "API_PASSWORD_PLACEHOLDER");
		// The dialog is shown before the request is queued and recorded so onDestroy can close it
		// if the activity ends first.
		final ProgressDialog progressDialog=ProgressDialog.show(this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(this).post("https://api.clinic-service.example/svc//Doctor/Doctor.asmx/GetDoctorRateDoctorList", params, null, new Response.Listener<String>() {
			@Override
			public void onResponse(String res) {
				// The response is applied only while its dialog is still showing, so a reply
				// arriving after onDestroy dismissed it is dropped.
				if(progressDialog.isShowing()&& progressDialog!=null){
					progressDialog.dismiss();
					try {
						// Turns the string's characters back into bytes as ISO-8859-1 and reads
						// those bytes as UTF-8, which restores multi-byte text that had been
						// decoded one byte per character; if this throws, requese keeps its
						// previous value.
						requese = new String(res.getBytes("iso-8859-1"), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					final MyFollow listow=JSONObject.parseObject(requese,MyFollow.class);
					if(listow.getStatus()==1){
						// The first success creates the adapter over the response list; later ones
						// clear and refill that same list in place, so the adapter and the click
						// handler keep sharing one reference.
						if(adapter==null){
							list=listow.getContent();
							adapter=new MyFollowAdapter(MyFollowActivity.this, list);
							listview.setAdapter(adapter);
						}else{
							list.clear();
							list.addAll(listow.getContent());
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				// On a network failure the error message is toasted and the dialog closed, and the
				// list keeps its old contents.
				ToastUtil.showLongToast(MyFollowActivity.this, arg0.getMessage());
				progressDialog.dismiss();
			}
		});
	}
/**
 * 搜索关注的人的列表
 * @param page
 * @param rp
 * @param isLoad
 */
	private void getSearData(final int page,int rp,boolean isLoad){
		Map<String, String> params=new HashMap<String, String>();
		final int userid=new SharePreferenceUtil(this, "users").getInt("userid");
		String edtexts=tel.getText().toString();
		params.put("doctorId", ""+userid);
		params.put("value", edtexts);
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(rp));
		params.put("apiPassword", "API_PASSWORD_PLACEHOLDER");
		final ProgressDialog progressDialog=ProgressDialog.show(this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(this).post("https://api.clinic-service.example/svc//Doctor/Doctor.asmx/DoctorSearchDoctor", params, null, new Response.Listener<String>() {
			@Override
			public void onResponse(String res) {
				if(progressDialog.isShowing()&& progressDialog!=null){
					progressDialog.dismiss();
					try {
						requese = new String(res.getBytes("iso-8859-1"), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					final MyFollow listow=JSONObject.parseObject(requese,MyFollow.class);
					if(listow.getStatus()==1){
						// Search results replace both list and adapter, so a later getData takes
						// its else branch and clears this list in place.
						list=listow.getContent();
						adapter=new MyFollowAdapter(MyFollowActivity.this, list);
						listview.setAdapter(adapter);
					}else{
						// Any status other than 1 only shows a toast and leaves the current list
						// on screen.
						ToastUtil.showSortToast(MyFollowActivity.this, "没有找到你要搜搜的相关内容");
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				ToastUtil.showLongToast(MyFollowActivity.this, arg0.getMessage());
				progressDialog.dismiss();
			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.collection_sossuo:
			//隐藏软键盘
			View view=getWindow().peekDecorView();
			if (view != null) {
				InputMethodManager inputmanger=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			String content= tel.getText().toString();
			// StringUtils.isEmpty is true only for null or zero-length text, so a query made of
			// spaces is still sent.
			if(StringUtils.isEmpty(content)){
				ToastUtil.showSortToast(MyFollowActivity.this, "亲，搜搜内容不可以为空哦！");
			}else{
				getSearData(page, rp, false);
			}
			break;
		case R.id.follow_fanhui:
			finish();
			break;
		}
	}
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// The Handler is created on the main thread, so handleMessage runs there after 500 ms;
		// refreshFinish is called right after the request is queued, not when the response
		// arrives.
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				
				String content=tel.getText().toString();
				if(StringUtils.isEmpty(content)){
					getData(page, rp, false);
				}else{
					getSearData(page, rp, false);
				}
				
				pullToRefreshLayout.refreshFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 500);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
			   // Load-more refetches page 1 with a larger count instead of asking for the next
			   // page: 10 rows, then 15, then 20, so the whole list is replaced each time.
			   rp+=5;
			   String content=tel.getText().toString();
				if(StringUtils.isEmpty(content)){
					getData(page, rp, false);
				}else{
					getSearData(page, rp, false);
				}
				pullToRefreshLayout.loadmoreFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 500);
	}

	@Override
	protected void onDestroy() {
		// Closes any dialog still on screen so none stays attached to the destroyed window.
		for (ProgressDialog dialog : pendingDialogs) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}
