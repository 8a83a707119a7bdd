/*
 * Shows one patient question passed in the content extra and fetches an extra question from the
 * server. initView splits content into lines to fill the header fields and the list, then
 * queryData posts a request whose parsed text operateData puts into tv_question. The tv_next click
 * opens ChatActivity, and onDestroy unbinds views and cancels tagged requests.
 */
package com.talvovia.patient.activity.askpatient;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.SPUtil;
import com.jason.mylibrary.utils.T;
import com.jason.mylibrary.widget.MyListView;
import com.talvovia.patient.R;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.TitleBarUtil;
import com.talvovia.patient.utils.ValidateUtil;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class QuestionDetailActivity extends AutoLayoutActivity {

    private static final String TAG = "QuestionDetailActivity";

    @Bind(R.id.lv_baby_info)
    MyListView lv_baby_info;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_item)
    TextView tv_name;

    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_age)
    TextView tv_age;
    @Bind(R.id.tv_height)
    TextView tv_height;
    @Bind(R.id.tv_weight)
    TextView tv_weight;
    @Bind(R.id.tv_question)
    TextView tv_question;

    @Bind(R.id.tvMsg)
    TextView tvMsg;
    @Bind(R.id.llWait)
    LinearLayout llWait;

    private Intent mIntent;

    private List<String> data;
    private ArrayAdapter<String> adapter;

    /**
     * Read from the askDoctorId extra, -1 when absent, and sent both to the server and to
     * ChatActivity.
     */
    private int askDoctorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_question_detail);
        ButterKnife.bind(this);

        PushAgent.getInstance(this).onAppStart();

        TitleBarUtil.getInstance().setHeader(this, "问题详情", true);

        initView();
    }

    private void initView() {
        mIntent = new Intent(this, ChatActivity.class);

        Intent intent = getIntent();
        askDoctorId = intent.getIntExtra("askDoctorId", -1);
        String content = intent.getStringExtra("content");
        Log.w(TAG, "content = " + content);

        String[] arrContent = content.split("\n");
        tv_title.setText(arrContent[0]);
        tv_name.setText(arrContent[1].split(":")[1]);
        tv_sex.setText(arrContent[2].split(":")[1]);
        tv_age.setText(arrContent[3].split(":")[1]);
        tv_height.setText(arrContent[4].split(":")[1]);
        tv_weight.setText(arrContent[5].split(":")[1]);

        initQuestionList(arrContent);

        queryData();
    }

    private void initQuestionList(String[] arrContent) {
        data = new ArrayList<>();
        // Lines from 6 up to but excluding the last two become the list, e.g. ten lines give items
        // 6 and 7, and eight or fewer lines give an empty list.
        for (int i = 6; i < arrContent.length - 2; i++) {
            data.add(arrContent[i]);
        }

        adapter = new ArrayAdapter<>(this, R.layout.activity_answer_question_detail_item, R.id.tv_item, data);
        lv_baby_info.setAdapter(adapter);
    }

    private void queryData() {

        Map<String, String> param = new HashMap<String, String>();
        // id is the stored doctor user id, or an empty string if none is saved; type is fixed at
        // 1.
        param.put("id", "" + SPUtil.get(this, "SHARE_DOCTOR_USERID", ""));
        param.put("type", "1");
        param.put("askDoctorId", "" + askDoctorId);
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));

        OkHttpUtils.post().tag(this).url("https://app.clinic.example/api/AskDoctor/AskDoctor.asmx/GetQuestionDetail")
                .params(param).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String questionId = null;
                String strRes = response.body().string();
                if (ValidateUtil.isResAvailable(strRes)) {
                    final JSONObject object = JsonUtil.getJSONObject(strRes);
                    if (ValidateUtil.isReceiveSuccess(object)) {
                        final String strContent = JsonUtil.getString(object, "Content");
                        JSONObject jsonObject = JsonUtil.getJSONObject(JsonUtil.getJSONArray(strContent), 0);
                        questionId = JsonUtil.getString(jsonObject, "content");
                    }
                }
                return questionId;
            }

            @Override
            public void onError(Request request, Exception e) {
                T.showShort(QuestionDetailActivity.this, getString(R.string.network_anomaly));
                CrashHandler.getInstance().saveCatchInfo2File(e);
            }

            @Override
            public void onResponse(Object response) {

                if (response == null) {
                    T.showShort(QuestionDetailActivity.this, getString(R.string.network_no_relevant_information));
                } else {
                    String[] arrContent = ((String) response).split("\n");
                    // Only the last line of the returned text is used.
                    operateData(arrContent[arrContent.length - 1]);
                }
            }
        });
    }

    /**
     * Drops the first four characters and shows the rest, so a line of exactly four characters
     * shows the default no-extra-question text. The line must hold at least four characters or
     * substring throws.
     */
    private void operateData(String additionalQuestion) {
        String s = additionalQuestion.substring(4);
        if (s.equals(""))
            tv_question.setText("患者未提额外问题");
        else
            tv_question.setText(s);
    }

    /**
     * Relies on mIntent built in initView. The name is read back from tv_name, so the chat screen
     * gets the trimmed displayed value.
     */
    @OnClick(R.id.tv_next)
    public void onClick(View v) {
        mIntent.putExtra("patient_nickname", tv_name.getText().toString().trim());
        mIntent.putExtra("askDoctorId", askDoctorId);
        startActivity(mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the views, and cancelTag stops requests queued with tag(this) in
        // queryData.
        ButterKnife.unbind(this);

        /**
         * 取消网络请求
         */
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
