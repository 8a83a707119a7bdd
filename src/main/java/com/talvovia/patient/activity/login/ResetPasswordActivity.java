/*
 * Runs the password-reset screen: the user enters a phone number, requests an SMS code, then
 * submits the code with a new password. A successful code request starts a 60-second countdown on
 * the code button. A background HandlerThread ticks once a second and hands each tick to the main
 * thread, where the remaining time and the button text are updated. The volatile isStop flag is
 * shared by both threads and is what halts the loop. Network calls are tagged with the activity so
 * onDestroy can cancel them before shutting down the timer thread.
 */
package com.talvovia.patient.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.RegexUtil;
import com.jason.mylibrary.utils.T;
import com.talvovia.patient.R;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.TitleBarUtil;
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

public class ResetPasswordActivity extends AutoLayoutActivity implements View.OnClickListener {

    @Bind(R.id.etUserName) EditText etUserName;
    @Bind(R.id.etPassword) EditText etPassword;
    @Bind(R.id.etCheck) EditText etCheck;
    @Bind(R.id.tvCode) TextView tvCode;
    @Bind(R.id.tvSubmit) TextView tvSubmit;

    /**
     * Tick interval and countdown length, both in milliseconds; DEFAULT_TIME / COUNT_GAP gives 60
     * ticks per countdown.
     */
    private final int COUNT_GAP = 1000;
    private final int DEFAULT_TIME = 60 * 1000;
    private final static int COUNT_TIME = 0x100;

    /**
     * Number of code requests that passed phone validation, sent to the server as clickCount; it
     * is never reset while the activity lives.
     */
    private int mCount;
    private int mTime;// 倒计时剩余时间（毫秒）
    /**
     * Read on the timer thread and written on the main thread, hence volatile; true means no
     * countdown is running.
     */
    private volatile boolean isStop = true;
    private Handler mHandler;//主线程用
    private Handler mCountHandler;//倒计时线程用
    private HandlerThread mCountHandlerThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_sms);
        ButterKnife.bind(this);
        //应用统计SDK
        PushAgent.getInstance(this).onAppStart();
        TitleBarUtil.getInstance().setHeader(this, "重置密码", true);
        initView();
        initListener();
    }

    private void initView() {
        mCount = 0;
        mHandler = new Handler();
        mTime = DEFAULT_TIME;
        initCountTime();
    }

    /**
     * Each COUNT_TIME message reschedules itself one second later while isStop is false, so a
     * single message keeps the loop alive until the flag is set.
     */
    private void initCountTime() {
        mCountHandlerThread = new HandlerThread("count_time");
        mCountHandlerThread.start();
        mCountHandler = new Handler(mCountHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (!isStop) {
                    countTime();
                    mCountHandler.sendEmptyMessageDelayed(COUNT_TIME, COUNT_GAP);
                }
            }
        };
    }

    /**
     * The UI is only touched on the main thread, and the isStop check there drops ticks that
     * arrive after endCount or destroy. Starting at 60000, each tick subtracts 1000 and shows 59,
     * 58 … 0. The tick after the one showing 0 finds mTime at 0 and ends the countdown.
     */
    private void countTime() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isStop) {
                    return;
                }
                if (mTime == 0) {
                    endCount();
                } else {
                    mTime -= COUNT_GAP;
                    tvCode.setText("重新获取(" + mTime/1000 +"S)");
                }
            }
        });
    }

    /**
     * Resetting mTime here is what lets the next countdown start from 60 seconds again, since
     * beginCount does not reset it.
     */
    private void endCount() {
        isStop = true;
        mTime = DEFAULT_TIME;
        tvCode.setText("获取验证码");
        tvCode.setEnabled(true);
    }

    private void initListener() {
        tvCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    /**
     * cancelTag drops pending requests tagged with this activity so their callbacks do not run
     * against a finished screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag(this);
        destroyCountTime();
    }

    /**
     * isStop is set first so a tick or runnable already in flight does nothing. Then the queued
     * tick is removed, the thread's looper is quit, and pending main-thread runnables are cleared.
     */
    private void destroyCountTime() {
        isStop = true;
        mCountHandler.removeMessages(COUNT_TIME);
        mCountHandlerThread.quit();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                resetPassword();
                break;
            case R.id.tvCode:
                getVerficationCode();
                break;
        }
    }

    /**
     * Sends only after all three checks pass; the password is sent as typed, while its length was
     * checked after trimming.
     */
    private void resetPassword() {
        if (checkInfo()) {
            Map<String, String> param = new HashMap<>();
            param.put("phoneNumber", etUserName.getText().toString().trim());
            param.put("password", etPassword.getText().toString());
            param.put("code", etCheck.getText().toString().trim());
            param.put("apiPassword", SharePrefrenceUtil.getApiPassword(ResetPasswordActivity.this));

            OkHttpUtils.post().tag(this).url("https://app.medservice.example/service/Doctor/Doctor.asmx/DoctorFindPassword").params(param).build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response) throws IOException {
                    String strRes = response.body().string();
                    JSONObject jsonObject = null;
                    if (ValidateUtil.isResAvailable(strRes)) {
                        jsonObject = JsonUtil.getJSONObject(strRes);
                        if (!ValidateUtil.isReceiveSuccess(jsonObject)) {
                            jsonObject = null;
                        }
                    }
                    return jsonObject;
                }

                @Override
                public void onError(Request request, Exception e) {
                    T.showShort(ResetPasswordActivity.this, getString(R.string.network_anomaly));
                    CrashHandler.getInstance().saveCatchInfo2File(e);
                }

                @Override
                public void onResponse(Object response) {
                    // On failure both the phone and password fields are cleared so the user
                    // re-enters them; on success the user is sent to LoginActivity.
                    if (response == null) {
                        T.showShort(ResetPasswordActivity.this, "密码修改失败：请检查手机号和密码是否输入正确");
                        clearPhone();
                        clearPassword();
                    } else {
                        T.showShort(ResetPasswordActivity.this, "密码修改成功");
                        skipActivity(ResetPasswordActivity.this, LoginActivity.class, true);
                    }
                }
            });
        }
    }

    /**
     * mCount is raised before the request is sent, so a request that later fails still counts
     * toward clickCount.
     */
    private void getVerficationCode() {
        if (checkPhone()) {
            mCount++;
            Map<String, String> param = new HashMap<>();
            param.put("phoneNumber", etUserName.getText().toString().trim());
            param.put("apiPassword", SharePrefrenceUtil.getApiPassword(ResetPasswordActivity.this));
            param.put("clickCount", mCount +"");
            OkHttpUtils.post().tag(this).url("https://app.medservice.example/service/SMS/SMS.asmx/VerficationCode").params(param).build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response) throws IOException {
                    String strRes = response.body().string();
                    JSONObject jsonObject = null;
                    if (ValidateUtil.isResAvailable(strRes)) {
                        jsonObject = JsonUtil.getJSONObject(strRes);
                        if (!ValidateUtil.isReceiveSuccess(jsonObject)) {
                            jsonObject = null;
                        }
                    }
                    return jsonObject;
                }

                @Override
                public void onError(Request request, Exception e) {
                    T.showShort(ResetPasswordActivity.this, getString(R.string.network_anomaly));
                    CrashHandler.getInstance().saveCatchInfo2File(e);
                }

                @Override
                public void onResponse(Object response) {
                    // Only a successful reply starts the countdown, so after a failure the button
                    // stays enabled and the user can retry at once.
                    if (response == null) {
                        T.showShort(ResetPasswordActivity.this, getString(R.string.network_please_try_again_later));
                    } else {
                        beginCount();
                    }
                }
            });
        }
    }

    /**
     * removeMessages keeps a single tick chain running even if a countdown is restarted. Disabling
     * the button blocks further clicks until endCount re-enables it.
     */
    private void beginCount() {
        tvCode.setEnabled(false);
        isStop = false;
        mCountHandler.removeMessages(COUNT_TIME);
        mCountHandler.sendEmptyMessageDelayed(COUNT_TIME, COUNT_GAP);
    }

    /**
     * Short-circuit evaluation stops at the first failing check, so only one message is shown per
     * attempt.
     */
    private boolean checkInfo() {
        return checkPhone() && checkPassword() && checkCode();
    }

    /**
     * An empty field only shows a message, while a non-empty number rejected by RegexUtil.isMobile
     * is also cleared.
     */
    private boolean checkPhone() {
        boolean result = false;
        if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
            T.showShort(ResetPasswordActivity.this, "请输入手机号");
        } else if (!RegexUtil.isMobile(etUserName.getText().toString().trim())) {
            T.showShort(ResetPasswordActivity.this, "请输入正确手机号");
            clearPhone();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Length is measured after trimming, so "  12345  " is rejected as five characters.
     */
    private boolean checkPassword() {
        boolean result = false;
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            T.showShort(ResetPasswordActivity.this, "请输入密码");
        } else if (etPassword.getText().toString().trim().length() < 6) {
            T.showShort(ResetPasswordActivity.this, "密码不能少于六位数");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Only emptiness is checked here; any non-blank value passes.
     */
    private boolean checkCode() {
        boolean result = false;
        if (TextUtils.isEmpty(etCheck.getText().toString().trim())) {
            T.showShort(ResetPasswordActivity.this, "请输入验证码");
        } else {
            result = true;
        }
        return result;
    }

    private void clearPassword() {
        etPassword.setText("");
    }

    private void clearPhone() {
        etUserName.setText("");
    }
}
