/*
 * Loads the hot forum topic list and shows it in a ListView. Each onResume posts the page and
 * count parameters to the hot-forum endpoint while a progress dialog is shown. The reply is
 * decoded again as UTF-8, parsed by fastjson into GroupInfoActivityVo, and on status 1 its content
 * list is bound through GroupInfoAdapter. Tapping a row opens ChronicDiseaseActivity for that
 * row's forum id. Each dialog is kept in pendingDialogs so that onDestroyView can dismiss every
 * one of them.
 */
package com.talvovia.fragment.disease_house;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.ChronicDisease.ChronicDiseaseActivity;
import com.talvovia.activity.Adapter.GroupInfoAdapter;
import com.talvovia.activity.vo.GroupInfoActivityVo;
import com.talvovia.activity.vo.GroupInfoActivityVoList;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ArrayList;

public class HottestTopicFragemnt extends Fragment {
	/**
	 * Every progress dialog this fragment opens is added here, so none is left on screen after the
	 * view is destroyed.
	 */
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();
	private View view ;
	private ListView  grou_info_listview;
	private String requese;
	/**
	 * Set only by a successful response; the click listener indexes it by row position, so it must
	 * be the same list the adapter was built from.
	 */
	private List<GroupInfoActivityVoList> activityVoLists;
	//分页用
	private GroupInfoAdapter adapter;
	/**
	 * Sent as "page" and "count": page 1 with rp 10 asks the server for the first ten topics.
	 */
	private int page = 1;
	private int total;
	private int rp = 10;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.hottesttop, null);
		initView ();
		
		return view;
	}

	private void initView() {
		grou_info_listview = (ListView) view.findViewById(R.id.grou_info_listview);
		grou_info_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row position maps straight into activityVoLists because the adapter was
				// built from that list.
				GroupInfoActivityVoList activityVoList = activityVoLists.get(position);
				Intent intent = new Intent();
				intent.putExtra("forumId", activityVoList.getForum_id());
				intent.putExtra("postion", 1);
				intent.setClass(getActivity(), ChronicDiseaseActivity.class);
				startActivity(intent);
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from ChronicDiseaseActivity fetches the list again
		// and builds a fresh adapter.
		getmDoctorQuxiaoDateInfo();
	}
	
	
	private void getmDoctorQuxiaoDateInfo() {
		Map<String, String> params = new HashMap<String, String>();							
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(rp));	
		params.put("apiPassword", "YOUR_API_PASSWORD");
		//显示一个ProgressDialog
		final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "请稍后...", "正在加载...");								
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(getActivity()).post("https://app.patient-service.example/service//Disease/Disease.asmx/GetHotFormList",params,null,
			new Response.Listener<String>() {
				@Override
				public void onResponse(String res) {
					// The body is used only while this request's dialog is still showing; once
					// onDestroyView has dismissed it, the late reply is ignored.
					if (progressDialog.isShowing() && progressDialog != null){
						progressDialog.dismiss();
						// the body arrives decoded as ISO-8859-1; decode it again as UTF-8
						try {
							// If decoding throws, requese keeps its earlier value, which is null
							// before the first reply.
							requese= new String (res.getBytes("iso-8859-1"),"utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						GroupInfoActivityVo question = JSONObject.parseObject(requese,GroupInfoActivityVo.class);
						if (question.getStatus()==1) {
							activityVoLists = question.getContent();
							// The fragment may have detached while the request was in flight, and
							// the adapter needs a live activity.
							if (getActivity() == null) return;
							adapter = new GroupInfoAdapter(getActivity(), activityVoLists);
							grou_info_listview.setAdapter(adapter);
						}
					}
				}
			},new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError arg0) {
					// A failed request only closes the dialog, so the list keeps whatever it
					// showed before.
					progressDialog.dismiss();
				}
			});
		
		
	}

	@Override
	public void onDestroyView() {
		for (ProgressDialog dialog : pendingDialogs) {
			dialog.dismiss();
		}
		super.onDestroyView();
	}
}
