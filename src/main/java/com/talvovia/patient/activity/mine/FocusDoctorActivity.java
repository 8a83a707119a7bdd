/*
 * Shows a paged doctor list fetched for the stored doctor id, lets the user filter it by name from
 * a search box, and opens a detail screen for a tapped doctor. Pull gestures reach mHandler, which
 * sets mPage and calls queryData with 256 for refresh or 257 for load more. The callback then
 * either rolls back mPage on failure or hands the parsed list to operateData. mDoctorBak holds
 * every doctor loaded since the last refresh, and mData is the adapter's list, rebuilt from
 * mDoctorBak and filtered whenever the search text changes.
 */
package com.talvovia.patient.activity.mine;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jason.mylibrary.adapter.CommonAdapter;
import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.L;
import com.jason.mylibrary.utils.SPUtil;
import com.jason.mylibrary.utils.ViewHolder;
import com.talvovia.patient.R;
import com.talvovia.patient.activity.blog.PopDoctorDetailActivity;
import com.talvovia.patient.beans.blog.Doctor;
import com.talvovia.patient.utils.PullToRefreshUtil;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.TitleBarUtil;
import com.talvovia.patient.utils.ValidateUtil;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 关注的医生列表
 */
public class FocusDoctorActivity extends AutoLayoutActivity implements View.OnClickListener,PullToRefreshLayout.OnPullListener{
    @Bind(R.id.lvDoctor)
    PullableListView lvDoctor;
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.etSearch)
    EditText etSearch;

    private CommonAdapter<Doctor> mAdapter;
    private Bundle mBundle;
    private List<Doctor> mData;

    // 首页数据备份，搜索时从中筛选
    private List<Doctor> mDoctorBak;
    /**
     * 1-based page number, sent as page. It is reset on refresh, advanced before load more, and
     * stepped back when that load fails or comes back empty.
     */
    private int mPage = 1;
    /**
     * Case 256 reloads from page 1 and case 257 fetches the next page. The code is passed on as
     * operate to choose how results are merged.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 256: // 下拉刷新
                    mPage = 1;
                    queryData(256);
                    break;
                case 257: // 上拉加载更多
                    mPage++;
                    queryData(257);
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_focus_doctor);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        initView();
        initListener();
        TitleBarUtil.getInstance().setHeader(this, "关注医生", true);
        // Runs after initView and initListener so the adapter and pull listener exist before the
        // first load.
        refreshLayout.refreshOnce();
    }

    private void initListener() {
        refreshLayout.setOnPullListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Until the first successful refresh there is nothing to filter, so typing leaves
                // the list as it is.
                if (mDoctorBak == null) {
                    return;
                }
                // Restores the full loaded set first, so deleting characters widens the result
                // instead of filtering an already narrowed list.
                refreshData(mDoctorBak);
                if(!TextUtils.isEmpty(s.toString())){
                    // Filters in place through the iterator's remove, which avoids the
                    // ConcurrentModificationException a for-each removal would throw. mData is a
                    // copy, so mDoctorBak is untouched; for example, with 5 loaded doctors and 2
                    // matching names, mData drops to 2 while the backup keeps 5.
                    Iterator<Doctor> iterator = mData.listIterator();

                    while (iterator.hasNext()){
                        Doctor doctor = iterator.next();
                        // Uses plain String.contains, so matching is case-sensitive and can hit
                        // anywhere in the name. An empty query skips this block and shows
                        // everything.
                        if(!doctor.getDoctorName().contains(s.toString())){
                            iterator.remove();
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                 }
            }
        });
    }

    /**
     * operate is captured by the callback, and mPage is read now, while the request is built.
     */
    private void queryData(final int operate){
        Map<String, String> param = new HashMap<>();
        param.put("doctorId", "" + SPUtil.get(this, "SHARE_DOCTOR_USERID", ""));
        param.put("page", "" + mPage);
        param.put("count", "10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));

        // Tagged with the activity so cancelTag(this) in onDestroy drops it.
        OkHttpUtils.post()
                .tag(this)
                .url("https://app.clinic.example/service/Doctor/Doctor.asmx/GetDoctorRateDoctorList")
                .params(param) //参数
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<List<Doctor>>() {


                    @Override
                    public List<Doctor> parseNetworkResponse(Response response) throws IOException {
                        // Stays null unless the body is available and the server reports success;
                        // onResponse treats null as no relevant information.
                        List<Doctor> result = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {

                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                String strContent = JsonUtil.getString(jsonObject, "Content");
                                Gson gson = new Gson();
                                result = gson.fromJson(strContent,new TypeToken<List<Doctor>>(){}.getType());
                            }

                        }
                        return result;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        L.e("网络异常");
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        // Only load more advanced mPage, so only load more rolls it back.
                        if (operate == 257) {
                            mPage--;
                        }
                        PullToRefreshUtil.operateFail(operate,refreshLayout);
                    }



                    @Override
                    public void onResponse(List<Doctor> response) {
                        if ((null == response)) {
                            L.e("无相关信息");
                            if (operate == 257) {
                                mPage--;
                            }
                            PullToRefreshUtil.operateFail(operate,refreshLayout);
                        } else {
                            // Any non-null list, even an empty one, is passed on as success.
                            operateData(response, operate);
                        }
                    }
                });
    }

    private void operateData(List<Doctor> response, int operate) {
        if (operate == 256) {
            // The parsed list becomes the backup itself, and refreshData copies it into mData, so
            // later filtering of mData never removes anything from the backup.
            mDoctorBak = response;
            refreshData(response);
            refreshLayout.refreshFinish(0);
        }else if(operate == 257){
            // An empty page steps mPage back, for example from 3 to 2, so the next pull asks for
            // page 3 again.
            if (response.isEmpty()) {
                mPage--;
            }
            // Creates the backup if no refresh has set it yet, so the new page can still be
            // appended.
            if (mDoctorBak == null) {
                mDoctorBak = new ArrayList<>();
            }
            mDoctorBak.addAll(response);
            // With no query, the new rows are appended to mData directly. Otherwise, setting the
            // text to itself fires afterTextChanged, which rebuilds mData from the now larger
            // backup and filters it.
            if (TextUtils.isEmpty(etSearch.getText())) {
                loadData(response);
            } else {
                // setText moves the cursor, so its end position is saved and restored to keep the
                // caret where the user was typing.
                int selection = etSearch.getSelectionEnd();
                etSearch.setText(etSearch.getText());
                etSearch.setSelection(selection);
            }
            refreshLayout.loadmoreFinish(0);
        }
    }

    /**
     * Replaces mData's contents by copying, keeping the list object the adapter holds and never
     * sharing the caller's list with mData.
     */
    private void refreshData(List<Doctor> datas){
        if(!mData.isEmpty()){
            mData.clear();
        }
        for(Doctor doctor : datas){
            mData.add(doctor);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void loadData(List<Doctor> datas){
        for(Doctor doctor : datas){
            mData.add(doctor);
        }
        mAdapter.notifyDataSetChanged();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView(){
        mBundle = new Bundle();
        initAdapter();
    }

    private void initAdapter(){
        // mData is the adapter's backing list, so every change goes through it and is followed by
        // notifyDataSetChanged.
        mData = new ArrayList<>();
        mAdapter = new CommonAdapter<Doctor>(this, mData, R.layout.pop_doctor_item) {
            @Override
            public void convert(ViewHolder helper, Doctor item) {
                helper.setImageCircleByUrl(R.id.ivItem, item.getImageUrl());
                helper.setText(R.id.tvName, item.getDoctorName());
                helper.setText(R.id.tvPostion, item.getProfessionalTitles());
                helper.setText(R.id.tvHospital, item.getHospital());
                // The counts are concatenated with an empty string to turn them into text.
                helper.setText(R.id.tvBlogNum, "" + item.getBlogNum());
                helper.setText(R.id.tvFunNum, "" + item.getFunNum());
            }
        };
        lvDoctor.setAdapter(mAdapter);
        lvDoctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mData, which is the filtered list while a query is typed, so
                // the tapped row's doctor is the one sent. The cast needs Doctor to be Parcelable,
                // and each tap overwrites the doctor key in the shared mBundle.
                mBundle.putParcelable("doctor", (Parcelable) mData.get(position));
                Intent intent = new Intent(FocusDoctorActivity.this, PopDoctorDetailActivity.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

      @Override
      public void onDestroy() {
         super.onDestroy();
         // Unbinds the views, then cancels the requests this activity tagged.
         ButterKnife.unbind(this);
         OkHttpUtils.getInstance().cancelTag(this);
      }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Passes mHandler to PullToRefreshUtil; the refresh work is mHandler's case 256.
        PullToRefreshUtil.toRefresh(mHandler);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Load more is handled the same way, by mHandler's case 257.
        PullToRefreshUtil.toLoadMore(mHandler);
    }
}
