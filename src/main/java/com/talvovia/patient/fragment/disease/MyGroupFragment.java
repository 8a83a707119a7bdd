/*
 * Shows a list of recommended disease articles with pull-down refresh and pull-up paging, plus
 * eight group tabs that open DiseaseListActivity. After onCreateView binds the views, lazyLoad
 * builds the adapter and listeners once and asks refreshLayout for a first refresh. Pull gestures
 * go through onRefresh or onLoadMore to mHandler, which sets mPage to 1 for code 256 or increments
 * it for code 257 and then calls queryData with that code. queryData posts the page with a count
 * of 10 and parses the "Content" array into Articles. operateData then replaces or extends mData
 * and ends the matching refresh or load-more state, while onDestroyView resets the flags and
 * cancels requests tagged with this fragment.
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
import com.jason.mylibrary.widget.LazyFragment;
import com.jason.mylibrary.widget.MyListView;
import com.talvovia.patient.R;
import com.talvovia.patient.activity.disease.DiseaseArticleDetailActivity;
import com.talvovia.patient.activity.disease.DiseaseListActivity;
import com.talvovia.patient.beans.disease.Article;
import com.talvovia.patient.utils.PullToRefreshUtil;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.ValidateUtil;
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
 * 病类__我的组
 */
public class MyGroupFragment extends LazyFragment implements PullToRefreshLayout.OnPullListener, View.OnClickListener {
    /**
     * Group ids sent as the "groupId" extra by onClick, one per indicator tab, numbered in the
     * same order as the tabs one to eight.
     */
    private static final String GROUP_ID_1 = "1";
    private static final String GROUP_ID_2 = "2";
    private static final String GROUP_ID_3 = "3";
    private static final String GROUP_ID_4 = "4";
    private static final String GROUP_ID_5 = "5";
    private static final String GROUP_ID_6 = "6";
    private static final String GROUP_ID_7 = "7";
    private static final String GROUP_ID_8 = "8";

    @Bind(R.id.id_indicator_one)
    TextView idIndicatorOne;
    @Bind(R.id.id_indicator_two)
    TextView idIndicatorTwo;
    @Bind(R.id.id_indicator_three)
    TextView idIndicatorThree;
    @Bind(R.id.id_indicator_four)
    TextView idIndicatorFour;
    @Bind(R.id.id_indicator_five)
    TextView idIndicatorFive;
    @Bind(R.id.id_indicator_six)
    TextView idIndicatorSix;
    @Bind(R.id.id_indicator_seven)
    TextView idIndicatorSeven;
    @Bind(R.id.id_indicator_eight)
    TextView idIndicatorEight;
    @Bind(R.id.lvSick)
    MyListView lvSick;
    @Bind(R.id.svPull)
    PullableScrollView svPull;
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    private Bundle mBundle;
    private CommonAdapter<Article> mAdapter;
    /**
     * Rows shown by mAdapter; refreshData replaces its contents and loadData appends to it, both
     * mutating this same list instance rather than assigning a new one.
     */
    private List<Article> mData;

    /**
     * Page sent to the server, starting at 1; the handler sets it to 1 on refresh and increments
     * it before a load-more. A failed load-more decrements it, so a failure while asking for page
     * 3 leaves it at 2 and the next pull asks for 3 again.
     */
    private int mPage = 1;
    /**
     * True once views are bound in onCreateView and false after onDestroyView; lazyLoad checks it
     * so setup never runs against unbound views.
     */
    private boolean isPrepared;
    /**
     * Set after the first full lazyLoad so later calls don't rebuild the adapter and refetch;
     * cleared in onDestroyView so a recreated view loads again.
     */
    private boolean isCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_my_group, container, false);
        ButterKnife.bind(this, view);
        // Must be set before lazyLoad, which otherwise returns at once and leaves the list empty.
        isPrepared = true;
        // Handles a fragment that is already visible when its view is created; if it is not
        // visible yet, the isVisible check makes this call return without work.
        lazyLoad();
        return view;
    }

    /**
     * Routes the pull gestures and all eight tab clicks to this fragment; it runs from lazyLoad
     * after binding because these fields are null before that.
     */
    private void initListener() {
        refreshLayout.setOnPullListener(this);
        idIndicatorOne.setOnClickListener(this);
        idIndicatorTwo.setOnClickListener(this);
        idIndicatorThree.setOnClickListener(this);
        idIndicatorFour.setOnClickListener(this);
        idIndicatorFive.setOnClickListener(this);
        idIndicatorSix.setOnClickListener(this);
        idIndicatorSeven.setOnClickListener(this);
        idIndicatorEight.setOnClickListener(this);
    }

    /**
     * operate is the handler code, 256 for refresh and 257 for load-more, and every callback uses
     * it to pick the mPage rollback, the merge and the finish state. Tagging the request with this
     * fragment lets onDestroyView cancel it.
     */
    private void queryData(final int operate) {
        Map<String, String> param = new HashMap<>();
        param.put("page", "" + mPage);
        param.put("count", "10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(getActivity()));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.clinic-service.example/api/Disease/Disease.asmx/GetRecommendDisease")
                .params(param)
                .build()
                .execute(new Callback() {

                    // Returns the decoded list only when the body passes isResAvailable and the
                    // parsed JSON passes isReceiveSuccess. Any other body yields null, which
                    // onResponse reports as no relevant information.
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        List<Article> result = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                String strHotList = JsonUtil.getString(jsonObject, "Content");
                                // The anonymous TypeToken subclass keeps the generic List<Article>
                                // type so Gson builds Article elements instead of plain maps.
                                result = new Gson().fromJson(strHotList, new TypeToken<List<Article>>() {
                                }.getType());
                            }
                        }
                        return result;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.showShort(getActivity(), getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        // Undoes the mPage++ made by the handler before this load-more, so the
                        // same page is requested next time; a refresh needs no rollback because it
                        // always restarts at 1.
                        if (operate == 257) {
                            mPage--;
                        }
                        PullToRefreshUtil.operateFail(operate, refreshLayout);
                    }

                    @Override
                    public void onResponse(Object response) {
                        // Null means parseNetworkResponse rejected the body; it gets the same page
                        // rollback and failure handling as onError.
                        if (response == null) {
                           T.showShort(getActivity(), getString(R.string.network_no_relevant_information));
                            if (operate == 257) {
                                mPage--;
                            }
                            PullToRefreshUtil.operateFail(operate, refreshLayout);
                        } else {
                            // The cast holds because parseNetworkResponse returns only a
                            // List<Article> or null.
                            operateData((List<Article>) response, operate);
                        }
                    }
                });
    }

    /**
     * Code 256 replaces the rows and calls refreshFinish(0), and code 257 appends them and calls
     * loadmoreFinish(0). Any other code changes nothing and ends no state.
     */
    private void operateData(final List<Article> response, int operate) {
        if (operate == 256) {
            refreshData(response);
            // 刷新完成
            refreshLayout.refreshFinish(0);
        } else if (operate == 257) {
            loadData(response);
            // 加载完成
            refreshLayout.loadmoreFinish(0);
        }
    }

    /**
     * Clears the list and then copies every item, so an empty response leaves the list empty.
     */
    private void refreshData(final List<Article> datas) {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        for (Article data : datas) {
            mData.add(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows: 10 rows from page 1 plus 10 from page 2 give 20. An empty
     * page adds nothing, but operateData still ends the load-more.
     */
    private void loadData(final List<Article> datas) {
        for (Article data : datas) {
            mData.add(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        mBundle = new Bundle();
        initAdapter();
    }

    /**
     * Must run before any query result arrives, because refreshData and loadData write to mData
     * and mAdapter; lazyLoad reaches it through initView before the first refresh.
     */
    private void initAdapter() {
        mData = new ArrayList<>();
        mAdapter = new CommonAdapter<Article>(getActivity(), mData, R.layout.sick_recommend_item) {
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
        lvSick.setAdapter(mAdapter);
        lvSick.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mData directly, so the rows and mData must stay in the same
                // order. The article's fields are passed one by one as extras to the detail
                // screen.
                Article article = mData.get(position);
                Intent intent = new Intent(getActivity(), DiseaseArticleDetailActivity.class);
                intent.putExtra("senderImage", article.getSenderImage());
                intent.putExtra("senderName", article.getSenderName());
                intent.putExtra("createTime", article.getCreatetime());
                intent.putExtra("browseCount", article.getBrowseCount());
                intent.putExtra("praiseCount", article.getPraiseCount());
                intent.putExtra("commentCount", article.getCommentCount());
                intent.putExtra("forumId", article.getForum_id());
                intent.putExtra("title", article.getTitle());
                intent.putExtra("content", article.getContent());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and clearing isPrepared and isCache makes lazyLoad redo
        // the whole setup for the next view.
        ButterKnife.unbind(this);
        isPrepared = false;
        isCache = false;
        /**取消请求*/
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The gesture does not query directly; it goes through PullToRefreshUtil with mHandler,
        // and the request starts from handleMessage.
        PullToRefreshUtil.toRefresh(mHandler);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        PullToRefreshUtil.toLoadMore(mHandler);
    }

    /**
     * Chooses the page before queryData builds its request: 256 sets mPage to 1 and 257 increments
     * it, and each then passes the same code on. Other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                /**------上拉下拉操作--Start----*/
                case 256:
                    /**下拉刷新*/
                    mPage = 1;
                    queryData(256);
                    break;
                case 257:
                    /**上拉加载*/
                    mPage++;
                    queryData(257);
                    break;
                /**------上拉下拉操作--End----*/
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void lazyLoad() {
        // Proceeds only when views are bound, the fragment is visible and setup hasn't run yet; if
        // any condition is missing it returns without work.
        if (!isPrepared || !isVisible || isCache) {
            return;
        }
        initView();
        initListener();
        // Asks the layout for the first refresh after the adapter and listeners exist; isCache is
        // then set so later calls skip setup.
        refreshLayout.refreshOnce();
        isCache = true;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), DiseaseListActivity.class);
        // Values sent if the clicked view matches no case: group id "0" and an empty name.
        String mGroupId = "0";
        String mGroupName = "";
        // Each tab maps to its GROUP_ID constant and sends its own label text as the group name,
        // so changing a tab's text in the layout changes the name given to DiseaseListActivity.
        switch (v.getId()) {
            case R.id.id_indicator_one:
                mGroupId = GROUP_ID_1;
                mGroupName = idIndicatorOne.getText().toString();
                break;
            case R.id.id_indicator_two:
                mGroupId = GROUP_ID_2;
                mGroupName = idIndicatorTwo.getText().toString();
                break;
            case R.id.id_indicator_three:
                mGroupId = GROUP_ID_3;
                mGroupName = idIndicatorThree.getText().toString();
                break;
            case R.id.id_indicator_four:
                mGroupId = GROUP_ID_4;
                mGroupName = idIndicatorFour.getText().toString();
                break;
            case R.id.id_indicator_five:
                mGroupId = GROUP_ID_5;
                mGroupName = idIndicatorFive.getText().toString();
                break;
            case R.id.id_indicator_six:
                mGroupId = GROUP_ID_6;
                mGroupName = idIndicatorSix.getText().toString();
                break;
            case R.id.id_indicator_seven:
                mGroupId = GROUP_ID_7;
                mGroupName = idIndicatorSeven.getText().toString();
                break;
            case R.id.id_indicator_eight:
                mGroupId = GROUP_ID_8;
                mGroupName = idIndicatorEight.getText().toString();
                break;
            default:
                break;
        }
        intent.putExtra("groupId", mGroupId);
        intent.putExtra("groupName", mGroupName);
        startActivity(intent);
    }
}
