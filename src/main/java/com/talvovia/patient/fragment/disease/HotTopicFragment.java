/*
 * Shows a pageable list of hot forum posts fetched by POST request, with pull-down refresh and
 * pull-up load more. Loading starts lazily: onCreateView binds the views and marks the fragment
 * prepared. lazyLoad then builds the adapter, registers the pull listener and starts a first
 * refresh, but only once the fragment is also visible. Pull events go through mHandler, which
 * adjusts mPage and calls queryData. The request callback parses the Content array into Article
 * objects and passes them to operateData, which replaces or appends to mData and finishes the
 * matching pull state. Tapping a row opens the detail screen with the post's fields as extras.
 */
package com.talvovia.patient.fragment.disease;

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
import com.jason.mylibrary.utils.T;
import com.jason.mylibrary.utils.ViewHolder;
import com.jason.mylibrary.widget.LazyFragment;
import com.talvovia.patient.R;
import com.talvovia.patient.activity.disease.DiseaseArticleDetailActivity;
import com.talvovia.patient.beans.disease.Article;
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
 * 疾病——帖子模块贴子界面
 */
public class HotTopicFragment extends LazyFragment implements PullToRefreshLayout.OnPullListener {

    @Bind(R.id.lvArticle)
    PullableListView lvArticle;

    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;

    /**
     * Backing list shared with mAdapter; it is created in initAdapter and changed in place so the
     * adapter sees each change after notifyDataSetChanged.
     */
    private List<Article> mData;
    private boolean isPrepared;
    /**
     * Set once lazyLoad has set up the list, and cleared in onDestroyView so a recreated view is
     * set up and loaded again.
     */
    private boolean isCache;
    private Bundle mBundle;
    private CommonAdapter<Article> mAdapter;
    /**
     * 1-based page number sent to the server; reset to 1 on refresh and advanced before each load
     * more.
     */
    private int mPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_hot_topic, container, false);
        ButterKnife.bind(this, view);
        // lazyLoad needs the bound views, so the prepared flag is set only after binding; calling
        // it here covers a fragment that is already visible when its view is created.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    private void initListener() {
        refreshLayout.setOnPullListener(this);
    }

    /**
     * Receives the requests posted through PullToRefreshUtil: msg.what 256 restarts from page 1
     * and 257 asks for the next page, and the same code is passed on as the operate value.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 256:
                    mPage = 1;
                    //刷新
                    queryData(256);
                    break;
                case 257:
                    //加载更多
                    mPage++;
                    queryData(257);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Posts page, a fixed page size of 10 and the stored api password; the request is tagged with
     * this fragment so onDestroyView can cancel pending calls.
     */
    private void queryData(final int operate) {
        Map<String,String> param = new HashMap<>();
        param.put("page", mPage+"");
        param.put("count","10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(getActivity()));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.clinic.example/service/Disease/Disease.asmx/GetHotFormListNew")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        Object result = null;
                        String strRes = response.body().string();
                        if(ValidateUtil.isResAvailable(strRes)){
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if(ValidateUtil.isReceiveSuccess(jsonObject)){
                                String strContent = JsonUtil.getString(jsonObject, "Content");
                                result = new Gson().fromJson(strContent,new TypeToken<List<Article>>(){}.getType());
                            }
                        }
                        return result;
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                        T.showShort(HotTopicFragment.this.getActivity(), HotTopicFragment.this.getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        // Undoes the load-more increment so a retry asks for the same page again,
                        // e.g. a failed request for page 3 leaves mPage at 2.
                        if (operate == 257) mPage--;
                        PullToRefreshUtil.operateFail(operate, refreshLayout);
                    }

                    @Override
                    public void onResponse(Object response) {
                        // A null result covers an unusable body, a failed status and a Content
                        // that parses to null, and all of these are handled like a failure.
                        if(response == null){
                            T.showShort(HotTopicFragment.this.getActivity(), HotTopicFragment.this.getString(R.string.network_no_relevant_information));
                            if (operate == 257) mPage--;
                            PullToRefreshUtil.operateFail(operate, refreshLayout);
                            return;
                        }
                        operateData((List<Article>)response, operate);
                    }
                });
    }

    /**
     * Any operate value other than 256 or 257 is ignored, so neither the data nor the layout's
     * finish methods are touched.
     */
    private void operateData(List<Article> response,int operate) {
        if (operate == 256) {
            //刷新
            refreshData(response);
            refreshLayout.refreshFinish(0);
        } else if (operate == 257) {
            //加载更多
            loadData(response);
            refreshLayout.loadmoreFinish(0);
        }
    }

    /**
     * 刷新数据
     *
     * @param datas
     */
    private void refreshData(List<Article> datas) {
        // Replaces the contents in place instead of swapping in a new list, since mAdapter holds
        // this same instance.
        if (!mData.isEmpty()) {
            mData.clear();
        }
        for (Article article : datas) {
            mData.add(article);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends a page after the existing rows; an empty page adds nothing, but operateData still
     * finishes the load-more state.
     */
    private void loadData(List<Article> datas) {
        for (Article article : datas) {
            mData.add(article);
        }
        mAdapter.notifyDataSetChanged();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        mBundle = new Bundle();
        initAdapter();
    }

    private void initAdapter() {
        mData = new ArrayList<>();
        // Each row binds the sender avatar as a circle, the counts, the title and the content. The
        // tvType badge shows pinned before notice and is hidden otherwise, so a reused row does
        // not keep an old badge.
        mAdapter = new CommonAdapter<Article>(getActivity(), mData, R.layout.hot_topic_item) {
            @Override
            public void convert(ViewHolder helper, Article item) {

                helper.setImageCircleByUrl(R.id.ivItem, item.getSenderImage());
                helper.setText(R.id.tvName, item.getSenderName());
                helper.setText(R.id.tvReadNum, item.getBrowseCount());
                helper.setText(R.id.tvCommentNum, item.getCommentCount());
                helper.setText(R.id.tvAgreeNum, item.getPraiseCount());
                helper.setText(R.id.tvTitle, item.getTitle());
                helper.setText(R.id.tvContent, item.getContent());
                if ("1".equals(item.getIs_top())) {
                    helper.setText(R.id.tvType, "置顶");
                    helper.getView(R.id.tvType).setBackgroundResource(R.drawable.circle_solid_eab726_r5);
                    helper.getView(R.id.tvType).setVisibility(View.VISIBLE);
                } else if ("1".equals(item.getIs_notice())) {
                    helper.setText(R.id.tvType, "图");
                    helper.getView(R.id.tvType).setBackgroundResource(R.drawable.circle_solid_65d1d3_r5);
                    helper.getView(R.id.tvType).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tvType).setVisibility(View.GONE);
                }
            }
        };
        lvArticle.setAdapter(mAdapter);
        lvArticle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mData directly; the extras copy the post's display fields and
                // its forum id for the detail screen.
                Article article = mData.get(position);
                Intent intent = new Intent(getActivity(), DiseaseArticleDetailActivity.class);
                intent.putExtra("senderImage",article.getSenderImage());
                intent.putExtra("senderName",article.getSenderName());
                intent.putExtra("createTime",article.getCreatetime());
                intent.putExtra("browseCount",article.getBrowseCount());
                intent.putExtra("praiseCount",article.getPraiseCount());
                intent.putExtra("commentCount",article.getCommentCount());
                intent.putExtra("forumId",article.getForum_id());
                intent.putExtra("title",article.getTitle());
                intent.putExtra("content", article.getContent());
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels in-flight requests tagged with this fragment so no callback reaches the unbound
        // views, which are now null.
        OkHttpUtils.getInstance().cancelTag(this);
        isCache = false;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

        // Pull gestures do not query directly; they post to mHandler, which keeps the page number
        // up to date before each request.
        PullToRefreshUtil.toRefresh(mHandler);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        PullToRefreshUtil.toLoadMore(mHandler);
    }

    @Override
    protected void lazyLoad() {
        // Setup runs only when the view is bound, the fragment is visible and setup has not yet
        // run for this view; otherwise it returns and can be called again later. isCache is set
        // last, after the listener is registered and the first refresh is started.
        if (!isPrepared || !isVisible || isCache) {
            return;
        }
        initView();
        initListener();
        refreshLayout.refreshOnce();
        isCache = true;
    }
}
