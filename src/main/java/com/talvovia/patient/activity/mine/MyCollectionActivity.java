/*
 * Shows a paged, pull-to-refresh list of saved activities for the stored doctor id, filtered
 * locally by theme, and opens CampaignActivity for a tapped entry. A pull gesture passes mHandler
 * to a helper, and handleMessage sets mPage and calls queryData. The HTTP callback parses the JSON
 * Content array into UnderlineCampaign objects and hands them to operateData.
 * mUnderlineCampaignBak collects everything fetched since the last reset. mData, shared with the
 * adapter, holds only the entries whose theme contains the search text. Network errors and empty
 * results are shown as toasts.
 */
package com.talvovia.patient.activity.mine;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import com.talvovia.patient.R;
import com.talvovia.patient.activity.home.CampaignActivity;
import com.talvovia.patient.beans.blog.UnderlineCampaign;
import com.talvovia.patient.utils.PullToRefreshUtil;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.TitleBarUtil;
import com.talvovia.patient.utils.ValidateUtil;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import jason.pulltorefreshlib.PullToRefreshLayout;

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
 * Description: 我的收藏
 */
public class MyCollectionActivity extends AutoLayoutActivity implements View.OnClickListener, PullToRefreshLayout.OnPullListener {

    /**
     * This page number starts at 1 and is sent with each request. handleMessage sets it before
     * queryData reads it, and a failed append steps it back.
     */
    private int mPage = 1;      //当前页

    private CommonAdapter<UnderlineCampaign> mAdapter;
    /**
     * The adapter holds this same list instance, so it is only changed in place after initAdapter.
     */
    private List<UnderlineCampaign> mData;
    /**
     * Unfiltered store of all fetched entries. It stays null until the first successful response,
     * and the search watcher checks for that.
     */
    private List<UnderlineCampaign> mUnderlineCampaignBak;

    @Bind(R.id.tvBack)
    TextView tvBack;

    @Bind(R.id.tvHead)
    TextView tvHead;

    @Bind(R.id.etSearch)
    EditText etSearch;

    @Bind(R.id.lvCollection)
    ListView lvCollection;

    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;

    private Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_my_collection);
        // Must run before initView and initListener, which use lvCollection, etSearch and
        // refreshLayout.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        TitleBarUtil.getInstance().setHeader(this, "我的收藏", true);
        initView();
        initListener();
        // Runs last, so the adapter and the pull listener already exist before any data can
        // arrive.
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

            // Each edit rebuilds mData from the backup, then removes entries whose theme does not
            // contain the text as a case-sensitive substring. An empty text leaves the full list,
            // because refreshData has already restored it.
            @Override
            public void afterTextChanged(Editable s) {
                // nothing loaded yet, nothing to filter
                if (mUnderlineCampaignBak == null) {
                    return;
                }
                refreshData(mUnderlineCampaignBak);
                if (!TextUtils.isEmpty(s.toString())) {
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that removing inside a for-each loop would raise.
                    for (Iterator<UnderlineCampaign> iterator = mData.listIterator(); iterator.hasNext(); ) {
                        UnderlineCampaign underlineCampaign = iterator.next();
                        if (!underlineCampaign.getTheme().contains(s.toString())) {
                            iterator.remove();
                        }
                    }
                    // refreshData already notified once for the full list. This call shows the
                    // filtered result.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 查询收藏的活动列表
     */
    private void queryData(final int operate) {
        // The page size is fixed at 10. The page comes from mPage, and the doctor id and API
        // credential come from preferences.
        Map<String, String> param = new HashMap<>();
        param.put("doctorId", "" + SPUtil.get(this, "SHARE_DOCTOR_USERID", ""));
        param.put("page", "" + mPage);
        param.put("count", "10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.clinic-service.example/service/Doctor/Doctor.asmx/DoctorGetMarkActivity")
                .params(param)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        Object parsed = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                String strContent = JsonUtil.getString(jsonObject, "Content");
                                parsed = new Gson().fromJson(strContent, new TypeToken<List<UnderlineCampaign>>() {
                                }.getType());
                            }
                        }
                        return parsed;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.showShort(MyCollectionActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        // A failed append undoes handleMessage's increment, so the next load-more
                        // asks for the same page again. A refresh needs no rollback because it
                        // always restarts at page 1.
                        if (operate == 257) {
                            mPage--;
                        }
                        PullToRefreshUtil.operateFail(operate, refreshLayout);
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (response == null) {
                            T.showShort(MyCollectionActivity.this, getString(R.string.network_no_relevant_information));
                            if (operate == 257) {
                                mPage--;
                            }
                            PullToRefreshUtil.operateFail(operate, refreshLayout);
                        } else {
                            operateData((List<UnderlineCampaign>) response, operate);
                        }
                    }
                });
    }

    /**
     * 处理数据
     *
     * @param response
     * @param operate
     */
    private void operateData(List<UnderlineCampaign> response, int operate) {
        // Operate 256 makes the response the new backup and shows every entry of that page.
        if (operate == 256) {
            // The response list itself becomes the backup, so later appends grow that same list.
            mUnderlineCampaignBak = response;
            refreshData(response);
            refreshLayout.refreshFinish(0);
        } else if (operate == 257) {
            // An append can arrive before any refresh has succeeded, so the backup is created when
            // first needed.
            if (mUnderlineCampaignBak == null) {
                mUnderlineCampaignBak = new ArrayList<>();
            }
            mUnderlineCampaignBak.addAll(response);
            // Only the new page is filtered against the current text, and matches are appended, so
            // entries already in mData stay where they are. For example, with the text "run", a
            // page holding "Spring run" and "Yoga" appends only "Spring run".
            String filter = etSearch.getText().toString();
            List<UnderlineCampaign> matched = new ArrayList<>();
            for (UnderlineCampaign underlineCampaign : response) {
                if (TextUtils.isEmpty(filter) || underlineCampaign.getTheme().contains(filter)) {
                    matched.add(underlineCampaign);
                }
            }
            loadData(matched);
            refreshLayout.loadmoreFinish(0);
        }
    }

    /**
     * 刷新数据
     *
     * @param datas
     */
    private void refreshData(List<UnderlineCampaign> datas) {
        // Clears and refills mData instead of assigning a new list, because the adapter keeps this
        // exact instance.
        if (!mData.isEmpty()) {
            mData.clear();
        }
        // Copying each element keeps mData separate from the source list, so the filter's removals
        // never touch the backup.
        for (UnderlineCampaign underlineCampaign : datas) {
            mData.add(underlineCampaign);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 加载数据
     *
     * @param datas
     */
    private void loadData(List<UnderlineCampaign> datas) {
        // Appends without clearing. operateData passes only the entries that match the current
        // filter.
        for (UnderlineCampaign underlineCampaign : datas) {
            mData.add(underlineCampaign);
        }
        mAdapter.notifyDataSetChanged();
    }

    @TargetApi(16)
    private void initView() {
        // The Bundle is created here along with the adapter.
        mBundle = new Bundle();
        initAdapter();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mData = new ArrayList<>();
        // The adapter draws rows straight from mData, so every change to mData needs
        // notifyDataSetChanged to appear.
        mAdapter = new CommonAdapter<UnderlineCampaign>(this, mData, R.layout.underline_campaign_item) {
            @Override
            public void convert(ViewHolder helper, UnderlineCampaign item) {
                helper.setImageByUrl(R.id.ivItem, item.getImageUrl());
                helper.setText(R.id.tvTheme, item.getTheme());
            }
        };
        lvCollection.setAdapter(mAdapter);
        lvCollection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyCollectionActivity.this, CampaignActivity.class);
                // position indexes the filtered mData, so the tapped row's activity id is sent,
                // converted to a string under the key "blogId".
                intent.putExtra("blogId", "" + mData.get(position).getActivityId());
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
        ButterKnife.unbind(this);
        // Cancels any requests queryData tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Passes mHandler to the helper; the query itself starts in handleMessage.
        PullToRefreshUtil.toRefresh(mHandler);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        PullToRefreshUtil.toLoadMore(mHandler);
    }

    /**
     * A Handler built with no Looper argument uses the constructing thread's looper, so page
     * changes and queryData calls run on the activity's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 256 resets mPage to 1 before querying. Message 257 moves to the next page,
            // for example from 2 to 3. Other values only reach the superclass.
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

        }
    }
}
