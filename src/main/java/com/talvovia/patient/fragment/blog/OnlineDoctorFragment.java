/*
 * Lists doctors from the server, 10 per page, in a pull-to-refresh list; tapping a row opens that
 * doctor's detail screen. The fragment loads lazily: onCreateView binds the views and marks them
 * prepared, and lazyLoad runs once while visible to build the adapter, set the pull listener and
 * start a refresh. Pull gestures pass through PullToRefreshUtil into mHandler, whose codes 256 and
 * 257 reset or advance mPage before calling queryData. The callback parses a List<Doctor>, and
 * operateData replaces or appends mData, then ends the matching indicator. onDestroyView undoes
 * the setup so that a recreated view repeats it.
 */
package com.talvovia.patient.fragment.blog;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jason.mylibrary.adapter.CommonAdapter;
import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.SPUtil;
import com.jason.mylibrary.utils.T;
import com.jason.mylibrary.utils.ViewHolder;
import com.jason.mylibrary.widget.LazyFragment;
import com.talvovia.patient.R;
import com.talvovia.patient.activity.blog.PopDoctorDetailActivity;
import com.talvovia.patient.beans.blog.Doctor;
import com.talvovia.patient.utils.PullToRefreshUtil;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * description:在线医生
 */
public class OnlineDoctorFragment extends LazyFragment implements PullToRefreshLayout.OnPullListener {

    /**
     * isPrepared means the views are bound, and isCache means the first load has run.
     * onDestroyView resets both.
     */
    private boolean isPrepared;
    private boolean isCache;

    @Bind(R.id.lvDoctor)
    PullableListView lvDoctor;
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;

    /**
     * The 1-based page sent as "page". A failed load-more rolls it back.
     */
    private int mPage = 1;
    private CommonAdapter<Doctor> mAdapter;
    private Bundle mBundle;
    /**
     * mData is created in initAdapter and shared with the adapter. It stays null until lazyLoad
     * runs, and lazyLoad builds it before its first refresh.
     */
    private List<Doctor> mData;

    /**
     * 刷新加载工具类处理
     */
    private Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 256 sets page 1 and refreshes. 257 moves to the next page and loads it. Any other
            // code is ignored.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_online_doctor, container, false);
        ButterKnife.bind(this, rootView);
        // Marked prepared before lazyLoad, so a fragment that is already visible loads right away.
        isPrepared = true;
        lazyLoad();
        return rootView;
    }

    /**
     * 设置监听
     */
    private void initListener() {
        refreshLayout.setOnPullListener(this);
    }

    private void queryData(final int operate) {
        Map<String, String> param = new HashMap<>();
        // The stored doctor user id is sent as "userId". With 10 per page, page 2 covers doctors
        // 11 to 20.
        param.put("userId", "" + SPUtil.get(getActivity(), "SHARE_DOCTOR_USERID", ""));
        param.put("page", mPage + "");
        param.put("count", "10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(getActivity()));

        OkHttpUtils.post()
                .tag(this)
                .url("https://app.clinic.example/api/Doctor/Doctor.asmx/GetDoctorList")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        Object result = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                String strContent = JsonUtil.getString(jsonObject, "Content");
                                result = new Gson().fromJson(strContent, new TypeToken<List<Doctor>>() {
                                }.getType());
                            }
                        }
                        return result;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.showShort(getActivity(), getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        // Undoes the handler's increment, so the next load-more asks for the same
                        // page again.
                        if (operate == 257) {
                            mPage--;
                        }
                        PullToRefreshUtil.operateFail(operate, refreshLayout);
                    }

                    // The cast is unchecked because the parser returns Object. The only non-null
                    // value it produces is the List<Doctor> from Gson.
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResponse(Object response) {
                        if (response == null) {
                            T.showShort(getActivity(), getString(R.string.network_no_relevant_information));
                            if (operate == 257) {
                                mPage--;
                            }
                            PullToRefreshUtil.operateFail(operate, refreshLayout);
                        } else {
                            operateData((List<Doctor>) response, operate);
                        }
                    }
                });
    }

    private void operateData(List<Doctor> response, int operate) {
        // Only codes 256 and 257 change the list. Each ends its own indicator on the pull layout.
        if (operate == 256) {
            refreshData(response);
            refreshLayout.refreshFinish(0);
        } else if (operate == 257) {
            loadData(response);
            refreshLayout.loadmoreFinish(0);
        }
    }

    private void refreshData(List<Doctor> datas) {
        // A refresh clears the current rows, so only page 1 remains.
        if (!mData.isEmpty()) {
            mData.clear();
        }
        for (Doctor doctor : datas) {
            mData.add(doctor);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void loadData(List<Doctor> datas) {
        // Appends in server order without removing repeats.
        for (Doctor doctor : datas) {
            mData.add(doctor);
        }
        mAdapter.notifyDataSetChanged();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        mBundle = new Bundle();
        initAdapter();
    }

    private void initAdapter() {
        // A new list is created each time the view is set up, so a recreated view starts empty.
        mData = new ArrayList<>();
        mAdapter = new CommonAdapter<Doctor>(getActivity(), mData, R.layout.online_doctor_item) {
            @Override
            public void convert(ViewHolder helper, Doctor item) {
                helper.setImageCircleByUrl(R.id.ivItem, item.getImageUrl());
                helper.setText(R.id.tvName, item.getDoctorName());
                helper.setText(R.id.tvPostion, item.getProfessionalTitles());
                helper.setText(R.id.tvHospital, item.getHospital());
                helper.setText(R.id.tvBlogNum, "" + item.getBlogNum());
                helper.setText(R.id.tvFunNum, "" + item.getFunNum());
            }
        };
        lvDoctor.setAdapter(mAdapter);
        lvDoctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires Doctor to be Parcelable. The reused mBundle gets its "doctor"
                // entry overwritten on each tap.
                mBundle.putParcelable("doctor", (Parcelable) mData.get(position));
                Intent intent = new Intent(getActivity(), PopDoctorDetailActivity.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and cancels the requests tagged in queryData. Clearing isPrepared
        // makes lazyLoad wait for the next onCreateView, and clearing isCache lets it set up
        // again.
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag(this);
        isPrepared = false;
        isCache = false;
    }

    /**
     * 下拉刷新
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        PullToRefreshUtil.toRefresh(mHandler);
    }

    /**
     * 上拉加载
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        PullToRefreshUtil.toLoadMore(mHandler);
    }

    @Override
    protected void lazyLoad() {
        // Stops unless the views are bound, the fragment is visible and setup hasn't run yet.
        if (!isPrepared || !isVisible || isCache) {
            return;
        }
        initView();
        initListener();
        // The initial refresh runs after initView, so mData and mAdapter already exist when the
        // results arrive.
        refreshLayout.refreshOnce();
        isCache = true;
    }
}
