/*
 * Loads recommended questions page by page from the GetRecommendAskList service and shows them in
 * a pull-to-refresh list, where a tap opens QuestionForm for that question. onCreateView and both
 * pull callbacks call one loader. It shows a progress dialog, posts the page request, and on
 * success either replaces or extends a backing list shared with the adapter. Pull gestures reach
 * the loader only after a 500 ms handler delay. Every dialog is tracked so onDestroyView can close
 * it, which also makes later replies be ignored.
 */
package com.talvovia.fragment.ask_doctor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.Adapter.TuiJiangInfoAdapter;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.TuijianInfo;
import com.talvovia.activity.vo.TuijianInfoList;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.QuestionForm;
import com.talvovia.patient.R;
import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComiteQuestionFragment extends Fragment implements View.OnClickListener, PullToRefreshLayout.OnPullListener {
	/**
	 * Entries are added per request and never removed, so onDestroyView also calls dismiss on
	 * dialogs already closed.
	 */
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();

	private View ask_doctor_view;
	private PullToRefreshLayout mSwipeLayout;
	/**
	 * Shared with the adapter and read by the click listener; it is cleared and refilled in place
	 * so the adapter keeps seeing the same list object.
	 */
	private List<TuijianInfoList> listsTuijianInfoLists = new ArrayList<>();
	private List<TuijianInfoList> infoLists;
	private PullableListView techan_xListView;
	private TuiJiangInfoAdapter infoAdapter;
	private String requese;
	/**
	 * Last page known to have data; load more asks for page + 1 and this only moves when that page
	 * returns items.
	 */
	private int page = 1;
	private int rp = 10;
	private int total;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated once and kept across view recreation; it must be detached from any
		// earlier parent before being returned, since a view can belong to only one parent.
		if (ask_doctor_view == null) {
			ask_doctor_view = inflater.inflate(R.layout.activity_doctor_people_qi, null);
		}
		final ViewGroup parent = (ViewGroup) ask_doctor_view.getParent();
		if (parent != null) {
			parent.removeView(ask_doctor_view);
		}
		initView();
		page = 1;
		getmDoctorDateInfo(page, rp, false);
		return ask_doctor_view;
	}

	/**
	 * 初始化相关资源
	 */
	private void initView() {
		mSwipeLayout = (PullToRefreshLayout) ask_doctor_view.findViewById(R.id.mSwipeLayout);
		mSwipeLayout.setOnPullListener(this);
		techan_xListView = (PullableListView) ask_doctor_view.findViewById(R.id.techan_xListView);
		techan_xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The tapped row's content and question id are passed to QuestionForm as extras.
				TuijianInfoList list = listsTuijianInfoLists.get(position);
				Intent intent = new Intent();
				intent.putExtra("content", list.getContent());
				intent.putExtra("Ask_doctor_id", list.getAskDoctorId());
				intent.setClass(getActivity(), QuestionForm.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		}
	}

	/**
	 * 获取数据
	 */
	private void getmDoctorDateInfo(final int page, int rp, final boolean isLoad) {
		// isLoad false means refresh (replace the list), true means load more (append); page is
		// final so the reply can record it.
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(rp));
		params.put("apiPassword", "API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		// 请求服务器
		VolleyHttpClient.getInstance(getActivity()).post("https://app.clinic.example/service//AskDoctor/AskDoctor.asmx/GetRecommendAskList", params, null,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String res) {
						// A reply is handled only while its dialog still shows, so one arriving
						// after onDestroyView dismissed the dialog is dropped.
						if (progressDialog.isShowing() && progressDialog != null) {
							progressDialog.dismiss();
							try {
								// The text is re-encoded as ISO-8859-1 bytes and decoded as UTF-8;
								// if that throws, requese keeps its previous value.
								requese = new String(res.getBytes("iso-8859-1"), "utf-8");
							} catch (UnsupportedEncodingException e1) {
								e1.printStackTrace();
							}
							TuijianInfo info = JSONObject.parseObject(requese,TuijianInfo.class);
							// Only status 1 changes the list; any other status leaves list and
							// page as they were.
							if(info.getStatus() == 1){
								infoLists = info.getContent();
								// Refresh empties the list first. A non-empty load more records
								// its page: with page 1 shown, load more asks for 2 and on results
								// sets page to 2; an empty reply leaves page at 1, so the next
								// pull asks for 2 again.
								if (isLoad == false) {
									listsTuijianInfoLists.clear();
								} else if (!infoLists.isEmpty()) {
									ComiteQuestionFragment.this.page = page;
								}
								for (TuijianInfoList list : infoLists) {
									listsTuijianInfoLists.add(list);
								}
								// The adapter is built on the first successful reply; later
								// replies only notify it, because it holds the same list.
								if (infoAdapter == null) {
									if (getActivity() == null) return;
									infoAdapter = new TuiJiangInfoAdapter(getActivity(),listsTuijianInfoLists);
									techan_xListView.setAdapter(infoAdapter);
								} else {
									infoAdapter.notifyDataSetChanged();
								}
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// Errors only toast and close the dialog; page needs no rollback since it
						// moves only on success.
						ToastUtil.showLongToast(getActivity(), arg0.getMessage());
						progressDialog.dismiss();
					}
				});
	}

	/**
	 * 刷新数据
	 */
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// 下拉刷新操作
		new Handler() {
			// Runs 500 ms after the pull on the looper of the thread that called onRefresh; it
			// restarts from page 1 and ends the refresh animation as soon as the request is sent.
			@Override
			public void handleMessage(Message msg) {
				page = 1;
				getmDoctorDateInfo(page, rp, false);
				// 千万别忘了告诉控件刷新完毕了哦！
				pullToRefreshLayout.refreshFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 500);
	}

	/**
	 * 加载数据
	 */
	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		// 加载操作
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Requests the page after the last confirmed one; loadmoreFinish follows
				// immediately, not when the reply comes.
				getmDoctorDateInfo(page + 1, rp, true);
				pullToRefreshLayout.loadmoreFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 500);
	}

	@Override
	public void onDestroyView() {
		// Closing every tracked dialog keeps none attached to a gone view and makes later replies
		// skip their handling.
		for (ProgressDialog dialog : pendingDialogs) {
			dialog.dismiss();
		}
		super.onDestroyView();
	}
}
