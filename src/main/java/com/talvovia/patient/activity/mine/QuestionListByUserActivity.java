/*
 * Shows the questions that one user has sent, fetched page by page from a remote list service, and
 * opens a chat when a question is tapped. Pull gestures reach onRefresh or onLoadMore, which hand
 * mHandler to PullToRefreshUtil. handleMessage acts on what codes 256 (refresh) and 257 (load
 * more), sets mPage, and calls queryData. queryData posts the page request and
 * parseNetworkResponse turns the reply into a List<Question> or null. onResponse or onError then
 * routes to operateData or to PullToRefreshUtil.operateFail. mData and mPage are the state shared
 * across these steps.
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
import com.jason.mylibrary.utils.T;
import com.jason.mylibrary.utils.ViewHolder;
import com.talvovia.patient.R;
import com.talvovia.patient.activity.askpatient.ChatActivity;
import com.talvovia.patient.beans.askdoctor.Question;
import com.talvovia.patient.beans.blog.User;
import com.talvovia.patient.utils.PullToRefreshUtil;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.SymptomUtil;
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

public class QuestionListByUserActivity extends AutoLayoutActivity implements PullToRefreshLayout.OnPullListener {

    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.lvMyQuestion)
    PullableListView lvMyQuestion;

    /**
     * Adapter over mData; convert fills one question_item row for each Question.
     */
    private CommonAdapter<Question> mAdapter;
    private Bundle mBundle;
    private User user;
    /**
     * One-based page number sent as pageNow. A refresh resets it to 1 and a load more increments
     * it before querying; a failed load more steps it back.
     */
    private int mPage = 1;
    /**
     * The list handed to the adapter. refreshData and loadData change it in place and then call
     * notifyDataSetChanged.
     */
    private List<Question> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_my_question);
        // Binding must come before initView and initListener, because they set the adapter and
        // listeners on the bound views.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        TitleBarUtil.getInstance().setHeader(this, "问题记录", true);
        initView();
        initListener();
        // Runs last, once user, the adapter and the pull listener are in place, since queryData
        // reads user and the handlers fill mData.
        refreshLayout.refreshOnce();
    }

    /**
     * Initialize view
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        // Expects the starting intent to carry extras with a Parcelable under "user"; its userId
        // becomes sender_id in every query.
        mBundle = getIntent().getExtras();
        user = mBundle.getParcelable("user");
        initAdapter();
    }

    private void initAdapter() {
        mData = new ArrayList<>();
        mAdapter = new CommonAdapter<Question>(this, mData, R.layout.question_item) {

            @Override
            public void convert(ViewHolder helper, Question item) {
                // Fills one row: the image URL drawn as a circle, then the nickname, the birthday
                // string in tvAge, the content mapped through SymptomUtil.getSymptomByStr, the
                // creation time and the remark.
                helper.setImageCircleByUrl(R.id.ivItem, item.getImage_url());
                helper.setText(R.id.tvName, item.getNickname());
                helper.setText(R.id.tvAge, item.getBirthday());
                helper.setText(R.id.tvQuestion, SymptomUtil.getSymptomByStr(item.getContent()));
                helper.setText(R.id.tvDate, item.getCreate_time());
                helper.setText(R.id.tvReferralDepartment, item.getRemark());

                // The status icon is made visible on every row. issolve "1" selects the answered
                // drawable and "0" the unanswered one; any other value leaves the drawable as it
                // was.
                helper.getView(R.id.ivStatus).setVisibility(View.VISIBLE);
                if (item.getIssolve().equals("1")) {// 已回答
                    helper.setImageDrawable(R.id.ivStatus, getResources().getDrawable(R.mipmap.question_answer));

                } else if (item.getIssolve().equals("0")) {// 未回答
                    helper.setImageDrawable(R.id.ivStatus, getResources().getDrawable(R.mipmap.question_unanswer));
                }
            }
        };
        lvMyQuestion.setAdapter(mAdapter);
    }

    private void initListener() {
        refreshLayout.setOnPullListener(this);
        lvMyQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into the adapter. The chat receives the question's
                // nickname as patient_nickname and its ask_doctor_id as askDoctorId.
                Question question = mAdapter.getItem(position);

                Intent intent = new Intent(QuestionListByUserActivity.this, ChatActivity.class);
                intent.putExtra("patient_nickname", question.getNickname());
                intent.putExtra("askDoctorId", question.getAsk_doctor_id());
                startActivity(intent);
            }
        });
    }

    /**
     * operate is 256 for refresh or 257 for load more, and it is carried into every callback to
     * choose the success and failure handling. mPage must already be set by handleMessage. For
     * example, after one refresh and two load mores the request sends pageNow 3 with pageSize 10.
     */
    private void queryData(final int operate) {

        Map<String, String> param = new HashMap<>();
        String userId = String.valueOf(user.getUserId());
        param.put("sender_id", userId);
        param.put("type", "0");
        param.put("pageNow", "" + mPage);
        param.put("pageSize", "10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));

        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.clinic.example/api/AskDoctor/AskDoctor.asmx/DoctorAnswerList")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response)
                            throws IOException {
                        // result stays null unless three checks pass: the body passes
                        // isResAvailable, the parsed object passes isReceiveSuccess, and Gson
                        // converts its Content string into a List<Question>. The returned value is
                        // what onResponse receives.
                        Object result = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                String strContent = JsonUtil.getString(jsonObject, "Content");
                                result = new Gson().fromJson(strContent, new TypeToken<List<Question>>() {
                                }.getType());  // json array 转实体集合
                            }
                        }
                        return result;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.showShort(QuestionListByUserActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        // Only a failed load more undoes its page increment. From mPage 3 a
                        // failure returns it to 2, so the next pull asks for page 3 again. The
                        // mPage > 1 guard keeps the page from going below 1.
                        if (operate == 257 && mPage > 1) {
                            mPage--;
                        }
                        PullToRefreshUtil.operateFail(operate, refreshLayout);
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (null == response) {
                            // A null parse result counts as a failure just like a network error,
                            // with its own message and the same page rollback.
                            T.showShort(QuestionListByUserActivity.this, getString(R.string.network_no_relevant_information));
                            if (operate == 257 && mPage > 1) {
                                mPage--;
                            }
                            PullToRefreshUtil.operateFail(operate, refreshLayout);
                        } else {
                            operateData((List<Question>) response, operate);
                        }
                    }
                });
    }

    /**
     * A successful page ends the matching pull state with refreshFinish or loadmoreFinish; an
     * operate other than 256 or 257 changes nothing.
     */
    private void operateData(List<Question> response, int operate) {
        if (operate == 256) {
            refreshData(response);
            refreshLayout.refreshFinish(0);
        } else if (operate == 257) {
            loadData(response);
            refreshLayout.loadmoreFinish(0);
        }
    }

    /**
     * Replaces the shown rows with the first page; an empty page leaves the list empty.
     */
    private void refreshData(List<Question> datas) {
        if (!mData.isEmpty()) {
            mData.clear();
        }

        for (Question question : datas) {
            mData.add(question);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends a later page after the rows already shown, keeping the server's order.
     */
    private void loadData(List<Question> datas) {
        for (Question question : datas) {
            mData.add(question);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels any request still carrying the tag set in queryData.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Refresh data
     */

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Both pull callbacks only hand mHandler to PullToRefreshUtil; the paging and querying
        // happen in handleMessage.
        PullToRefreshUtil.toRefresh(mHandler);
    }

    /**
     * Load more data
     */

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        PullToRefreshUtil.toLoadMore(mHandler);
    }

    /**
     * Dispatches on msg.what: 256 resets mPage to 1 before querying, and 257 advances it by one.
     * Any other code only falls through to super.handleMessage.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 256: // 刷新
                    mPage = 1;
                    queryData(256);
                    break;
                case 257: // 加载
                    mPage++;
                    queryData(257);
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
