/*
 * Shows a paged list of forum articles for one group and opens either an article's detail screen
 * or the posting screen. Pull-to-refresh and load-more events reach mHandler, which sets mPage and
 * calls queryData. queryData posts the group, the page and a page size of 10, then parses the
 * Content array into Articles. operateData then replaces or appends to mData and ends the matching
 * pull state. mData is shared by the adapter, the click listener and both update methods, and
 * needRefresh triggers one refresh on resume, both at first start and after the user opens the
 * posting screen.
 */
package com.talvovia.patient.activity.disease;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jason.mylibrary.adapter.CommonAdapter;
import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.T;
import com.jason.mylibrary.utils.ViewHolder;
import com.talvovia.patient.R;
import com.talvovia.patient.beans.disease.Article;
import com.talvovia.patient.utils.PullToRefreshUtil;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.TitleBarUtil;
import com.talvovia.patient.utils.ValidateUtil;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;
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

public class DiseaseListActivity extends AutoLayoutActivity implements PullToRefreshLayout.OnPullListener, View.OnClickListener{

    @Bind(R.id.tvBack)
    TextView tvBack;
    @Bind(R.id.tvHead)
    TextView tvHead;
    @Bind(R.id.ivPublish)
    ImageView ivPublish;
    @Bind(R.id.lvDisease)
    PullableListView lvDisease;
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;

    /**
     * True at creation so the first onResume loads page 1; onClick sets it again before opening
     * the post screen, so a new post shows up on return.
     */
    boolean needRefresh = true;

    private List<Article> mData;
    private CommonAdapter<Article> mAdapter;
    /**
     * Both come from the launching Intent's extras and are passed on unchanged to the post screen.
     */
    private String mGroupId, mGroupName;
    /**
     * 1-based page number sent to the server; handleMessage resets it to 1 for a refresh and
     * raises it before each load more.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_list_by_group);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();

        initView();
        initListener();
    }

    private void initView() {
        mGroupId = getIntent().getStringExtra("groupId");
        mGroupName = getIntent().getStringExtra("groupName");

        TitleBarUtil.getInstance().setHeader(this, mGroupName, true);
        initAdapter();
    }

    private void initAdapter() {
        mData = new ArrayList<>();
        // The adapter is built over mData itself, so refreshData and loadData edit this list in
        // place and then call notifyDataSetChanged instead of handing over a new list.
        mAdapter = new CommonAdapter<Article>(this, mData, R.layout.sick_recommend_item) {
            @Override
            public void convert(ViewHolder helper, Article item) {
                helper.setImageCircleByUrl(R.id.ivItem, item.getSenderImage());
                helper.setText(R.id.tvName, item.getSenderName());
                helper.setText(R.id.tvReadNum, item.getBrowseCount());
                helper.setText(R.id.tvCommentNum, item.getCommentCount());
                helper.setText(R.id.tvAgreeNum, item.getPraiseCount());
                helper.setText(R.id.tvTitle, item.getTitle());
                helper.setText(R.id.tvContent, item.getContent());
            }
        };
        lvDisease.setAdapter(mAdapter);
        lvDisease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every field shown in the row, plus createTime and the forum id, goes to the
                // detail screen as extras.
                Article article = mData.get(position);
                Intent intent = new Intent(DiseaseListActivity.this, DiseaseArticleDetailActivity.class);
                intent.putExtra("senderImage", article.getSenderImage());
                intent.putExtra("senderName", article.getSenderName());
                intent.putExtra("createTime", article.getCreatetime());
                intent.putExtra("browseCount", article.getBrowseCount());
                intent.putExtra("praiseCount", article.getPraiseCount());
                intent.putExtra("commentCount", article.getCommentCount());
                intent.putExtra("forumId", article.getForum_id());//帖子id
                intent.putExtra("title", article.getTitle());
                intent.putExtra("content", article.getContent());
                startActivity(intent);
            }
        });
    }

    private void initListener() {
        refreshLayout.setOnPullListener(this);
        ivPublish.setOnClickListener(this);
    }

    /**
     * operate is 256 or 257 and decides, once the reply arrives, whether mData is replaced or
     * appended and which pull state is ended.
     */
    private void queryData(final int operate) {
        Map<String, String> param = new HashMap<>();
        param.put("group_id", "" + mGroupId);
        param.put("page", "" + mPage);
        param.put("count", "10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.patient-forum.example/service/Disease/Disease.asmx/GetFormList")
                .params(param)
                .build()
                .execute(new Callback<Object>() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // Stays null unless the body passes isResAvailable and the JSON passes
                        // isReceiveSuccess; onResponse treats that null as no relevant
                        // information.
                        Object result = null;
                        String strRes = response.body().string();
                        if(ValidateUtil.isResAvailable(strRes)){
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if(ValidateUtil.isReceiveSuccess(jsonObject)){
                                String strContent = JsonUtil.getString(jsonObject, "Content");
                                // Content holds a JSON array of articles, parsed with a TypeToken
                                // so Gson builds a List<Article> rather than raw maps.
                                result = new Gson().fromJson(strContent, new TypeToken<List<Article>>(){}.getType());
                            }
                        }
                        return result;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.showShort(DiseaseListActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        // Rolls back the increment made in handleMessage so the next load more
                        // asks for the same page; e.g. page 2 fails, mPage goes back from 2 to 1,
                        // and the retry raises it to 2 again.
                        if(operate == 257) mPage--;
                        PullToRefreshUtil.operateFail(operate, refreshLayout);
                    }

                    @Override
                    public void onResponse(Object response) {
                        if(response == null){
                            T.showShort(DiseaseListActivity.this, getString(R.string.network_no_relevant_information));
                            // Same rollback as in onError, here for a reply that parsed to
                            // nothing.
                            if(operate == 257) mPage--;
                            PullToRefreshUtil.operateFail(operate, refreshLayout);
                        }else{
                            // The cast holds because parseNetworkResponse returns either null or a
                            // List<Article>.
                            operateData((List<Article>)response, operate);
                        }
                    }
                });

    }

    // operate: 256 = refresh, 257 = load more
    private void operateData(List<Article> response, int operate) {
        // Other operate values fall through both branches and leave mData and the layout
        // untouched.
        if(operate == 256){
            refreshData(response);
            refreshLayout.refreshFinish(0);
        }else if(operate == 257){
            loadData(response);
            refreshLayout.loadmoreFinish(0);
        }
    }

    private void refreshData(List<Article> datas){
        // A refresh starts from an empty list, so page 1 replaces all pages loaded before.
        if(!mData.isEmpty()){
            mData.clear();
        }
        for(Article article : datas){
            mData.add(article);
        }

        mAdapter.notifyDataSetChanged();
    }

    private void loadData(List<Article> datas){
        // Appends after the existing rows, so pages keep server order: page 2's items follow page
        // 1's.
        for(Article article : datas){
            mData.add(article);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Created during activity construction, so it runs on the main thread's looper; a what of 256
     * or 257 sets the page before querying, and any other value is ignored.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 256: // refresh
                    mPage = 1;
                    queryData(256);
                    break;
                case 257: // load more
                    mPage++;
                    queryData(257);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag after one refreshOnce keeps a return from the detail screen from
        // reloading the list.
        if(needRefresh){
            refreshLayout.refreshOnce();
            needRefresh = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels the requests queryData tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Passes mHandler to PullToRefreshUtil; handleMessage performs the refresh when it
        // receives 256.
        PullToRefreshUtil.toRefresh(mHandler);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Load more goes the same way and is handled as 257.
        PullToRefreshUtil.toLoadMore(mHandler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivPublish:
                // Set before leaving so onResume reloads page 1 when the user comes back from
                // posting.
                needRefresh = true;
                Intent intent = new Intent(DiseaseListActivity.this, DiseasePostArticleActivity.class);
                intent.putExtra("groupId", mGroupId);
                intent.putExtra("groupName", mGroupName);
                startActivity(intent);
                break;
        }
    }
}
