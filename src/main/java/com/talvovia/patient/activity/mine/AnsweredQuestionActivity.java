/*
 * Shows a paged list of questions fetched for the stored doctor id, and opens a chat for a tapped
 * question. onCreate binds views, builds the adapter over mData, wires listeners and starts a
 * first load. onRefresh and onLoadMore hand mHandler to PullToRefreshUtil, and mHandler's cases
 * set mPage and call queryData with 256 for refresh or 257 for load more. queryData posts the
 * request, and parseNetworkResponse turns the reply into a Question list or null. The callback
 * then either rolls back mPage and reports failure, or passes the list to operateData, which
 * replaces or appends rows and ends the layout's refresh or load-more state.
 */
package com.talvovia.patient.activity.mine;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.talvovia.patient.R;
import com.talvovia.patient.activity.askpatient.ChatActivity;
import com.talvovia.patient.beans.askdoctor.Question;
import com.talvovia.patient.utils.PullToRefreshUtil;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.SymptomUtil;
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
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 已回答的问题列表
 */
public class AnsweredQuestionActivity extends AutoLayoutActivity implements View.OnClickListener,PullToRefreshLayout.OnPullListener{
    @Bind(R.id.lvMyQuestion)
    PullableListView lvMyQuestion;
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;

    private CommonAdapter<Question> mAdapter;
    private Bundle mBundle;
    private List<Question> mData;

    /**
     * 1-based page number, sent as pageNow. It is set to 1 on refresh, advanced before a load-more
     * request, and stepped back when that request fails or returns nothing, so the next pull asks
     * for the same page again.
     */
    private int mPage = 1;
    /**
     * Created on the activity's thread, so both queries start there. The what codes 256 and 257
     * are also passed into queryData as operate, which decides how the result is merged.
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
                    // Incremented before the request so pageNow names the next page; for example,
                    // with page 2 shown this asks for page 3.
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
        setContentView(R.layout.activity_mine_my_question);
        // Must come before initView and initListener, which use the bound list and layout fields.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        TitleBarUtil.getInstance().setHeader(this, "回答记录", true);
        initView();
        initListener();
        // Called last, after the adapter and pull listener exist, to start the first load.
        refreshLayout.refreshOnce();
    }

    private void initListener() {
        refreshLayout.setOnPullListener(this);
        lvMyQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped row from the adapter and passes its nickname and ask_doctor_id
                // to ChatActivity as extras.
                Question question = (Question) mAdapter.getItem(position);
                Intent intent = new Intent(AnsweredQuestionActivity.this, ChatActivity.class);
                intent.putExtra("patient_nickname",question.getNickname());
                intent.putExtra("askDoctorId",question.getAsk_doctor_id());
                startActivity(intent);
            }
        });
    }

    /**
     * operate is 256 or 257 and is captured by the callback, so the reply is merged and the layout
     * finished the right way. mPage is read now, while the request is built.
     */
    private void queryData(final int operate){
        Map<String, String> param = new HashMap<>();
        param.put("sender_id", "" + SPUtil.get(this, "SHARE_DOCTOR_USERID", ""));
        param.put("type", "1");
        param.put("pageNow", "" + mPage);
        // Pages hold 10 items. Only an empty page on load more is treated specially.
        param.put("pageSize", "10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));

        // Tagged with this activity so onDestroy can cancel it with the same tag.
        OkHttpUtils.post()
                .tag(this)
                .url("https://app.clinic.example/service/AskDoctor/AskDoctor.asmx/DoctorAnswerList")
                .params(param) //参数
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<List<Question>>() {


                    @Override
                    public List<Question> parseNetworkResponse(Response response) throws IOException {
                        // Stays null unless the body passes isResAvailable and isReceiveSuccess;
                        // onResponse treats null as no relevant information.
                        List<Question> result = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {

                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                String strContent = JsonUtil.getString(jsonObject, "Content");
                                // The Content field holds a JSON array string, which Gson maps to
                                // Question objects through the TypeToken's generic type.
                                result = new Gson().fromJson(strContent, new TypeToken<List<Question>>() {
                                }.getType());
                            }
                        }
                        return result;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.showShort(AnsweredQuestionActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        // Only load more moved mPage forward, so only load more is undone; a
                        // failed refresh leaves mPage at 1.
                        if (operate == 257) {
                            mPage--;
                        }
                        PullToRefreshUtil.operateFail(operate,refreshLayout);
                    }



                    @Override
                    public void onResponse(List<Question> response) {
                        if ((null == response)) {
                            T.showShort(AnsweredQuestionActivity.this, getString(R.string.network_no_relevant_information));
                            if (operate == 257) {
                                mPage--;
                            }
                            PullToRefreshUtil.operateFail(operate,refreshLayout);
                        } else {
                            // Any non-null list, even an empty one, counts as success.
                            operateData(response, operate);
                        }
                    }
                });
    }

    /**
     * Refresh replaces the rows and ends the refresh state, and load more appends them and ends
     * the load-more state. Any other operate value is ignored.
     */
    private void operateData(List<Question> response, int operate) {
        if (operate == 256) {
            refreshData(response);
            refreshLayout.refreshFinish(0);
        }else if(operate == 257){
            // An empty load-more page steps mPage back so the next pull requests that page again;
            // for example, page 4 returns nothing and mPage goes back to 3.
            if (response.isEmpty()) {
                mPage--;
            }
            loadData(response);
            refreshLayout.loadmoreFinish(0);
        }
    }

    /**
     * Copies into the existing mData instead of replacing the reference, because the adapter was
     * built over that same list object.
     */
    private void refreshData(List<Question> datas){
        if(!mData.isEmpty()){
            mData.clear();
        }
        for(Question question : datas){
            mData.add(question);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void loadData(List<Question> datas){
        for(Question question : datas){
            mData.add(question);
        }
        mAdapter.notifyDataSetChanged();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView(){
        mBundle = new Bundle();
        initAdapter();
    }

    /**
     * mData is created here and given to the adapter. Later updates mutate this list and then call
     * notifyDataSetChanged.
     */
    private void initAdapter(){
        mData = new ArrayList<>();
        mAdapter = new CommonAdapter<Question>(this, mData, R.layout.question_item) {
            @Override
            public void convert(ViewHolder helper, Question item) {
                helper.setImageCircleByUrl(R.id.ivItem, item.getImage_url());
                helper.setText(R.id.tvName, item.getNickname());
                // tvAge gets the raw birthday string, and tvQuestion gets SymptomUtil's conversion
                // of the content rather than the content itself.
                helper.setText(R.id.tvAge, item.getBirthday());
                helper.setText(R.id.tvQuestion, SymptomUtil.getSymptomByStr(item.getContent()));
                helper.setText(R.id.tvDate, item.getCreate_time());
                helper.setText(R.id.tvReferralDepartment, item.getRemark());
            }
        };
        lvMyQuestion.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

      @Override
      public void onDestroy() {
         super.onDestroy();
         // Nulls the bound views, then cancels the requests queryData tagged with this activity.
         ButterKnife.unbind(this);
         OkHttpUtils.getInstance().cancelTag(this);
      }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Passes mHandler to PullToRefreshUtil; the refresh work itself is mHandler's case 256.
        PullToRefreshUtil.toRefresh(mHandler);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Load more is handled the same way, by mHandler's case 257.
        PullToRefreshUtil.toLoadMore(mHandler);
    }
}
