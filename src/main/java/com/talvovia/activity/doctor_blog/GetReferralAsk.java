/*
 * Shows a paged list of referral questions in a pull-to-refresh list: pulling down reloads page 1
 * and replaces the list, pulling up requests the next page and appends it. getmPatientMyData posts
 * page and count through VolleyHttpClient, decodes the reply into TuijianInfo, merges its content
 * into lists and binds MyQuestionFragmentAdapter on the first success. The page counter is
 * advanced before a load-more request and stepped back when that request fails or returns nothing,
 * so the next pull asks for the same page again. Tapping a row opens QuestionForm with that
 * question's doctor id and content.
 */
package com.talvovia.activity.doctor_blog;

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
import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @function 其中简单疑问的控制
 * 
 */
public class GetReferralAsk extends Fragment implements PullToRefreshLayout.OnPullListener {
	/**
	 * Each progress dialog shown is recorded so onDestroyView can dismiss any that are still open.
	 * Once its dialog is dismissed, a late response is ignored, because onResponse proceeds only
	 * while that dialog is showing.
	 */
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();
	private View view;
	/**
	 * Holds all loaded rows across pages. The adapter is built on this same list object, so the
	 * list is changed in place and never reassigned.
	 */
	private List<TuijianInfoList> lists = new ArrayList<TuijianInfoList>();

	private PullToRefreshLayout mSwipeLayout;
	private MyQuestionFragmentAdapter adapter;
	private PullableListView mListView;
	private String requese;
	private List<TuijianInfoList> list;

	private int total;
	private FragmentActivity fa;
	private int page = 1;
	/**
	 * Rows requested per page.
	 */
	private int rp = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is kept across onCreateView calls and detached from any old parent
		// first, because a View cannot be added to a second parent.
		if (view == null) {
			view = inflater.inflate(R.layout.activity_doctor_people_qi, null);
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		initView();
		// Each new view restarts at page 1 and reloads, replacing the list.
		page = 1;
		getmPatientMyData(page, rp, false);

		return view;
	}

	private void initView() {
		//监听
		mSwipeLayout = (PullToRefreshLayout) view.findViewById(R.id.mSwipeLayout);
		mSwipeLayout.setOnPullListener(this);
		// 显示列表
		mListView = (PullableListView) view
				.findViewById(R.id.techan_xListView);
		mListView
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// 列表显示的是全部已加载的数据
						TuijianInfoList fragmentVos = lists.get(position);

						Intent intent = new Intent();
						intent.putExtra("Ask_doctor_id",
								fragmentVos.getAskDoctorId());
						intent.putExtra("content",
								fragmentVos.getContent());
						intent.setClass(getActivity(), QuestionForm.class);
						startActivity(intent);
					}

				});

	}

	private void getmPatientMyData(int page, int rp, final boolean isLoad) {
		//利用hashmap使用http请求
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(rp));
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(
				getActivity(), "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);

		VolleyHttpClient.getInstance(getActivity())
				.post("https://app.patientcare.example/apple//AskDoctor/AskDoctor.asmx/GetReferralAskList", params, null,
						new Response.Listener<String>() {

							@Override
							public void onResponse(String res) {
								if (progressDialog.isShowing()
										&& progressDialog != null) {
									progressDialog.dismiss();
									try {
										//将json数据处理成字符串，所有字符声明为utf-8
										requese = new String(res.getBytes("iso-8859-1"), "utf-8");
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									//JSONObject类的parseObject方法直接将请求发回的结果转化为对象形式
									TuijianInfo question = JSONObject.parseObject(requese, TuijianInfo.class);
									// 1:成功
									if (question.getStatus() == 1) {
										// 服务器返回当前成功的数据
										list = question.getContent();
										// An empty page during load-more means there is nothing
										// further: when page went from 3 to 4 and no rows came
										// back, it returns to 3, so the next pull asks for page 4
										// again.
										if (isLoad && list.isEmpty()) {
											GetReferralAsk.this.page--;
										}
										// 拿到全部数据,不是加载更多就清空数据,添加到马上要加载的集合中去
										if (!isLoad) {
											lists.clear();
										}
										for (TuijianInfoList tuijianInfoList : list) {
											lists.add(tuijianInfoList);
										}
										// 判断是否有适配器
										if (adapter == null) {
											// 添加数据到适配器
											if (getActivity() == null) return;
											adapter = new MyQuestionFragmentAdapter(getActivity(), lists);
											mListView.setAdapter(adapter);
										} else {
											// 刷新适配器
											adapter.notifyDataSetChanged();
										}

									} else if (isLoad) {
										// A non-success status during load-more also rewinds the
										// page.
										GetReferralAsk.this.page--;
									}
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {

								// On a network error, the message is toasted, the dialog closes,
								// and a load-more rewinds the page.
								ToastUtil.showLongToast(getActivity(),
										error.getMessage());
								progressDialog.dismiss();
								if (isLoad) {
									GetReferralAsk.this.page--;
								}

							}
						});

	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// 下拉刷新操作
		new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// This runs 500 ms after the pull, on the main thread. refreshFinish is called as
				// soon as the request is sent, so the pull indicator closes before data arrives
				// and the progress dialog covers the wait.
				page = 1;
				getmPatientMyData(page, rp, false);

				// 千万别忘了告诉控件刷新完毕了哦！
				pullToRefreshLayout.refreshFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 500);
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		// 加载操作
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// page is advanced before the request, and getmPatientMyData rewinds it if that
				// page fails or comes back empty.
				page++;
				getmPatientMyData(page, rp, true);

				// 千万别忘了告诉控件加载完毕了哦！
				pullToRefreshLayout.loadmoreFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 500);
	}

	@Override
	public void onDestroyView() {
		for (ProgressDialog dialog : pendingDialogs) {
			dialog.dismiss();
		}
		super.onDestroyView();
	}
}
