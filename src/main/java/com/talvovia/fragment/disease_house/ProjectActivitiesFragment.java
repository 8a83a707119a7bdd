/*
 * Fetches a list of items from a remote service on every resume and shows them in a ListView;
 * tapping a row opens that row's URL with an ACTION_VIEW intent. The success callback replaces the
 * list field and installs a new adapter built from it. The click listener reads the same list
 * field, so row positions match the latest response. Every progress dialog shown is kept in
 * pendingDialogs so that onDestroyView can dismiss any still open when the view goes away.
 */
package com.talvovia.fragment.disease_house;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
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
import com.talvovia.activity.Adapter.ProjectActivityAdapter;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.ProjectActivitiesFragmentVo;
import com.talvovia.activity.vo.ProjectActivitiesFragmentVolist;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ArrayList;

/**
 * 特色项目与活动的详情界面
 */

public class ProjectActivitiesFragment extends Fragment {
    /**
     * Holds every progress dialog this fragment has shown; entries are never removed, so
     * onDestroyView also dismisses dialogs that have already closed.
     */
    private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();
    private View view;
    private ListView grou_info_listview;
    private ProjectActivityAdapter adapter;
    /**
     * Rows of the last successful response; shared by the response callback, which fills it, and
     * the click listener, which indexes it.
     */
    private List<ProjectActivitiesFragmentVolist> list;
    /**
     * Response body after re-decoding; overwritten by each successful response.
     */
    private String requese;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from the container are not applied to the root
        // view.
        view = inflater.inflate(R.layout.special_activites, null);
        initView();
        return view;
    }

    //    图片点击方法
    private void initView() {
        grou_info_listview = (ListView) view.findViewById(R.id.grou_info_listview);
        grou_info_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes list directly, which lines up with the adapter because both
                // were built from the same list in the response callback.
                ProjectActivitiesFragmentVolist listvo = list.get(position);
                // The row's url string is parsed as is, and the system chooses which activity
                // views it.
                Uri uri = Uri.parse(listvo.getUrl());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //请求数据
        getmDoctorQuxiaoDateImgaeInfo();
    }

    //    请求数据
    private void getmDoctorQuxiaoDateImgaeInfo() {
        Map<String, String> map = new HashMap<String, String>();
        // The API password is the only parameter this request sends.
        map.put("apiPassword", "<API_PASSWORD>");
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "请稍后...", "正在加载...");
        pendingDialogs.add(progressDialog);
        VolleyHttpClient.getInstance(getActivity()).post("https://app.clinic.example/svc//Disease/Disease.asmx/GetAdImages", map, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The response is handled only while its dialog is still showing; if onDestroyView
                // has already dismissed it, the response is ignored.
                if (progressDialog.isShowing() && progressDialog != null) {
                    progressDialog.dismiss();
                    try {
                        // 响应按 iso-8859-1 解码，转回 utf-8
                        requese = new String(response.getBytes("iso-8859-1"), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    ProjectActivitiesFragmentVo question = JSONObject.parseObject(requese, ProjectActivitiesFragmentVo.class);
                    // Status 1 marks success; any other status leaves list and the adapter as they
                    // were.
                    if (question.getStatus() == 1) {
                        //获取到数据
                        list = question.getContent();

                        // A detached fragment has no activity to build the adapter with, so the
                        // callback stops here.
                        if (getActivity() == null) return;
                        adapter = new ProjectActivityAdapter(getActivity(), list);
                        grou_info_listview.setAdapter(adapter);
                    }
                    // Also refreshes an adapter from an earlier response when this response had a
                    // non-success status.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shows Volley's error message as a long toast, then closes this request's dialog.
                ToastUtil.showLongToast(getActivity(), error.getMessage());
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Closes every dialog this fragment opened, so that none is left attached to the window
        // after the view is gone.
        for (ProgressDialog dialog : pendingDialogs) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }
}
