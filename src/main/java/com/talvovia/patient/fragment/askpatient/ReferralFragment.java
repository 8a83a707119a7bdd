/*
 * Shows the referral questions as a pull-to-refresh list, ten per page, and opens a detail or chat
 * screen when a row is tapped. The pull callbacks pass mHandler to PullToRefreshUtil, and the
 * handler's two cases set mPage and call queryData. The parsed Question list then reaches
 * operateData, which replaces or appends to mData, the list the adapter shows. A failed load-more
 * rolls mPage back so the same page is asked for again. Setup runs once per view in lazyLoad, and
 * onDestroyView cancels pending requests and clears the flags so that a new view sets up again.
 */
package com.talvovia.patient.fragment.askpatient;

import android.content.Intent;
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

import com.jason.mylibrary.adapter.CommonAdapter;
import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.L;
import com.jason.mylibrary.utils.SPUtil;
import com.jason.mylibrary.utils.ViewHolder;
import com.jason.mylibrary.widget.LazyFragment;
import com.talvovia.patient.R;
import com.talvovia.patient.activity.askpatient.ChatActivity;
import com.talvovia.patient.activity.askpatient.QuestionDetailActivity;
import com.talvovia.patient.beans.askdoctor.Question;
import com.talvovia.patient.utils.PullToRefreshUtil;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.SymptomUtil;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @aim 询医转诊页面
 */
public class ReferralFragment extends LazyFragment implements PullToRefreshLayout.OnPullListener {

    @Bind(R.id.lvMyQuestion)
    PullableListView lvMyQuestion;
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;

    /**
     * Backing list shared with mAdapter; it is created in initAdapter, so it stays null until
     * lazyLoad has done its setup.
     */
    private List<Question> mData;
    private CommonAdapter<Question> mAdapter;
    /**
     * Set once the view is inflated and bound, and cleared in onDestroyView; lazyLoad does nothing
     * while it is false.
     */
    private boolean isPrepared;
    /**
     * True after lazyLoad has built the adapter for the current view, which stops a second
     * lazyLoad from creating another adapter and refreshing again.
     */
    private boolean isCache;
    /**
     * One-based page sent by queryData. A refresh resets it to 1 and a load-more raises it before
     * the request. A failed load-more lowers it again, e.g. a request for page 3 fails and mPage
     * returns to 2.
     */
    private int mPage = 1;


    //问题总数量
    private int problemNum;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_answer_referral, container, false);
        ButterKnife.bind(this, view);
        // The flag must be set before the call below, because lazyLoad returns early unless
        // isPrepared is true.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    private void initListener() {
        refreshLayout.setOnPullListener(this);
        lvMyQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Question question = mAdapter.getItem(position);
                Intent intent = null;
                // Only a remark equal to the empty string opens the detail screen; a null remark
                // fails this test and takes the chat branch.
                if ("".equals(question.getRemark())) {//说明是询医问题
                    intent = new Intent(getActivity(), QuestionDetailActivity.class);
                    intent.putExtra("content", question.getContent());
                } else {//说明是询医转诊问题
                    intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("patient_nickname", question.getNickname());
                }
                // Both target screens receive the question's id under the same askDoctorId key.
                intent.putExtra("askDoctorId", question.getAsk_doctor_id());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Turns the two pull codes into requests: 256 restarts from page 1 for a refresh and 257 moves
     * to the next page for a load-more. The same code is passed on as operate, so the response
     * knows whether to replace or append.
     */
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 256:
                    mPage = 1;
                    queryData(256);
                    break;
                case 257:
                    ++mPage;
                    queryData(257);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Posts page, a fixed count of 10 and the stored apiPassword, tagged with this fragment so
     * onDestroyView can cancel it; operate (256 or 257) decides every later branch.
     */
    private void queryData(final int operate) {
        Map<String, String> param = new HashMap<>();
        param.put("page", mPage + "");
        param.put("count", "10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(getActivity()));
        OkHttpUtils
                .post()//
                .tag(this)
                .url("https://app.example/svc/AskDoctor/AskDoctor.asmx/GetReferralAskList")
                .params(param)
                .build()//
                .execute(new Callback<List<Question>>() {

                    @Override
                    public List<Question> parseNetworkResponse(Response response) throws IOException {

                        String strRes = response.body().string();
                        // A body that fails either validation makes this return null, and
                        // onResponse handles that the same way as a network error.
                        if (!ValidateUtil.isResAvailable(strRes)) return null;
                        JSONObject jsonObject = JsonUtil.getJSONObject(strRes);

                        if (!ValidateUtil.isReceiveSuccess(jsonObject)) return null;

                        // The total is read and saved before the list is parsed, so it is stored
                        // even when parsing the list fails later.
                        problemNum = JsonUtil.getInt(jsonObject, "totalNum");
                        SPUtil.put(getActivity(), "SHARE_REFERRAL_PORBLEMNUM", String.valueOf(problemNum));
                        String strContent = JsonUtil.getString(jsonObject, "Content");

                        List<Question> questions = new ArrayList<>();

                        //解析数据
                        try {
                            // If an element fails to parse, the exception is written to file and
                            // the questions read before it are still returned, so a page can come
                            // back short.
                            JSONArray jsonArray = JsonUtil.getJSONArray(strContent);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObj = (JSONObject) jsonArray.get(i);

                                Question question = new Question(JsonUtil.getInt(jsonObj, "askDoctorId"),
                                        JsonUtil.getString(jsonObj, "content"),
                                        JsonUtil.getString(jsonObj, "nickname"),
                                        JsonUtil.getString(jsonObj, "imageUrl"),
                                        JsonUtil.getString(jsonObj, "age"),
                                        JsonUtil.getString(jsonObj, "issolve"), 0,
                                        JsonUtil.getString(jsonObj, "createTime"),
                                        JsonUtil.getString(jsonObj, "remark"),
                                        JsonUtil.getString(jsonObj, "referralText"));
                                questions.add(question);
                            }

                        } catch (JSONException e) {
                            CrashHandler.getInstance().saveCatchInfo2File(e);
                        }
                        return questions;
                    }


                    @Override
                    public void onError(Request request, Exception e) {
                        L.e("网络异常");
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        // Undoes the increment made in mHandler so the next load-more asks for the
                        // same page; a refresh keeps page 1.
                        if (operate == 257) --mPage;
                        PullToRefreshUtil.operateFail(operate, refreshLayout);
                    }

                    @Override
                    public void onResponse(List<Question> response) {
                        // Null only comes from parseNetworkResponse rejecting the body, and it
                        // rolls back like onError.
                        if (response == null) {
                            L.e("无相关信息");
                            if (operate == 257) --mPage;
                            PullToRefreshUtil.operateFail(operate, refreshLayout);
                            return;
                        }
                        operateData(response, operate);
                    }
                });
    }

    /**
     * A refresh (256) replaces the list and a load-more (257) appends to it, and each then ends
     * its own state in refreshLayout; any other operate value changes nothing.
     */
    private void operateData(List<Question> response, int operate) {
        if (operate == 256) {//刷新先清除数据再添加
            refreshData(response);
            refreshLayout.refreshFinish(0);
        } else if (operate == 257) {//数据只管在LIST后面添加即可
            loadData(response);
            refreshLayout.loadmoreFinish(0);
        }
    }

    private void refreshData(List<Question> datas) {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        for (Question question : datas) mData.add(question);
        mAdapter.notifyDataSetChanged();
    }

    private void loadData(List<Question> datas) {
        for (Question question : datas) mData.add(question);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * mData and the adapter are created together, so the adapter shows whatever refreshData and
     * loadData put into that list.
     */
    private void initAdapter() {
        mData = new ArrayList<>();
        mAdapter = new CommonAdapter<Question>(getActivity(), mData, R.layout.question_item) {

            @Override
            public void convert(ViewHolder helper, Question item) {
                helper.setImageCircleByUrl(R.id.ivItem, item.getImage_url());
                helper.setText(R.id.tvName, item.getNickname());
                helper.setText(R.id.tvAge, item.getBirthday());
                helper.setText(R.id.tvQuestion, SymptomUtil.getSymptomByStr(item.getContent()));
                helper.setText(R.id.tvDate, item.getCreate_time());

                // The department label is always made visible, but its text is set only when
                // referralText is non-null and non-empty.
                helper.getView(R.id.tvReferralDepartment).setVisibility(View.VISIBLE);
                if (item.getReferralText() != null && !"".equals(item.getReferralText())) {
                    helper.setText(R.id.tvReferralDepartment, item.getReferralText());
                }


                // The "from" row is shown only for rows with a non-null, non-empty remark and
                // hidden otherwise.
                if (item.getRemark() != null && !"".equals(item.getRemark())) {
                    helper.getView(R.id.llFrom).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.llFrom).setVisibility(View.GONE);
                }
            }
        };
        lvMyQuestion.setAdapter(mAdapter);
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
        ButterKnife.unbind(this);
        // Cancels the requests queryData tagged with this fragment.
        OkHttpUtils.getInstance().cancelTag(this);
        // Clearing both flags lets lazyLoad build a new adapter and refresh again for the next
        // view.
        isPrepared = false;
        isCache = false;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The request itself starts in mHandler's handleMessage, not here.
        PullToRefreshUtil.toRefresh(mHandler);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        PullToRefreshUtil.toLoadMore(mHandler);
    }

    @Override
    protected void lazyLoad() {
        // Continues only when the view is bound, the inherited isVisible flag is set and setup has
        // not yet run for this view.
        if (!isPrepared || !isVisible || isCache) return;
        initAdapter();
        initListener();
        // Starts the first load through the layout; isCache is set afterwards so that later calls
        // skip all of this.
        refreshLayout.refreshOnce();
        isCache = true;
    }
}
