/*
 * Shows a paged list of campaigns fetched from a remote endpoint, with pull-to-refresh and
 * load-more. onCreateView binds the views and calls lazyLoad, which on its first prepared, visible
 * pass builds the adapter, registers the pull listener and starts one refresh. Pull gestures pass
 * mHandler to PullToRefreshUtil; mHandler's branches set the page and call queryData. The network
 * callback parses the JSON into a list, and operateData replaces or appends to mData before ending
 * the layout's refresh or load-more state. The codes 0x100 (refresh) and 0x101 (load-more) tag an
 * operation from start to finish, and a failed load-more rolls mPage back.
 */
package com.talvovia.patient.fragment.blog;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.talvovia.patient.activity.home.CampaignActivity;
import com.talvovia.patient.beans.blog.UnderlineCampaign;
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

public class UnderlineCampaignFragment extends LazyFragment implements PullToRefreshLayout.OnPullListener {

    @Bind(R.id.lvCampaign)
    PullableListView lvCampaign;
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    /**
     * Set once the view is inflated and bound; lazyLoad refuses to touch views until it is true.
     */
    private boolean isPrepared;
    /**
     * Marks that lazyLoad already ran for the current view; onDestroyView clears it so a recreated
     * view is set up again.
     */
    private boolean isCache;

    /**
     * One-based page number sent to the server. Refresh resets it to 1, and load-more increments
     * it before the request and decrements it on failure, so a retry asks for the same page.
     */
    private int mPage = 1;
    /**
     * Created in initAdapter, so it stays null until lazyLoad has run.
     */
    private List<UnderlineCampaign> mData;
    private CommonAdapter<UnderlineCampaign> mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_underline_campaign, container, false);
        ButterKnife.bind(this,view);
        // Marks the view ready and tries the load at once, so a fragment that is already visible
        // gets its data.
        isPrepared = true;
        lazyLoad();
        return view;
    }
    private void initListener() {
        refreshLayout.setOnPullListener(this);
    }
    /**
     * The request is tagged with this fragment so onDestroyView can cancel it. operate decides
     * whether the result replaces or extends the list, and which finish or fail state the layout
     * shows.
     */
    private void queryData(final int operate) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", SPUtil.get(getActivity(), "SHARE_DOCTOR_USERID", "") + "");
        param.put("page", ""+mPage);
        // Page size is fixed at 10 items per request.
        param.put("count", "10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(getActivity()));
        OkHttpUtils.post()
                .tag(this)
                .url("https://api.example/app/Doctor/Doctor.asmx/GetActivityList")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        List<UnderlineCampaign> list = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)){
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)){
                                String strContent = JsonUtil.getString(jsonObject, "Content");
                                list = new Gson().fromJson(strContent, new TypeToken<List<UnderlineCampaign>>() {}.getType());
                            }
                        }
                        return list;
                    }
                    @Override
                    public void onError(Request request, Exception e) {
                        T.showShort(getActivity(), getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        // A load-more has already advanced mPage in mHandler, so it is stepped
                        // back here. A refresh needs no rollback because it always restarts at
                        // page 1.
                        if (operate == 0x101) mPage--;
                        PullToRefreshUtil.operateFail(operate,refreshLayout);
                    }

                    @Override
                    public void onResponse(Object response) {
                        // Null means the body was invalid or unsuccessful. It is handled like a
                        // network error, with the same page rollback and failed state.
                        if (response == null){
                            T.showShort(getActivity(), getString(R.string.network_no_relevant_information));
                            if (operate == 0x101) mPage--;
                            PullToRefreshUtil.operateFail(operate,refreshLayout);
                            return;
                        }
                        // parseNetworkResponse returns only a campaign list or null, and null was
                        // handled above, so the cast matches.
                        List<UnderlineCampaign> response1 = (List<UnderlineCampaign>) response;
                        operateData(response1, operate);
                    }
                });
    }
    /**
     * Replaces the data on a refresh and appends it on a load-more, then ends the matching layout
     * state with code 0. Any other operate value changes nothing.
     */
    private void operateData(List<UnderlineCampaign> response, int operate) {
        if (operate == 0x100) {
            refreshData(response);
            refreshLayout.refreshFinish(0);
        } else if (operate == 0x101) {
            loadData(response);
            refreshLayout.loadmoreFinish(0);
        }
    }
    /**
     * Clears the old items and copies in the new page. An empty response leaves the list empty.
     */
    private void refreshData(List<UnderlineCampaign> datas) {
        if (!mData.isEmpty()) mData.clear();
        for(UnderlineCampaign cb : datas) {
            this.mData.add(cb);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the page after the existing items without filtering duplicates, so overlapping pages
     * from the server would show twice.
     */
    private void loadData(List<UnderlineCampaign> datas) {
        for(UnderlineCampaign cb : datas) {
            this.mData.add(cb);
        }
        mAdapter.notifyDataSetChanged();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        initAdapter();
    }

    /**
     * Must run before any data arrives, because refreshData and loadData both use mData and
     * mAdapter. Each row shows the campaign image loaded from its URL and its theme text.
     */
    private void initAdapter() {
        mData = new ArrayList<>();
        mAdapter = new CommonAdapter<UnderlineCampaign>(getActivity(), mData, R.layout.underline_campaign_item) {
            @Override
            public void convert(ViewHolder helper, UnderlineCampaign item) {
                helper.setImageByUrl(R.id.ivItem, item.getImageUrl());
                helper.setText(R.id.tvTheme, item.getTheme());
            }
        };
        lvCampaign.setAdapter(mAdapter);
        // position indexes mData directly. The activity id is sent as a string extra under the key
        // "blogId".
        lvCampaign.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CampaignActivity.class);
                intent.putExtra("blogId", mData.get(position).getActivityId() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Cancelling requests tagged with this fragment keeps callbacks from reaching unbound views.
     * Resetting isCache makes the next view creation rebuild the list and reload.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag(this);
        isCache = false;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        PullToRefreshUtil.toRefresh(mHandler);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        PullToRefreshUtil.toLoadMore(mHandler);
    }

    @Override
    protected void lazyLoad() {
        // Runs at most once per view: the view must be bound, the fragment visible, and no earlier
        // run since the last onDestroyView.
        if(!isPrepared || !isVisible || isCache) {
            return;
        }
        initView();
        initListener();
        refreshLayout.refreshOnce();
        isCache = true;
    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment. mPage is changed
     * before queryData reads it, so the request carries the new page: after two load-mores from
     * page 1, it sends page 3.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // pull to refresh: reload from the first page
                case 0x100:
                    mPage = 1;
                    queryData(0x100);
                    break;
                // load more: fetch the next page
                case 0x101:
                    mPage++;
                    queryData(0x101);
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
