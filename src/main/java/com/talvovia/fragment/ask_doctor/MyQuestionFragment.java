/*
 * Loads the user's questions page by page from the GetAskList service into a pull-to-refresh list;
 * tapping a row opens QuestionForm with that question. onCreateView, refresh and load more all
 * call one loader, which shows a tracked progress dialog and posts the request. A successful reply
 * then replaces or extends the backing list shared with the adapter. Load more advances page
 * before asking and the reply steps it back when nothing is added. onDestroyView dismisses every
 * dialog, after which late replies are ignored.
 */
package com.talvovia.fragment.ask_doctor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.Adapter.MyQuestionFragmentAdapter;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.TuijianInfo;
import com.talvovia.activity.vo.TuijianInfoList;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.QuestionForm;
import com.talvovia.patient.R;
import com.talvovia.pojo.MyQuestion;
import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyQuestionFragment extends Fragment implements PullToRefreshLayout.OnPullListener {
	/**
	 * Each request's dialog is kept so onDestroyView can close it; entries are never removed.
	 */
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();
	private int user_id = 1;
	private int count = 4;
	/**
	 * Page currently requested: load more raises it before the request, and an empty, failed or
	 * erroring load more lowers it again.
	 */
	private int page = 1;
	private int rp = 10;
	private View view;
	private PullableListView mListView;
	private PullToRefreshLayout mSwipeLayout;
	private MyQuestionFragmentAdapter adapter;
	private FragmentActivity fa;
	private Handler mHandler;
	private String requese;
	private List<TuijianInfoList> list;
	private List<MyQuestion> lists;
	/**
	 * Shared with the adapter and the click listener; cleared and refilled in place rather than
	 * replaced.
	 */
	private List<TuijianInfoList> listsTuijianInfoLists = new ArrayList<>();
	private int total;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated once and reused; detaching it from an earlier parent is required before handing
		// it to a new container.
		if (view == null) {
			view = inflater.inflate(R.layout.activity_doctor_people_qi, null);
		}
		final ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		fa = getActivity();
		lists = new ArrayList<>();
		initView();
		page = 1;
		getmPatientMyData(page, rp, false);
		return view;
	}

	/**
	 * 初始化相关资源
	 */
	private void initView() {
		mSwipeLayout = (PullToRefreshLayout) view.findViewById(R.id.mSwipeLayout);
		mSwipeLayout.setOnPullListener(this);
		mListView = (PullableListView) view.findViewById(R.id.techan_xListView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the tapped question's content and id to QuestionForm.
				TuijianInfoList fragmentVos = listsTuijianInfoLists.get(position);
				Intent intent = new Intent();
				intent.putExtra("content", fragmentVos.getContent());
				intent.putExtra("Ask_doctor_id", fragmentVos.getAskDoctorId());
				intent.setClass(getActivity(), QuestionForm.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 获取数据
	 */
	private void getmPatientMyData(int page, int rp, final boolean isLoad) {
		// isLoad false replaces the list (refresh); true appends to it (load more).
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(rp));
		params.put("apiPassword", "API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		// 请求服务器
		VolleyHttpClient.getInstance(getActivity()).post("https://app.clinic.example/service//AskDoctor/AskDoctor.asmx/GetAskList", params, null,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String res) {
						// Once onDestroyView has dismissed the dialog, the reply is dropped,
						// including any page rollback below.
						if (progressDialog.isShowing() && progressDialog != null) {
							progressDialog.dismiss();
							try {
								// Re-decodes the body's ISO-8859-1 bytes as UTF-8; on failure
								// requese keeps its previous value.
								requese = new String(res.getBytes("iso-8859-1"), "utf-8");
							} catch (UnsupportedEncodingException e1) {
								e1.printStackTrace();
							}
							TuijianInfo info = JSONObject.parseObject(requese,TuijianInfo.class);
							if(info.getStatus() == 1){
								list = info.getContent();
								// An empty load more undoes the increment: page 3 returning
								// nothing sets page back to 2, so the next pull asks for 3 again.
								if (isLoad && list.isEmpty()) {
									MyQuestionFragment.this.page--;
								}
								// Refresh clears old rows before the new page is appended.
								if (isLoad == false) {
									listsTuijianInfoLists.clear();
								}
								for (TuijianInfoList list : list) {
									listsTuijianInfoLists.add(list);
								}
								// Created on the first successful reply; later replies notify it
								// since it shares the list.
								if (adapter == null) {
									if (getActivity() == null) return;
									adapter = new MyQuestionFragmentAdapter(getActivity(),listsTuijianInfoLists);
									mListView.setAdapter(adapter);
								} else {
									adapter.notifyDataSetChanged();
								}
							} else if (isLoad) {
								// A load more with a non-success status also gives back its page.
								MyQuestionFragment.this.page--;
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToastUtil.showLongToast(getActivity(), arg0.getMessage());
						progressDialog.dismiss();
						// A failed load more rolls the page back so the same page is asked for
						// next time; a failed refresh leaves page at 1.
						if (isLoad) {
							MyQuestionFragment.this.page--;
						}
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
			@Override
			public void handleMessage(Message msg) {
				// Runs 500 ms after the pull; restarts at page 1 and ends the refresh animation
				// once the request is sent.
				page = 1;
				getmPatientMyData(page, rp, false);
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
				// Incremented before sending; the reply handling rolls this back when the load
				// adds nothing.
				page++;
				getmPatientMyData(page, rp, true);
				pullToRefreshLayout.loadmoreFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 500);
	}

	@Override
	public void onDestroyView() {
		// Dismisses all tracked dialogs so none outlives the view and later replies are skipped.
		for (ProgressDialog dialog : pendingDialogs) {
			dialog.dismiss();
		}
		super.onDestroyView();
	}
}
