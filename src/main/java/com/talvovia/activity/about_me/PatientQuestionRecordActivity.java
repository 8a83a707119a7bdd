/*
 * Shows the signed-in doctor's patient question records in a pull-to-refresh list, with a search
 * box that narrows the list by text. onCreate loads the full list, and the search button,
 * pull-down and pull-up all send a POST with the doctor id read from shared preferences, a page
 * and a count. The search box text decides which endpoint is used: empty means the full list,
 * otherwise the search. Each successful reply replaces the `list` field and sets a new adapter,
 * and the item click handler reads from that same `list`. Each request shows a progress dialog,
 * and onDestroy dismisses every one of them.
 */
package com.talvovia.activity.about_me;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.Adapter.PatientQuestionRecordAdaptert;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.Patient;
import com.talvovia.activity.vo.PatientQuestion;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;
import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 患者提问记录
 */
public class PatientQuestionRecordActivity extends Activity implements View.OnClickListener, PullToRefreshLayout.OnPullListener {
    /**
     * Holds every progress dialog any request has opened, so that onDestroy can dismiss them;
     * entries are only ever added, never removed.
     */
    private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();
    private ImageView question_fanhui;
    private EditText login_tel_number; //搜索框
    private Button collection_sossuo;   //搜索按钮
    private PullableListView question_listview; //列表
    /**
     * Patients from the latest reply with status 1; it stays null until such a reply arrives, and
     * item clicks index into it by list position.
     */
    private List<Patient> list;
    private PatientQuestionRecordAdaptert adaptert;
    private PullToRefreshLayout mSwipeLayout;                // 下拉刷新控件
    /**
     * The reply after re-decoding; it is shared by both request methods and is overwritten by
     * whichever reply arrives last.
     */
    private String requese;
    /**
     * Never changes in the shown code, so every request asks for page 1.
     */
    private int page = 1; //页
    /**
     * Page size; onLoadMore grows it by 5 for each pull-up and nothing resets it, so it goes 10,
     * 15, 20 and so on.
     */
    private int rp = 10; //条数
    private int total;//总记录数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_question_history);
        // The views must be bound before the first request, because the reply handler sets the
        // adapter on question_listview.
        initView();
        /**
         * 请求数据获取所有的患者
         */
        getmPatientData(page, rp, false);
    }

    private void initView() {
        mSwipeLayout = (PullToRefreshLayout) findViewById(R.id.mSwipeLayout);
        mSwipeLayout.setOnPullListener(this);
        collection_sossuo = (Button) findViewById(R.id.collection_sossuo);
        collection_sossuo.setOnClickListener(this);
        login_tel_number = (EditText) findViewById(R.id.login_tel_number);
        question_fanhui = (ImageView) findViewById(R.id.question_fanhui);
        question_fanhui.setOnClickListener(this);
        question_listview = (PullableListView) findViewById(R.id.question_listview);
        question_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches `list` because the adapter was built from that same list
                // object.
                Patient patient = list.get(position);
                Intent i = new Intent();
                i.putExtra("Ask_doctor_id", patient.getUserId());
                i.setClass(PatientQuestionRecordActivity.this, PatientInfo.class);
                startActivity(i);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collection_sossuo:
                // The decor view can be null before the window is laid out; hiding the keyboard
                // needs its window token.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                String content = login_tel_number.getText().toString();
                // An empty box only shows a toast and sends no search request; to go back to the
                // full list, clear the box and pull to refresh.
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.showSortToast(PatientQuestionRecordActivity.this, "亲,搜搜内容不能为空哦!");
                } else {
                    // The search uses the current page and rp, so after two load-more pulls it
                    // asks for 20 results.
                    getmShearPatientData(page, rp, false);
                }
                break;
            case R.id.question_fanhui:

                finish();
                break;
        }
    }

    /**
     * 获取患者信息
     */
    private void getmPatientData(final int page, final int rp, boolean isLoad) {
        Map<String, String> params = new HashMap<String, String>();
        SharePreferenceUtil spUtil = new SharePreferenceUtil(this, "users");
        // The doctor id comes from the "users" preferences written elsewhere; it is sent as the
        // doctorId parameter.
        int id = spUtil.getInt("userid");
        params.put("doctorId", id + ""); //ID
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(rp));
        params.put("apiPassword", "YOUR_API_PASSWORD");
        // The dialog is modal while the request runs and is kept in pendingDialogs so it cannot
        // outlive the activity.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "请稍后...", "正在加载...");
        pendingDialogs.add(progressDialog);
        VolleyHttpClient
                .getInstance(this)
                .post("https://api.clinic-service.example/app//Doctor/Doctor.asmx/GetDoctorRateUserList", params, null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String res) {
                        // The reply is processed only while its dialog is still showing, so a
                        // reply that arrives after onDestroy has dismissed the dialog is ignored.
                        if (progressDialog.isShowing() && progressDialog != null) {
                            progressDialog.dismiss();

                            try {
                                // Turns each char of the reply back into one ISO-8859-1 byte and
                                // decodes those bytes as UTF-8, so text that the HTTP layer read
                                // as Latin-1 becomes readable Chinese.
                                requese = new String(res.getBytes("iso-8859-1"), "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            PatientQuestion question = JSONObject.parseObject(requese, PatientQuestion.class);
                            // Status 1 is the success case; any other status leaves the old list
                            // on screen and shows no message.
                            if (question.getStatus() == 1) {
                                list = question.getContent();
                                    // Each load builds a new adapter over the whole reply instead
                                    // of appending to the old one, which is why load-more asks for
                                    // a larger count instead of the next page.
                                    adaptert = new PatientQuestionRecordAdaptert(PatientQuestionRecordActivity.this, list);
                                    question_listview.setAdapter(adaptert);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.showLongToast(PatientQuestionRecordActivity.this, error.getMessage());
                        progressDialog.dismiss();
                    }
                });


    }

    /**
     * 搜索功能
     */
    private void getmShearPatientData(final int page, final int rp, boolean isLoad) {
        Map<String, String> params = new HashMap<String, String>();
        SharePreferenceUtil spUtil = new SharePreferenceUtil(this, "users");
        int id = spUtil.getInt("userid");
        params.put("doctorId", id + ""); //ID
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(rp));
        // The search box text is sent as is, with no trimming, so a box holding only spaces passes
        // the empty check and is searched.
        params.put("value", login_tel_number.getText().toString());
        params.put("apiPassword", "YOUR_API_PASSWORD");
        final ProgressDialog progressDialog = ProgressDialog.show(this, "请稍后...", "正在加载...");
        pendingDialogs.add(progressDialog);
        VolleyHttpClient
                .getInstance(this)
                .post("https://api.clinic-service.example/app//Doctor/Doctor.asmx/DoctorSearchUser", params, null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String res) {
                        if (progressDialog.isShowing() && progressDialog != null) {
                            progressDialog.dismiss();
                            try {
                                requese = new String(res.getBytes("iso-8859-1"), "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            PatientQuestion question = JSONObject.parseObject(requese, PatientQuestion.class);
                            if (question.getStatus() == 1) {
                                list = question.getContent();

                                // Setting a new adapter already redraws the list; the notify call
                                // on the next line repeats that.
                                adaptert = new PatientQuestionRecordAdaptert(PatientQuestionRecordActivity.this, list);
                                question_listview.setAdapter(adaptert);
                                adaptert.notifyDataSetChanged();
                            } else {
                                // Unlike the full list, a search with any status other than 1
                                // tells the user that nothing was found.
                                ToastUtil.showSortToast(PatientQuestionRecordActivity.this, "没有找到你要搜搜的相关内容");

                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.showLongToast(PatientQuestionRecordActivity.this, error.getMessage());
                        progressDialog.dismiss();
                    }
                });


    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // The Handler is created on the UI thread, so after the 500 ms delay the request and the
        // view updates run there.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The box is re-read when the delay ends, so text typed during the 500 ms still
                // chooses the search endpoint.
                String content = login_tel_number.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    // 刷新加载最新数据
                    getmPatientData(page, rp, false);
                } else {
                    // 刷新加载最新数据
                    getmShearPatientData(page, rp, false);
                }
                // The pull indicator closes as soon as the request is sent, without waiting for
                // the reply; the progress dialog covers the wait.
                pullToRefreshLayout.refreshFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 加载更多：每次多取5条
                rp += 5;
                // rp has already been raised by this point, so this request fetches the first rp
                // rows again with 5 more than last time, for example 15 after one pull from the
                // initial 10.
                String content = login_tel_number.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    getmPatientData(page, rp, false);
                } else {
                    getmShearPatientData(page, rp, false);
                }
                // Like refreshFinish, this runs right after the request is sent, whatever the
                // reply turns out to be.
                pullToRefreshLayout.loadmoreFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 500);

    }

    @Override
    protected void onDestroy() {
        // Dismisses every dialog ever opened, including ones already closed, before the window
        // goes away.
        for (ProgressDialog dialog : pendingDialogs) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
