/*
 * Shows a paged list of doctor activities with pull-to-refresh and load-more. Each request posts
 * the stored user id, a page number and a page size. A page-1 request replaces the accumulated
 * rows, and a load-more request appends to them. A failed or empty load-more steps page back, so
 * the next pull asks for the same page again. The root view and the accumulated rows survive view
 * recreation, so the adapter and the click listener keep pointing at the same rows. Progress
 * dialogs are collected and dismissed in onDestroyView.
 */
package com.talvovia.fragment.doctor_blog;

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
import com.talvovia.activity.Adapter.UnderlineActivityAdapter;
import com.talvovia.activity.doctor_blog.DoctorTheLineInfo;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.DoctorBlogActivtiyFragmentVO;
import com.talvovia.activity.vo.DoctorBlogActivtiyFragmentVos;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;
import com.talvovia.pojo.DoctorActivity;
import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医生圈的专栏
 */

public class DoctorBlogActivtiyFragment extends Fragment implements PullToRefreshLayout.OnPullListener {
    /**
     * Every progress dialog shown by a request, kept so onDestroyView can close any that are still
     * open.
     */
    private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();
    private View view;
    public LayoutInflater li;
    private PullableListView mListView;
    private List<DoctorActivity> dlist;
    private PullToRefreshLayout mSwipeLayout;
    private FragmentActivity fa;
    private UnderlineActivityAdapter adapter;
    /**
     * Only the rows of the most recent successful page.
     */
    private List<DoctorBlogActivtiyFragmentVos> list;
    /**
     * All rows loaded so far; this is the adapter's data and what click positions index.
     */
    private List<DoctorBlogActivtiyFragmentVos> lists;
    private int total;
    private int count = 4;
    private String requese;
    private int userId = 48;
    /**
     * Current 1-based page: refresh resets it to 1, load-more increments it, and failed or empty
     * load-mores decrement it again.
     */
    private int page = 1;
    /**
     * Page size, sent to the service as count.
     */
    private int rp = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once and reused when onCreateView runs again.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_doctor_people_qi, null);
        }
        // A reused view may still be attached to its old parent; detaching it here keeps the
        // framework from throwing when it adds the view to the new container.
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
        this.li = inflater;
        this.fa = this.getActivity();
        dlist = new ArrayList<DoctorActivity>();
        mSwipeLayout = (PullToRefreshLayout) view.findViewById(R.id.mSwipeLayout);
        mSwipeLayout.setOnPullListener(this);
        mListView = (PullableListView) view.findViewById(R.id.techan_xListView);
        // Created only once, so accumulated rows and the existing adapter's data survive view
        // recreation.
        if (lists == null) {
            lists = new ArrayList<>();
        }
        // Every onCreateView starts over at page 1, and that page-1 response replaces lists.
        page = 1;
        getmWeiboPatientData(page, rp, false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // lists backs the adapter, so the clicked position maps to the same row.
                DoctorBlogActivtiyFragmentVos doctorActivity = lists.get(position);
                Intent it = new Intent();
                it.setClass(getActivity(), DoctorTheLineInfo.class);
                // Only the row's activity id is passed on, under the key ActivityId.
                it.putExtra("ActivityId", doctorActivity.getActivityId());
                startActivity(it);
            }
        });
        return view;
    }

    /**
     * The page and rp parameters shadow the fields of the same names, and isLoad selects append
     * (true) or replace (false). For example, page 3 with rp 10 posts page=3 and count=10.
     */
    private void getmWeiboPatientData(final int page, final int rp, final boolean isLoad) {
        Map<String, String> map = new HashMap<String, String>();
        // The user id sent is read from the "users" preferences under "userid"; the userId field
        // is not used here.
        int userid = new SharePreferenceUtil(getActivity(), "users").getInt("userid");
        map.put("userId", userid + "");
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(rp));
        map.put("apiPassword", "<API_PASSWORD>");
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "请稍后...", "正在加载...");
        pendingDialogs.add(progressDialog);
        VolleyHttpClient.getInstance(getActivity()).post("https://app.clinic.example/svc//Doctor/Doctor.asmx/GetActivityList", map, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Responses that arrive after their dialog was dismissed, such as after
                // onDestroyView, are dropped.
                if (progressDialog.isShowing() && progressDialog != null) {
                    progressDialog.dismiss();
                    try {
                        // 响应按 iso-8859-1 解码，转回 utf-8
                        requese = new String(response.getBytes("iso-8859-1"), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    DoctorBlogActivtiyFragmentVO question = JSONObject.parseObject(requese, DoctorBlogActivtiyFragmentVO.class);
                    // Status 1 marks success; other statuses leave the rows unchanged.
                    if (question.getStatus() == 1) {
                        //获取到数据

                        list = question.getContent();
                        // An empty load-more page means there are no further rows, so page goes
                        // back, for example from 3 to 2, and the next load-more asks for page 3
                        // again.
                        if (isLoad && list.isEmpty()) {
                            // Qualified with the class name because the parameter page shadows the
                            // field.
                            DoctorBlogActivtiyFragment.this.page--;
                        }

                        // A refresh or initial load replaces the rows; a load-more keeps them and
                        // appends.
                        if (!isLoad) {
                            lists.clear();
                        }
                        for (DoctorBlogActivtiyFragmentVos doctoractivtiy : list) {
                            lists.add(doctoractivtiy);
                        }
                        // The adapter is created on the first successful response only; later
                        // responses just notify it, because it holds the same lists object.
                        if (adapter == null) {
                            // Stops if the fragment is detached and has no activity to build the
                            // adapter with.
                            if (getActivity() == null) return;
                            adapter = new UnderlineActivityAdapter(getActivity(), lists);
                            mListView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                    } else if (isLoad) {
                        // A non-success load-more also rolls page back, so that page can be
                        // requested again.
                        DoctorBlogActivtiyFragment.this.page--;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showLongToast(getActivity(), error.getMessage());
                progressDialog.dismiss();
                // On a network error, a load-more rolls page back the same way; a refresh leaves
                // page at 1.
                if (isLoad) {
                    DoctorBlogActivtiyFragment.this.page--;
                }
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Posts to a main-thread Handler and runs after 500 ms. refreshFinish is called as soon as
        // the request is sent, before its response arrives.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                page = 1;
                getmWeiboPatientData(page, rp, false);
                pullToRefreshLayout.refreshFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The page is advanced before the request; the callbacks undo this if the page is
                // empty or fails.
                page++;
                getmWeiboPatientData(page, rp, true);
                pullToRefreshLayout.loadmoreFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void onDestroyView() {
        // Closes every dialog this fragment opened before its view is torn down.
        for (ProgressDialog dialog : pendingDialogs) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }
}
