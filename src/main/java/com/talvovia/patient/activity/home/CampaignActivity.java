/*
 * Shows the details of one campaign and lets the signed-in doctor mark or unmark it through a
 * checkbox. onCreate inflates the layout, binds the views, reads the campaign id from the intent,
 * wires the checkbox and starts a detail request. The detail reply fills the text fields and sets
 * the checkbox from the server's mark flag. Each checkbox click posts a mark or an unmark request
 * with the stored doctor id, and rolls the checkbox back if that request fails. All requests are
 * tagged with the activity so that onDestroy can cancel them after unbinding the views.
 */
package com.talvovia.patient.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.SPUtil;
import com.jason.mylibrary.utils.T;
import com.talvovia.patient.R;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.TitleBarUtil;
import com.talvovia.patient.utils.ToastUtil;
import com.talvovia.patient.utils.ValidateUtil;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 近期活动 详情
 *
 */
public class CampaignActivity extends AutoLayoutActivity {
    @Bind(R.id.tvTheme)
    TextView tvTheme;

    @Bind(R.id.tvContent)
    TextView tvContent;

    @Bind(R.id.tvTime)
    TextView tvTime;

    @Bind(R.id.tvAdress)
    TextView tvAdress;

    @Bind(R.id.tvBack)
    TextView tvBack;

    @Bind(R.id.tvHead)
    TextView tvHead;

    /**
     * Reflects whether the doctor has marked this campaign; its state is set from the detail reply
     * and flipped back when a mark or unmark request fails.
     */
    @Bind(R.id.cbCare)
    CheckBox cbCare;

    /**
     * Read once in onCreate from the "blogId" intent extra and sent as activityId in all three
     * requests.
     */
    private String mActivityId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_campaign);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must come before initListener, which uses cbCare.
        ButterKnife.bind(this);

        //通知统计
        PushAgent.getInstance(this).onAppStart();
        TitleBarUtil.getInstance().setHeader(this,"近期活动", true);

        // Read before queryData runs so that the detail request carries the id.
        mActivityId = getIntent().getStringExtra("blogId");

        initListener();
        queryData();
    }

    private void initListener() {

        cbCare.setBackgroundResource(R.drawable.selector_follow);
        cbCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so isChecked here is
                // the new state: checked means mark, unchecked means unmark. The toast is shown at
                // once, before the server has answered. Because setChecked does not trigger an
                // OnClickListener, the programmatic changes made in the callbacks send no further
                // requests.
                if (cbCare.isChecked()) {
                    collect();
                    ToastUtil.collection(CampaignActivity.this,"已收藏");
                } else {
                    cancelCollect();
                    ToastUtil.collection(CampaignActivity.this,"取消收藏");
                }
            }
        });

    }

    /**
     * Posts an unmark request. Success needs no action because the checkbox is already unchecked;
     * any failure re-checks it.
     */
    private void cancelCollect() {
        Map<String, String> param = new HashMap<>();
        // When no doctor id is stored, the default "0" is sent. Concatenating with "" turns the
        // stored value into a string.
        param.put("doctorId", SPUtil.get(CampaignActivity.this, "SHARE_DOCTOR_USERID","0") + "");
        param.put("activityId", mActivityId);
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(CampaignActivity.this));

        OkHttpUtils.post().tag(this).url("https://app.clinic-service.example/api/Doctor/Doctor.asmx/DoctorCanncelMarkActivity").params(param).build().execute(
                new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {

                        // Yields the reply's Message only when the body passes the availability
                        // check and the JSON reports success. Every other case returns null, which
                        // onResponse treats as a failure.
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject))
                                return JsonUtil.getString(jsonObject, "Message");
                            else
                                return null;
                        } else {
                            return null;
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        // The null check covers an error arriving after unbind has cleared the
                        // views.
                        if (cbCare != null) {
                            cbCare.setChecked(true);
                            T.showShort(CampaignActivity.this, getString(R.string.network_anomaly));
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (response == null && cbCare != null) {
                            cbCare.setChecked(true);
                            T.showShort(CampaignActivity.this, getString(R.string.network_anomaly));
                        }
                    }
                });
    }

    /**
     * Mirror of cancelCollect: posts a mark request and unchecks the box if the request errors or
     * the reply is not a success.
     */
    private void collect() {
        Map<String, String> param = new HashMap<>();
        param.put("doctorId", SPUtil.get(CampaignActivity.this, "SHARE_DOCTOR_USERID","0") + "");
        param.put("activityId", mActivityId);
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(CampaignActivity.this));

        OkHttpUtils.post().tag(this).url("https://app.clinic-service.example/api/Doctor/Doctor.asmx/DoctorMarkActivity").params(param).build().execute(
                new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {

                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject))
                                return JsonUtil.getString(jsonObject, "Message");
                            else
                                return null;
                        } else {
                            return null;
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        if (cbCare != null) {
                            // Unchecking restores the state from before the click, since the click
                            // had checked the box.
                            cbCare.setChecked(false);
                            T.showShort(CampaignActivity.this, getString(R.string.network_anomaly));
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (response == null && cbCare != null) {
                            cbCare.setChecked(false);
                            T.showShort(CampaignActivity.this, getString(R.string.network_anomaly));
                        }
                    }
                });
    }

    /**
     * Fetches the campaign detail. Here the doctor id goes under "id" rather than "doctorId", and
     * type is fixed at "1".
     */
    private void queryData() {

        Map<String, String> param = new HashMap<>();
        param.put("activityId", mActivityId );
        param.put("id", SPUtil.get(CampaignActivity.this, "SHARE_DOCTOR_USERID","0") + "");
        param.put("type", "1");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(CampaignActivity.this));

        OkHttpUtils.post().tag(this).url("https://app.clinic-service.example/api/Doctor/Doctor.asmx/GetActivityDetail").params(param).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String strRes = response.body().string();
                if (ValidateUtil.isResAvailable(strRes)) {
                    JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                    // The Content field is returned as a string and parsed again as JSON in
                    // onResponse, so it must itself hold a JSON object.
                    if (ValidateUtil.isReceiveSuccess(jsonObject))
                        return JsonUtil.getString(jsonObject, "Content");
                    else
                        return null;
                } else {
                    return null;
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                T.showShort(CampaignActivity.this, getString(R.string.network_anomaly));
                CrashHandler.getInstance().saveCatchInfo2File(e);
            }

            @Override
            public void onResponse(Object response) {
                // A null result means the body was unavailable or did not report success. This
                // case is shown as no relevant information rather than as a network error.
                if (response==null) {
                    T.showShort(CampaignActivity.this, getString(R.string.network_no_relevant_information));
                } else {
                   // After the four text fields are filled, an isMark of 0 leaves the box
                   // unchecked and any other value, for example 1, checks it.
                   JSONObject jsonObject = JsonUtil.getJSONObject(response.toString());
                    tvTheme.setText(JsonUtil.getString(jsonObject, "theme"));
                    tvContent.setText(JsonUtil.getString(jsonObject, "content"));
                    tvTime.setText(JsonUtil.getString(jsonObject, "time") );
                    tvAdress.setText(JsonUtil.getString(jsonObject, "address"));

                    // 是否收藏
                    if (JsonUtil.getInt(jsonObject, "isMark") == 0)
                        cbCare.setChecked(false);
                    else
                        cbCare.setChecked(true);

                }
            }
        });
    }

    /**
     * Unbinding clears the view fields, and cancelTag cancels the requests tagged with this
     * activity in the three request methods.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

}
