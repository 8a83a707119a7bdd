/*
 * Searches doctors by the text in the search box and shows the matches in a pull-to-refresh list,
 * where tapping a row opens WeiBoInfo for that doctor and blog. A search button click, a pull-down
 * and a pull-up all go through getSearData. It posts the text with page and count, decodes the
 * reply, and replaces list and the adapter together. Each request opens a progress dialog that is
 * recorded in pendingDialogs, so onDestroy can close any still open. Nothing in this class changes
 * page, so a pull-up asks for a longer first page instead of the next one.
 */
package com.talvovia.activity.ask_doctor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.Adapter.MyFollowAdapter;
import com.talvovia.activity.doctor_blog.WeiBoInfo;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.Content;
import com.talvovia.activity.vo.MyFollow;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;
import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 搜索我的医生
 */
public class ShearMyDoctor extends Activity implements View.OnClickListener,PullToRefreshLayout.OnPullListener {
	/**
	 * Holds every dialog getSearData has opened so onDestroy can dismiss them; entries are never
	 * removed, so it also keeps dialogs that were already dismissed.
	 */
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();
	private TextView aboute_shezhi;
	private EditText tel;//搜索框
	private Button collection_sossuo;// 搜索按钮
	private ImageView follow_fanhui;// 返回箭头
	private PullableListView listview;
	/**
	 * Rows from the latest successful reply; the item click listener indexes it by position, so it
	 * must match the adapter's contents exactly.
	 */
	private List<Content> list;
	private int page=1;
	/**
	 * Count sent with each request: it starts at 10 and each pull-up adds 5, so successive loads
	 * ask for 10, 15, 20 rows and so on.
	 */
	private int rp=10;
	private int total;
	private String requese;
	private MyFollowAdapter adapter;
	private PullToRefreshLayout mSwipeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_follow);
		initView();

	}

	// 初始化控件
	private void initView() {
		aboute_shezhi = (TextView) findViewById(R.id.aboute_shezhi);
		aboute_shezhi.setVisibility(View.INVISIBLE);
		listview = (PullableListView) findViewById(R.id.follow_listview);
		collection_sossuo = (Button) findViewById(R.id.collection_sossuo);
		collection_sossuo.setOnClickListener(this);
		follow_fanhui = (ImageView) findViewById(R.id.follow_fanhui);
		follow_fanhui.setOnClickListener(this);
		//搜索框
		tel=(EditText) findViewById(R.id.login_tel_number);
		mSwipeLayout=(PullToRefreshLayout) findViewById(R.id.mSwipeLayout);
		mSwipeLayout.setOnPullListener(this);
		
		//列表条目点击事件
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Indexing list by position holds because the adapter shown is always built from
				// this same list object.
				Content content = list.get(position);
				Intent intent=new Intent();
				intent.putExtra("id", content.getDoctorId());
				intent.putExtra("BlogId", content.getDoctorBlogId());
				intent.setClass(ShearMyDoctor.this, WeiBoInfo.class);
				startActivity(intent);
			}
		});	
    
	}
	/**
	 * Queues one asynchronous search for the current box text, sending page and rp as the page and
	 * count parameters; isFrist is not read, and the results arrive later through the listener
	 * callbacks.
	 */
	private void getSearData(int page,int rp,boolean isFrist ){
		Map<String,String> params=new HashMap<String,String>();
		params.put("value", tel.getText().toString());
		params.put("page", String.valueOf(page));
		params.put("count",String.valueOf(rp));
		params.put("apiPassword", "YOUR_API_PASSWORD");
		// The dialog is shown before the request is queued, and the response listener uses it as
		// the marker for whether the reply should still be applied.
		final ProgressDialog progressDialog = ProgressDialog.show(ShearMyDoctor.this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(this).post("https://app.example/service//Doctor/Doctor.asmx/SearchAllDoctor", params, null, new Response.Listener<String>() {

			@Override
			public void onResponse(String res) {
				// A reply is applied only while its dialog is still showing; after onDestroy has
				// dismissed it, the response is dropped without touching the views.
				if (progressDialog.isShowing() && progressDialog != null) {
					progressDialog.dismiss();
					try {
						// ISO-8859-1 maps each char up to 0xFF to one byte, so re-reading those
						// bytes as UTF-8 recovers text that was decoded as Latin-1 on arrival.
						requese = new String(res.getBytes("iso-8859-1"),"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// fastjson maps the JSON onto MyFollow; status 1 means results, and any other
					// status shows a not-found toast and leaves the previous rows on screen.
					MyFollow listow=JSONObject.parseObject(requese, MyFollow.class);
					if(listow.getStatus()==1 ){
						// The list is replaced, not appended to, and a fresh adapter is set in
						// both branches, so the view shows exactly this reply's rows.
						list=listow.getContent();
						if (adapter == null) {
							adapter = new MyFollowAdapter(ShearMyDoctor.this, list);
							listview.setAdapter(adapter);
						} else {
							adapter = new MyFollowAdapter(ShearMyDoctor.this, list);
							listview.setAdapter(adapter);
						}

					}else{
						ToastUtil.showSortToast(ShearMyDoctor.this, "没有找到你要搜搜的相关内容");
					}
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				// On a network or server error, the error message is toasted and the dialog is
				// closed; list keeps its previous contents.
				ToastUtil.showLongToast(ShearMyDoctor.this, arg0.getMessage());
				progressDialog.dismiss();
			}
		});
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collection_sossuo:
			//隐藏输入框
			View view = getWindow().peekDecorView();
			// peekDecorView returns null before the window has a view, and the keyboard can only
			// be hidden through a window token.
			if (view != null) {
				InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			//获取搜索框的内容
			String content = tel.getText().toString();
			// StringUtils.isEmpty treats null and a zero-length string as empty, so text made only
			// of spaces is still sent as a search.
			if (StringUtils.isEmpty(content)) {
				ToastUtil.showSortToast(this, "亲，搜搜内容不可以为空哦！");
			} else {
				getSearData(page, rp, false);
			}
			break;
		case R.id.follow_fanhui:
			finish();
			break;
		default:
			break;
		}

	}

	// 下拉刷新
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// The Handler is created on the main thread and runs the body 500 ms later. refreshFinish
		// is called right after the request is queued, not when the reply comes back.
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String content = tel.getText().toString();
				if (!StringUtils.isEmpty(content)) {
					getSearData(page, rp, false);
				}
				pullToRefreshLayout.refreshFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 500);
	}

	// 上拉加载
	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// rp grows before the empty check, so a pull-up on an empty box still enlarges the
				// count for the next search.
				rp = rp + 5;
				String content = tel.getText().toString();
				if (!StringUtils.isEmpty(content)) {
					getSearData(page, rp, false);
				}
				pullToRefreshLayout.loadmoreFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 500);

	}

	@Override
	protected void onDestroy() {
		// Dismissing every recorded dialog here closes those tied to this window and makes any
		// late reply fail the isShowing check.
		for (ProgressDialog dialog : pendingDialogs) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}
