/*
 * Shows eight fixed disease groups, each with an image and a follow toggle, plus a list of hot
 * groups. Each onResume calls getmDoctorDate, which posts the user id from the "users" preferences
 * and sets each toggle's icon and groupNAttended flag from the reply; the hot list then fills the
 * ListView. A toggle tap puts its group id into the shared params field, then calls the follow or
 * unfollow request and flips the flag at once. Both requests end by calling getmDoctorDate again,
 * so icons and flags settle to the server's answer. Every dialog is kept so that onDestroyView can
 * dismiss it.
 */
package com.talvovia.fragment.disease_house;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.ChronicDisease.ChronicDiseaseActivity;
import com.talvovia.ChronicDisease.GroupInfoActivity;
import com.talvovia.activity.Adapter.DiseaseGroupsAdapter;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.DiseaseGroup;
import com.talvovia.activity.vo.DiseaseGroups;
import com.talvovia.activity.vo.DiseaseGroupsList;
import com.talvovia.activity.vo.IsValidVo;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ArrayList;

public class MyTeamFragment extends Fragment implements View.OnClickListener {
	/**
	 * Collects every progress dialog shown by the three requests, so onDestroyView can close any
	 * that are still open.
	 */
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();

	private View dh_view;
	private FragmentActivity fragmentActivity;
	/**
	 * Shared by the follow and unfollow requests: onClick writes "groupId" here first, and the
	 * request method then adds id, type and apiPassword before sending. Each key is written again
	 * on every call, so values from an earlier tap are replaced.
	 */
	private Map<String, String> params = new HashMap<String, String>();
	private ImageView image1, image1_add;
	private ImageView image2, image2_add;
	private ImageView image3, image3_add;
	private ImageView image4, image4_add;
	private ImageView image5, image5_add;
	private ImageView image6, image6_add;
	private ImageView image7, image7_add;
	private ImageView image8, image8_add;
	// 判断是否已关注该组
	private int group1Attended;
	/**
	 * Each flag is 1 when its group is followed and 0 when not. onClick uses it to choose between
	 * the follow and unfollow request, and getmDoctorDate resets it from the server.
	 */
	private int group2Attended;
	private int group3Attended;
	private int group4Attended;
	private int group5Attended;
	private int group6Attended;
	private int group7Attended;
	private int group8Attended;
	/**
	 * A single buffer shared by all three response handlers; each one writes it and reads it back
	 * straight away on the main thread.
	 */
	private String requese;
	private ListView myteam_listview;
	/**
	 * Comes from the reply's hot list, not from its content list; the click listener indexes it by
	 * row position.
	 */
	private List<DiseaseGroupsList> groupsLists;
	private DiseaseGroupsAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		dh_view = inflater.inflate(R.layout.activity_disease_house_team, null);
		initView();
		// The list is looked up after initView, but before any adapter exists; the first reply
		// from getmDoctorDate attaches one.
		myteam_listview = (ListView) dh_view.findViewById(R.id.myteam_listview);
		myteam_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Valid only after a reply has set groupsLists and the adapter built from it,
				// which is the only way rows appear.
				DiseaseGroupsList diseaseGroupsList = groupsLists.get(position);
				Intent intent = new Intent();
				intent.putExtra("forumId", diseaseGroupsList.getForumId());
				intent.setClass(getActivity(), ChronicDiseaseActivity.class);
				startActivity(intent);
			}
		});

		return dh_view;
	}

	private void initView() {
		image1 = (ImageView) dh_view.findViewById(R.id.image1);
		image1.setOnClickListener(this);
		image1_add = (ImageView) dh_view.findViewById(R.id.image1_add);
		image1_add.setOnClickListener(this);

		image2 = (ImageView) dh_view.findViewById(R.id.image2);
		image2.setOnClickListener(this);
		image2_add = (ImageView) dh_view.findViewById(R.id.image2_add);
		image2_add.setOnClickListener(this);

		image3 = (ImageView) dh_view.findViewById(R.id.image3);
		image3.setOnClickListener(this);
		image3_add = (ImageView) dh_view.findViewById(R.id.image3_add);
		image3_add.setOnClickListener(this);

		image4 = (ImageView) dh_view.findViewById(R.id.image4);
		image4.setOnClickListener(this);
		image4_add = (ImageView) dh_view.findViewById(R.id.image4_add);
		image4_add.setOnClickListener(this);

		image5 = (ImageView) dh_view.findViewById(R.id.image5);
		image5.setOnClickListener(this);
		image5_add = (ImageView) dh_view.findViewById(R.id.image5_add);
		image5_add.setOnClickListener(this);

		image6 = (ImageView) dh_view.findViewById(R.id.image6);
		image6.setOnClickListener(this);
		image6_add = (ImageView) dh_view.findViewById(R.id.image6_add);
		image6_add.setOnClickListener(this);

		image7 = (ImageView) dh_view.findViewById(R.id.image7);
		image7.setOnClickListener(this);
		image7_add = (ImageView) dh_view.findViewById(R.id.image7_add);
		image7_add.setOnClickListener(this);

		image8 = (ImageView) dh_view.findViewById(R.id.image8);
		image8.setOnClickListener(this);
		image8_add = (ImageView) dh_view.findViewById(R.id.image8_add);
		image8_add.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Two cases per group. imageN opens GroupInfoActivity with int extra groupId N. imageN_add
		// toggles following for group N.
		switch (v.getId()) {
		case R.id.image1:
			Intent intent = new Intent();
			intent.setClass(getActivity(), GroupInfoActivity.class);
			intent.putExtra("groupId", 1);
			startActivity(intent);
			break;
		case R.id.image1_add:
			// The flag flips before the server answers. Example: group 3 with flag 0 sets groupId
			// "3", sends AttentionGroup and sets the flag to 1; the reload that follows then
			// writes the server's value over it.
			if (group1Attended == 0) { // 没有关注时
				params.put("groupId", "1");
				getmDoctorDateInfo();
				group1Attended = 1;
			} else {
				params.put("groupId", "1");
				getmDoctorQuxiaoDateInfo();
				group1Attended = 0;
			}
			break;
		case R.id.image2:
			intent = new Intent();
			intent.setClass(getActivity(), GroupInfoActivity.class);
			intent.putExtra("groupId", 2);
			startActivity(intent);
			break;
		case R.id.image2_add:
			if (group2Attended == 0) {
				params.put("groupId", "2");
				getmDoctorDateInfo();
				group2Attended = 1;
			} else {
				params.put("groupId", "2");
				getmDoctorQuxiaoDateInfo();
				group2Attended = 0;
			}
			break;
		case R.id.image3:
			intent = new Intent();
			intent.setClass(getActivity(), GroupInfoActivity.class);
			intent.putExtra("groupId", 3);
			startActivity(intent);
			break;
		case R.id.image3_add:
			if (group3Attended == 0) {
				params.put("groupId", "3");
				getmDoctorDateInfo();
				group3Attended = 1;
			} else {
				params.put("groupId", "3");
				getmDoctorQuxiaoDateInfo();
				group3Attended = 0;
			}
			break;
		case R.id.image4:
			intent = new Intent();
			intent.setClass(getActivity(), GroupInfoActivity.class);
			intent.putExtra("groupId", 4);
			startActivity(intent);
			break;
		case R.id.image4_add:
			if (group4Attended == 0) {
				params.put("groupId", "4");
				getmDoctorDateInfo();
				group4Attended = 1;
			} else {
				params.put("groupId", "4");
				getmDoctorQuxiaoDateInfo();
				group4Attended = 0;
			}
			break;
		case R.id.image5:
			intent = new Intent();
			intent.setClass(getActivity(), GroupInfoActivity.class);
			intent.putExtra("groupId", 5);
			startActivity(intent);

			break;
		case R.id.image5_add:
			if (group5Attended == 0) {
				params.put("groupId", "5");
				getmDoctorDateInfo();
				group5Attended = 1;
			} else {
				params.put("groupId", "5");
				getmDoctorQuxiaoDateInfo();
				group5Attended = 0;
			}
			break;

		case R.id.image6:
			intent = new Intent();
			intent.setClass(getActivity(), GroupInfoActivity.class);
			intent.putExtra("groupId", 6);
			startActivity(intent);
			break;
		case R.id.image6_add:
			if (group6Attended == 0) {
				params.put("groupId", "6");
				getmDoctorDateInfo();
				group6Attended = 1;
			} else {
				params.put("groupId", "6");
				getmDoctorQuxiaoDateInfo();
				group6Attended = 0;
			}
			break;
		case R.id.image7:
			intent = new Intent();
			intent.setClass(getActivity(), GroupInfoActivity.class);
			intent.putExtra("groupId", 7);
			startActivity(intent);
			break;
		case R.id.image7_add:
			if (group7Attended == 0) {
				params.put("groupId", "7");
				getmDoctorDateInfo();
				group7Attended = 1;
			} else {
				params.put("groupId", "7");
				getmDoctorQuxiaoDateInfo();
				group7Attended = 0;
			}
			break;
		case R.id.image8:
			intent = new Intent();
			intent.setClass(getActivity(), GroupInfoActivity.class);
			intent.putExtra("groupId", 8);
			startActivity(intent);
			break;
		case R.id.image8_add:
			if (group8Attended == 0) {
				params.put("groupId", "8");
				getmDoctorDateInfo();
				group8Attended = 1;
			} else {
				params.put("groupId", "8");
				getmDoctorQuxiaoDateInfo();
				group8Attended = 0;
			}
			break;
		default:
			break;
		}

	}

	// 得到疾病小组数据——————————————————用来判断图片

	private void getmDoctorDate() {
		// A local map shadows the params field, so the groupId left there by a toggle tap is not
		// sent with this request.
		Map<String, String> params = new HashMap<String, String>();
		SharePreferenceUtil sp = new SharePreferenceUtil(getActivity(), "users");
		// The user id saved in the "users" preferences identifies whose follow states come back.
		int userid = sp.getInt("userid");

		params.put("id", userid + "");
		params.put("type", "1");
		params.put("apiPassword", "YOUR_API_PASSWORD");

		// 显示一个ProgressDialog
		final ProgressDialog progressDialog = ProgressDialog.show(
				getActivity(), "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient
				.getInstance(getActivity())
				.post("https://app.patient-service.example/service//Disease/Disease.asmx/GetDiseaseGroup",
						params, null, new Response.Listener<String>() {
							@Override
							public void onResponse(String res) {
								// Handles the reply only while its dialog is still up; after
								// onDestroyView has dismissed it, the reply is skipped and no
								// views are touched.
								if (progressDialog.isShowing()
										&& progressDialog != null) {
									progressDialog.dismiss();
									// the body arrives decoded as ISO-8859-1; decode it again as UTF-8
									try {
										// If decoding throws, requese keeps the previous reply's
										// text and that text is parsed instead.
										requese = new String(res.getBytes("iso-8859-1"), "utf-8");
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									DiseaseGroup question = JSONObject.parseObject(requese,	DiseaseGroup.class);
									if (question.getStatus() == 1) {
										// The content list drives the eight follow icons, and the
										// hot list feeds the ListView below them.
										List<DiseaseGroups> groups = question.getContent();
										groupsLists = question.getHotList();
										// The body reads fixed positions 0 to 7, so the content
										// list must hold at least eight entries, ordered as groups
										// 1 to 8. Position k counts as followed only when its id
										// is k+1 and isAttention is 1. For example, get(2) with id
										// 3 and isAttention 1 shows the followed icon on
										// image3_add and sets group3Attended to 1; any other pair
										// resets it to 0.
										for (int i = 0; i < groups.size(); i++) {
											// 判断组的id是否存在
											if (groups.get(0).getGroupId() == 1
													&& groups.get(0).getIsAttention() == 1) {
												image1_add.setImageResource(R.drawable.yiguanzhu_icon);
												group1Attended = 1;
											} else {
												image1_add.setImageResource(R.drawable.disease_house_icon);
												group1Attended = 0;
											}
											if (groups.get(1).getGroupId() == 2
													&& groups.get(1).getIsAttention() == 1) {
												image2_add
														.setImageResource(R.drawable.yiguanzhu_icon);
												group2Attended = 1;
											} else {
												image2_add.setImageResource(R.drawable.disease_house_icon);
												group2Attended = 0;
											}
											if (groups.get(2).getGroupId() == 3
													&& groups.get(2).getIsAttention() == 1) {
												image3_add
														.setImageResource(R.drawable.yiguanzhu_icon);
												group3Attended = 1;
											} else {
												image3_add.setImageResource(R.drawable.disease_house_icon);
												group3Attended = 0;
											}
											if (groups.get(3).getGroupId() == 4
													&& groups.get(3).getIsAttention() == 1) {
												image4_add
														.setImageResource(R.drawable.yiguanzhu_icon);
												group4Attended = 1;
											} else {
												image4_add.setImageResource(R.drawable.disease_house_icon);
												group4Attended = 0;
											}
											if (groups.get(4).getGroupId() == 5
													&& groups.get(4).getIsAttention() == 1) {
												image5_add
														.setImageResource(R.drawable.yiguanzhu_icon);
												group5Attended = 1;
											} else {
												image5_add.setImageResource(R.drawable.disease_house_icon);
												group5Attended = 0;
											}
											if (groups.get(5).getGroupId() == 6
													&& groups.get(5).getIsAttention() == 1) {
												image6_add
														.setImageResource(R.drawable.yiguanzhu_icon);
												group6Attended = 1;
											} else {
												image6_add.setImageResource(R.drawable.disease_house_icon);
												group6Attended = 0;
											}
											if (groups.get(6).getGroupId() == 7
													&& groups.get(6).getIsAttention() == 1) {
												image7_add
														.setImageResource(R.drawable.yiguanzhu_icon);
												group7Attended = 1;
											} else {
												image7_add.setImageResource(R.drawable.disease_house_icon);
												group7Attended = 0;
											}
											if (groups.get(7).getGroupId() == 8
													&& groups.get(7).getIsAttention() == 1) {
												image8_add
														.setImageResource(R.drawable.yiguanzhu_icon);
												group8Attended = 1;
											} else {
												image8_add.setImageResource(R.drawable.disease_house_icon);
												group8Attended = 0;
											}
										}
										// The fragment may have detached while the request ran,
										// and the adapter needs a live activity.
										if (getActivity() == null) return;
										adapter = new DiseaseGroupsAdapter(getActivity(), groupsLists);
										myteam_listview.setAdapter(adapter);
									}
									// Also runs when the status is not 1: an adapter left from an
									// earlier load is refreshed over its existing list.
									if (adapter != null) {
										adapter.notifyDataSetChanged();
									}
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// Shows Volley's error message and closes the dialog; icons and
								// flags keep their last values, including a flag already flipped
								// by onClick.
								ToastUtil.showLongToast(getActivity(),
										error.getMessage());
								progressDialog.dismiss();
							}
						});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads follow states and the hot list, so changes made in
		// GroupInfoActivity or ChronicDiseaseActivity show up on return.
		getmDoctorDate();
	}

	// 关注操作
	private void getmDoctorDateInfo() {
		// Unlike getmDoctorDate, this request uses the params field, so the groupId set by onClick
		// goes with it.
		SharePreferenceUtil sp = new SharePreferenceUtil(getActivity(), "users");
		int userid = sp.getInt("userid");
		params.put("id", userid + "");
		params.put("type", "1");
		params.put("apiPassword", "YOUR_API_PASSWORD");
		// 显示一个ProgressDialog
		final ProgressDialog progressDialog = ProgressDialog.show(
				getActivity(), "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient
				.getInstance(getActivity())
				.post("https://app.patient-service.example/service//Disease/Disease.asmx/AttentionGroup",
						params, null, new Response.Listener<String>() {
							@Override
							public void onResponse(String res) {
								if (progressDialog.isShowing()
										&& progressDialog != null) {
									progressDialog.dismiss();
									// the body arrives decoded as ISO-8859-1; decode it again as UTF-8
									try {
										requese = new String(res.getBytes("iso-8859-1"), "utf-8");
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									IsValidVo question = JSONObject.parseObject(requese, IsValidVo.class);
									if (question.getStatus() == 1) {
										// On success the group data is reloaded, so the icon
										// changes from the server's reply rather than from the
										// local flag.
										getmDoctorDate();
									} else {
										// On failure, the server's reason is shown and the group
										// status is fetched again, so the optimistic flag set in
										// onClick follows the server state.
										ToastUtil.showSortToast(getActivity(), question.getReason());
										getmDoctorDate();
									}
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								ToastUtil.showLongToast(getActivity(),
										error.getMessage());
								progressDialog.dismiss();
							}
						});

	}

	// 取消关注操作
	private void getmDoctorQuxiaoDateInfo() {
		// Uses the same shared params field as the follow request, so the groupId set by onClick
		// selects the group to unfollow.
		SharePreferenceUtil sp = new SharePreferenceUtil(getActivity(), "users");
		int userid = sp.getInt("userid");
		params.put("id", userid + "");
		params.put("type", "1");
		params.put("apiPassword", "YOUR_API_PASSWORD");
		// 显示一个ProgressDialog
		final ProgressDialog progressDialog = ProgressDialog.show(
				getActivity(), "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient
				.getInstance(getActivity())
				.post("https://app.patient-service.example/service//Disease/Disease.asmx/CancelAttentionGroup",
						params, null, new Response.Listener<String>() {
							@Override
							public void onResponse(String res) {
								if (progressDialog.isShowing()
										&& progressDialog != null) {
									progressDialog.dismiss();
									// the body arrives decoded as ISO-8859-1; decode it again as UTF-8
									try {
										requese = new String(res.getBytes("iso-8859-1"), "utf-8");
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									IsValidVo question = JSONObject.parseObject(requese, IsValidVo.class);
									if (question.getStatus() == 1) {
										// Success and failure both end in a reload, so the local
										// flag flipped in onClick is overwritten with the server's
										// value either way.
										getmDoctorDate();
									} else {
										ToastUtil.showSortToast(getActivity(), question.getReason());
										getmDoctorDate();
									}
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// A network error leaves the flag flipped by onClick in place
								// until the next reload on resume.
								ToastUtil.showLongToast(getActivity(),
										error.getMessage());
								progressDialog.dismiss();
							}
						});

	}

	@Override
	public void onDestroyView() {
		// Dismisses every dialog ever shown, including ones already closed, so no window stays
		// attached after the view is destroyed.
		for (ProgressDialog dialog : pendingDialogs) {
			dialog.dismiss();
		}
		super.onDestroyView();
	}
}
