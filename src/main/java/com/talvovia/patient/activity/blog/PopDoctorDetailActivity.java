/*
 * Shows a doctor passed in the launching intent, loads that doctor's blog posts page by page from
 * a web service, and lets the user follow or unfollow the doctor with a checkbox. onCreate binds
 * the views, fills the header from the Parcelable doctor, builds an adapter over the empty mData
 * list, and then starts a refresh. Pull gestures reach mHandler, which sets mPage and calls
 * queryData with 256 for a refresh or 257 for a load. The response parser sets mIsCare and returns
 * the posts, and onResponse copies mIsCare into cbCare before replacing or appending rows.
 * initView has to run before any query, because queryData reads mDoctor and operateData writes
 * into mData and mAdapter.
 */
package com.talvovia.patient.activity.blog;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jason.mylibrary.adapter.CommonAdapter;
import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.ImageOptionUtil;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.SPUtil;
import com.jason.mylibrary.utils.T;
import com.jason.mylibrary.utils.ViewHolder;
import com.jason.mylibrary.widget.MyListView;
import com.talvovia.patient.R;
import com.talvovia.patient.beans.blog.BlogContentDetail;
import com.talvovia.patient.beans.blog.Doctor;
import com.talvovia.patient.utils.PullToRefreshUtil;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.TitleBarUtil;
import com.talvovia.patient.utils.ValidateUtil;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 医生详情：显示医生信息及其博客列表，可关注/取消关注
 */
public class PopDoctorDetailActivity extends AutoLayoutActivity implements View.OnClickListener, PullToRefreshLayout.OnPullListener {
    @Bind(R.id.tvBack)
    TextView tvBack;
    @Bind(R.id.tvHead)
    TextView tvHead;
    @Bind(R.id.cbCare)
    CheckBox cbCare;
    @Bind(R.id.ivMine)
    ImageView ivMine;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvBlogNum)
    TextView tvBlogNum;
    @Bind(R.id.tvFunNum)
    TextView tvFunNum;
    @Bind(R.id.lvArticle)
    MyListView lvArticle;
    @Bind(R.id.svPull)
    PullableScrollView svPull;
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;

    /**
     * The launching intent's extras. They are reused as the bundle for the article screen, so that
     * screen also receives the "doctor" entry.
     */
    private Bundle mBundle;
    private Doctor mDoctor;
    /**
     * refreshData and loadData change this list in place and then notify mAdapter, which was built
     * over it.
     */
    private List<BlogContentDetail> mData;
    private CommonAdapter<BlogContentDetail> mAdapter;
    /**
     * Written by the response parser and read in onResponse to set cbCare.
     */
    private boolean mIsCare; //是否关注
    /**
     * Page numbers start at 1. A refresh resets the page to 1, a load increments it before the
     * request, and a failed load decrements it again. For example, after pages 1 and 2 have
     * loaded, a load asks for 3; if that fails the page goes back to 2, so the next load asks for
     * 3 again.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_pop_doctor_detail);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        TitleBarUtil.getInstance().setHeader(this, "医生详情", true);
        initView();
        initListener();
        // Runs last, so mDoctor, mData and the pull listener are all in place by then.
        refreshLayout.refreshOnce();
    }

    /**
     * 初始化控件监听器
     */
    private void initListener() {
        refreshLayout.setOnPullListener(this);
        // A CheckBox toggles before it calls its click listener, so onClick sees the state the
        // user just chose.
        cbCare.setOnClickListener(this);
    }

    /**
     * 数据查询
     *
     * @param operate 256.刷新；257.加载
     */
    private void queryData(final int operate) {
        // The viewed doctor's id goes in doctorId and the stored user id goes in id; the id is an
        // empty string if nothing is stored. mPage has to be set by the handler before this runs.
        Map<String, String> param = new HashMap<>();
        param.put("doctorId", mDoctor.getDoctorId() + "");
        param.put("id", SPUtil.get(this, "SHARE_DOCTOR_USERID", "") + "");
        param.put("type", "1");
        param.put("page", mPage + "");
        param.put("count", "10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://service.example/api/Doctor/Doctor.asmx/DoctorBlogList")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // This stays null unless the response is available, reports success and
                        // holds a Content object. A null value reaches onResponse and is treated
                        // as a failure.
                        List<BlogContentDetail> result = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                String strContent = JsonUtil.getString(jsonObject, "Content");
                                if (ValidateUtil.isContainContent(strContent)) {
                                    JSONObject jsonObject1 = JsonUtil.getJSONObject(strContent);
                                    if (jsonObject1 != null) {
                                        // An isRate of 0 clears mIsCare; any other number sets it.
                                        if (JsonUtil.getInt(jsonObject1, "isRate") == 0) {
                                            mIsCare = false;
                                        } else {
                                            mIsCare = true;
                                        }
                                        String strBlogs = JsonUtil.getString(jsonObject1, "blogs");
                                        // If Gson gives null here, onResponse takes the same
                                        // failure path.
                                        result = new Gson().fromJson(strBlogs, new TypeToken<List<BlogContentDetail>>() {
                                        }.getType());
                                    }
                                }
                            }
                        }
                        return result;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.showShort(PopDoctorDetailActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        // Steps back the page that the handler advanced, so a retry requests the
                        // same page.
                        if (operate == 257) mPage--;
                        PullToRefreshUtil.operateFail(operate, refreshLayout);
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (response == null) {
                            T.showShort(PopDoctorDetailActivity.this, getString(R.string.network_no_relevant_information));
                            if (operate == 257) mPage--;
                            PullToRefreshUtil.operateFail(operate, refreshLayout);
                        } else {
                            // The follow state is applied only on a non-null response; a failed
                            // query leaves the checkbox unchanged.
                            if (mIsCare) {
                                cbCare.setChecked(true);
                            } else {
                                cbCare.setChecked(false);
                            }
                            // The parser returns only a List or null, so this cast matches it.
                            operateData((List<BlogContentDetail>) response, operate);
                        }
                    }
                });
    }

    /**
     * 操作数据
     *
     * @param response 请求结果
     * @param operate  256.刷新；257.加载
     */
    private void operateData(List<BlogContentDetail> response, int operate) {
        if (operate == 256) {
            refreshData(response);
            refreshLayout.refreshFinish(0);
        } else if (operate == 257) {
            loadData(response);
            refreshLayout.loadmoreFinish(0);
        }
    }

    /**
     * 刷新数据
     *
     * @param datas 最新数据
     */
    private void refreshData(List<BlogContentDetail> datas) {
        // Clears the list and refills it instead of replacing it, so the adapter keeps its list.
        // An empty response empties the view.
        if (!mData.isEmpty()) {
            mData.clear();
        }
        for (BlogContentDetail temp : datas) {
            mData.add(temp);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 加载更多数据
     *
     * @param datas 最新数据
     */
    private void loadData(List<BlogContentDetail> datas) {
        // Appends the new rows without checking for duplicates; an empty page leaves the rows
        // unchanged.
        for (BlogContentDetail temp : datas) {
            mData.add(temp);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 数据初始化
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        mBundle = getIntent().getExtras();
        // The intent must carry a Parcelable under "doctor", as QueryDoctorActivity puts there.
        mDoctor = mBundle.getParcelable("doctor");
        initUser();
        initAdapter();
    }

    /**
     * 初始化Doctor数据显示
     */
    private void initUser() {
        // The header counts come from the passed Doctor and are not updated by later queries.
        ImageOptionUtil.setImageCircleByUrl(ivMine, mDoctor.getImageUrl());
        tvName.setText(mDoctor.getDoctorName());
        tvBlogNum.setText(mDoctor.getBlogNum() + "");
        tvFunNum.setText(mDoctor.getFunNum() + "");
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        mData = new ArrayList<>();
        mAdapter = new CommonAdapter<BlogContentDetail>(this, mData, R.layout.pop_doctor_detail_item) {
            @Override
            public void convert(ViewHolder helper, BlogContentDetail item) {
                // The title is hidden first because list rows are reused; otherwise an untitled
                // post could show the title of an earlier one.
                helper.getView(R.id.tvTitle).setVisibility(View.GONE);
                String title = item.getTitle();
                if (title != null && !title.isEmpty()) {
                    helper.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvTitle, item.getTitle());
                }
                helper.setText(R.id.tvContent, item.getContent());
                helper.setText(R.id.tvDate, item.getCreatetime());
                helper.setText(R.id.tvCommentNum, item.getRateCount() + "");
            }
        };
        lvArticle.setAdapter(mAdapter);
        lvArticle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adds the tapped post next to the "doctor" entry that is already in the bundle.
                mBundle.putParcelable("blogContentDetail", mData.get(position));
                skipActivity(PopDoctorDetailActivity.this, PopDoctorArticleDetailActivity.class, mBundle);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Drops pending requests tagged with this activity, including follow requests.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The handler was created on the main thread, so queryData and the page change run there.
        PullToRefreshUtil.toRefresh(mHandler);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        PullToRefreshUtil.toLoadMore(mHandler);
    }

    // 256：刷新；257：加载更多
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes other than 256 and 257 are ignored.
            switch (msg.what) {
                case 256:
                    mPage = 1;
                    queryData(256);
                    break;
                case 257:
                    mPage++;
                    queryData(257);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cbCare:
                // Checked means the user has just chosen to follow the doctor.
                if (cbCare.isChecked()) {
                    careEvent();
                } else {
                    cancelCareEvent();
                }
                break;
        }
    }

    /**
     * 取消关注响应事件
     */
    private void cancelCareEvent() {
        Map<String, String> param = new HashMap<>();
        // Here doctorId carries the stored user id and beRateDoctorId carries the viewed doctor,
        // unlike queryData, where doctorId is the viewed doctor.
        param.put("doctorId", SPUtil.get(this, "SHARE_DOCTOR_USERID", "") + "");
        param.put("beRateDoctorId", mDoctor.getDoctorId() + "");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://service.example/api/Doctor/Doctor.asmx/CanncelDoctorRateDoctor")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // Only a successful reply yields its Message text; a null value means the
                        // request failed.
                        String s = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                s = JsonUtil.getString(jsonObject, "Message");
                            }
                        }
                        return s;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.showShort(PopDoctorDetailActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        // Re-checks the box, which undoes the user's uncheck after a network
                        // error.
                        cbCare.setChecked(true);
                    }

                    @Override
                    public void onResponse(Object response) {
                        // A non-null message keeps the new unchecked state; nothing else is shown.
                        if (response == null) {
                            cbCare.setChecked(true);
                        }
                    }
                });
    }

    /**
     * 关注响应事件
     */
    private void careEvent() {
        Map<String, String> param = new HashMap<>();
        param.put("doctorId", SPUtil.get(this, "SHARE_DOCTOR_USERID", "") + "");
        param.put("beRateDoctorId", mDoctor.getDoctorId() + "");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://service.example/api/Doctor/Doctor.asmx/DoctorRateDoctor")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String s = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                s = JsonUtil.getString(jsonObject, "Message");
                            }
                        }
                        return s;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.showShort(PopDoctorDetailActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        // Unchecks the box again, which undoes the follow attempt after a network
                        // error.
                        cbCare.setChecked(false);
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (response == null) {
                            // A null reply means the follow did not succeed, so the box returns to
                            // unchecked.
                            cbCare.setChecked(false);
                        }
                    }
                });
    }
}
