/*
 * Sets up a collection search screen: a search box, a search button, a back arrow and a
 * swipe-refresh list whose rows open DoctorTheLineInfo with the row's ActivityId. No network
 * request is made in this class. The search button only hides the keyboard and warns when the box
 * is empty. A swipe refresh waits one second, raises rp by 5 and stops the spinner.
 */
package com.talvovia.activity.ask_doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovia.activity.Adapter.MyCollectionAdapter;
import com.talvovia.activity.doctor_blog.DoctorTheLineInfo;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.view.RefreshLayout;
import com.talvovia.activity.vo.Getmarkblogs;
import com.talvovia.patient.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 搜索我的收藏
 */
public class ShearMyDoctorActivity extends Activity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
	private TextView aboute_shezhi;
	private EditText login_tel_number;
	private Button collection_sossuo;// 查询按钮
	private ImageView collection_fanhui;// 返回按钮
	private RefreshLayout mSwipeLayout;
	private static final int REFRESH_COMPLETE = 0X110;
	private ListView listview;
	/**
	 * Rows that the item listener indexes by position; this list must hold the same items, in the
	 * same order, as the list view displays.
	 */
	private List<Getmarkblogs> content;
	private int page = 1;
	/**
	 * Count value raised by 5 on every swipe refresh, e.g. 10 becomes 15 after the first pull;
	 * page is not changed anywhere here.
	 */
	private int rp = 10;
	private String requese;
	private MyCollectionAdapter adapter;
	private int total;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_collections);
		initView();

	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		aboute_shezhi = (TextView) findViewById(R.id.aboute_shezhi);
		aboute_shezhi.setVisibility(View.INVISIBLE);
		listview = (ListView) findViewById(R.id.collection_listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped row's ActivityId is the only value passed to DoctorTheLineInfo.
				Getmarkblogs getmarkblogs = content.get(position);
				Intent intent = new Intent();
				intent.setClass(ShearMyDoctorActivity.this, DoctorTheLineInfo.class);
				intent.putExtra("ActivityId", getmarkblogs.getActivityId());
				startActivity(intent);
			}
		});
		login_tel_number = (EditText) findViewById(R.id.login_tel_number);
		collection_sossuo = (Button) findViewById(R.id.collection_sossuo);
		collection_sossuo.setOnClickListener(this);
		collection_fanhui = (ImageView) findViewById(R.id.collection_fanhui);
		collection_fanhui.setOnClickListener(this);
		// 上拉加载下拉刷新
		mSwipeLayout = (RefreshLayout) findViewById(R.id.mSwipeLayout);
		mSwipeLayout.setOnRefreshListener(this);
		// setColorScheme makes the refresh spinner cycle through these four colors while it is
		// showing.
		mSwipeLayout.setColorScheme(android.R.color.holo_red_light, android.R.color.holo_green_light,
				android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
	}

	@Override
	public void onRefresh() {
		// postDelayed runs the body on the UI thread after 1000 ms, which keeps the spinner
		// visible for about a second before setRefreshing(false) hides it.
		mSwipeLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				rp = rp + 5;
				String content = login_tel_number.getText().toString();
				StringUtils.isEmpty(content);
				mSwipeLayout.setRefreshing(false);
			}
		}, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collection_sossuo:
			// 隐藏输入框
			View view = getWindow().peekDecorView();
			// peekDecorView gives null before the window has a view, and the keyboard can only be
			// hidden through its window token.
			if (view != null) {
				InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			// 获取搜索框的内容
			String Contents = login_tel_number.getText().toString();
			// Only the empty case gives feedback; non-empty text starts no search in this method.
			if (StringUtils.isEmpty(Contents)) {
				ToastUtil.showSortToast(this, "亲。搜搜内容不可以为空哦!");
			}
			break;
		case R.id.collection_fanhui:
			finish();
			break;
		default:
			break;
		}

	}

}
