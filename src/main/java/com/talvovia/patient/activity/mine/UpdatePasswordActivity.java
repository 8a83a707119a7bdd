/*
 * Lets a signed-in user change the password. The old password, the new password entered twice and
 * an SMS code are checked locally, then posted to the server, and success leads to the login
 * screen. A code request goes through getVerficationCode, and a successful reply starts a
 * 60-second countdown on the code button. The countdown uses two handlers: a background
 * HandlerThread loop ticks once a second while isStop is false, and each tick posts to the
 * main-thread handler, which lowers mTime and updates the button text. onDestroy cancels the
 * tagged HTTP calls and stops that loop.
 */
package com.talvovia.patient.activity.mine;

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
import com.jason.mylibrary.utils.SPUtil;
import com.jason.mylibrary.utils.T;
import com.talvovia.patient.R;
import com.talvovia.patient.activity.login.LoginActivity;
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

public class UpdatePasswordActivity extends AutoLayoutActivity implements View.OnClickListener {

    /**
     * Message code for countdown ticks. beginCount and destroyCountTime remove pending messages by
     * this code.
     */
    private static final int COUNT_TIME = 0x100;

    @Bind(R.id.tvBack)
    TextView        tvBack;
    @Bind(R.id.tvHead)
    TextView        tvHead;
    @Bind(R.id.etOldPassword)
    EditText        etOldPassword;
    @Bind(R.id.etPassword)
    EditText        etPassword;
    @Bind(R.id.etPasswordCheck)
    EditText        etPasswordCheck;
    @Bind(R.id.etCheck)
    EditText        etCheck;
    @Bind(R.id.tvCode)
    TextView        tvCode;
    @Bind(R.id.tvSubmit)
    TextView        tvSubmit;
    /**
     * Handler created on the main thread in initView. countTime posts to it, so mTime and tvCode
     * are touched only on the main thread.
     */
    private Handler mHandler;
    /**
     * Remaining countdown in milliseconds. It is set to DEFAULT_TIME at start and again whenever a
     * countdown ends.
     */
    private int     mTime;
    /**
     * Number of code requests that passed validation in this activity instance, sent as
     * clickCount. It is never reset, so the third request sends 3.
     */
    private int     mCount;

    /**
     * Background thread whose looper runs mCountHandler. It is started in initCountTime and quit
     * in destroyCountTime.
     */
    private HandlerThread mCountHandlerThread;
    private Handler       mCountHandler;

    private final int COUNT_GAP     = 1000;
    /** 默认倒计时时间 */
    private final int DEFAULT_TIME  = 1000 * 60;
    /**
     * True while no countdown runs. The tick handler reschedules itself only when this is false,
     * so setting it stops the loop after the tick in progress.
     */
    private boolean   isStop        = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_update_password);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        TitleBarUtil.getInstance().setHeader(this, "修改密码", true);
        // initView creates both handlers, so it has to run before any click can reach beginCount.
        initView();
        initListener();
    }


    private void initListener() {
        tvCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    private void initView() {
        mCount = 0;
        mHandler = new Handler();
        mTime = DEFAULT_TIME;
        initCountTime();
    }

    private void initCountTime() {
        mCountHandlerThread = new HandlerThread("count_time");
        mCountHandlerThread.start();
        // Each tick posts one UI update and queues the next tick COUNT_GAP ms later. Once isStop
        // is true, the next message does nothing and the chain ends.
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
     * Runs on the main handler. Starting from 60000, each tick subtracts 1000 and shows the
     * remaining seconds, 59 down to 0. The tick after the one that shows 0 finds mTime at 0 and
     * calls endCount, so a full run takes 61 ticks.
     */
    private void countTime() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // tvCode is null after ButterKnife.unbind in onDestroy, and a tick may already be
                // queued by then.
                if (tvCode == null) {
                    return;
                }
                if (mTime == 0) {
                    endCount();
                } else {
                    mTime -= COUNT_GAP;
                    tvCode.setText("重新获取("+mTime/COUNT_GAP+"S)");
                }
            }
        });
    }

    /**
     * Stopping the loop, restoring the full time and re-enabling the button let the next code
     * request start a fresh 60-second countdown.
     */
    private void endCount() {
        isStop = true;
        mTime = DEFAULT_TIME;
        tvCode.setText("获取验证码");
        tvCode.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag(this);
        // Called after unbind. The null check in countTime covers a tick that slips in between.
        destroyCountTime();
    }

    /**
     * isStop is set first so that a tick being handled does not queue another. removeMessages
     * drops ticks already queued, and quit ends the background looper.
     */
    private void destroyCountTime() {
        isStop = true;
        mCountHandler.removeMessages(COUNT_TIME);
        mCountHandlerThread.quit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                updatePassword();
                break;
            case R.id.tvCode:
                getVerficationCode();
                break;
        }
    }

    /**
     * Posts only when every field passes checkInfo. The request holds the doctor id (read with "0"
     * as the default), the three trimmed texts and the stored API password. A null parsed result
     * shows a generic failure toast, and a reply that is not successful shows its Message field.
     * In both cases the three password fields are cleared and the code field is kept. Success
     * opens LoginActivity through skipActivity.
     */
    private void updatePassword() {
        if (checkInfo()) {
            Map<String, String> param = new HashMap<>();
            param.put("doctorId", SPUtil.get(this, "SHARE_DOCTOR_USERID", "0") + "");
            param.put("oldPassword", etOldPassword.getText().toString().trim());
            param.put("newPassword", etPassword.getText().toString().trim());
            param.put("code", etCheck.getText().toString().trim());
            param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
            OkHttpUtils.post()
                       .tag(this)
                       .url("https://app.clinic.example/api/Doctor/Doctor.asmx/DoctorChangePassword")
                       .params(param)
                       .build()
                       .execute(new Callback() {
                           @Override
                           public Object parseNetworkResponse(Response response) throws IOException {
                               String strRes = response.body().string();
                               // Yields null when the body is not usable, and onResponse treats
                               // that as failure.
                               return ValidateUtil.isResAvailable(strRes)?JsonUtil.getJSONObject
                                       (strRes):null;
                           }

                           @Override
                           public void onError(Request request, Exception e) {
                               T.showShort(UpdatePasswordActivity.this,
                                           getString(R.string.network_anomaly));
                               CrashHandler.getInstance().saveCatchInfo2File(e);
                           }

                           @Override
                           public void onResponse(Object response) {
                               if (response == null) {
                                   T.showShort(UpdatePasswordActivity.this, "密码修改失败：");
                                   clearPassword();
                               } else if (!ValidateUtil.isReceiveSuccess((JSONObject)response)) {
                                   T.showShort(UpdatePasswordActivity.this, "密码修改失败：" +
                                           JsonUtil.getString((JSONObject)response, "Message"));
                                   clearPassword();
                               } else {
                                   T.showShort(UpdatePasswordActivity.this, "密码修改成功");
                                   skipActivity(UpdatePasswordActivity.this,
                                                LoginActivity.class, true);
                               }
                           }
                       });
        }
    }

    /**
     * The same password checks as submit run first, so a code is requested only when the password
     * fields already pass. mCount rises before the request, so requests that fail are counted too.
     */
    private void getVerficationCode() {
        if (checkPassword()) {
            mCount++;
            Map<String, String> param = new HashMap<>();
            // The phone number is the stored login user name, with "0" passed as the default.
            param.put("phoneNumber", SPUtil.get(this, "SHARE_LOGIN_USERNAME", "0") + "");
            param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
            param.put("clickCount", mCount + "");
            OkHttpUtils.post()
                       .tag(this)
                       .url("https://app.clinic.example/api/SMS/SMS.asmx/VerficationCode")
                       .params(param)
                       .build()
                       .execute(new Callback() {
                           @Override
                           public Object parseNetworkResponse(Response response) throws IOException {
                               String strRes = response.body().string();
                               JSONObject jsonObject = null;
                               // An unusable body and a reply that is not successful both become
                               // null, so onResponse cannot tell them apart and shows one retry
                               // message.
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
                               T.showShort(UpdatePasswordActivity.this,
                                           getString(R.string.network_anomaly));
                               CrashHandler.getInstance().saveCatchInfo2File(e);
                           }

                           @Override
                           public void onResponse(Object response) {
                               if (response == null) {
                                   T.showShort(UpdatePasswordActivity.this, getString(R.string
                                           .network_please_try_again_later));
                               } else {
                                   // The countdown starts only after the server accepts the
                                   // request. On failure the button stays enabled.
                                   beginCount();
                               }
                           }
                       });
        }
    }

    /**
     * The button stays disabled until endCount, which blocks repeat requests. Removing pending
     * ticks before sending the first one keeps two tick chains from running at once. The first
     * update comes COUNT_GAP ms later.
     */
    private void beginCount() {
        tvCode.setEnabled(false);
        isStop = false;
        mCountHandler.removeMessages(COUNT_TIME);
        mCountHandler.sendEmptyMessageDelayed(COUNT_TIME, COUNT_GAP);
    }

    private boolean checkInfo() {
        // The && stops at the first failed group, so the user sees one toast at a time and the
        // code is checked only once the passwords pass.
        return checkPassword() && checkCode();
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. The emptiness
     * checks and the six-character minimum use trimmed text, so " 12345 " fails as five
     * characters. The match test compares untrimmed text. A mismatch also empties both
     * new-password fields.
     */
    private boolean checkPassword() {
        boolean isValid = false;
        if (TextUtils.isEmpty(etOldPassword.getText().toString().trim())) {
            T.showShort(this, "请输入旧密码");
        } else if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            T.showShort(this, "请输入新密码");
        } else if (etPassword.getText().toString().trim().length() < 6) {
            T.showShort(this, "密码不能少于六位数");
        } else if (TextUtils.isEmpty(etPasswordCheck.getText().toString().trim())) {
            T.showShort(this, "请再次输入密码");
        } else if (!etPasswordCheck.getText().toString().equals(etPassword.getText().toString())) {
            T.showShort(this, "两次输入密码不一致");
            etPassword.setText("");
            etPasswordCheck.setText("");
        } else {
            isValid = true;
        }
        return isValid;
    }

    private boolean checkCode() {
        boolean isValid = false;
        if (TextUtils.isEmpty(etCheck.getText().toString().trim())) {
            T.showShort(this, "请输入验证码");
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Clears the three password fields and leaves etCheck as it is.
     */
    private void clearPassword() {
        etOldPassword.setText("");
        etPassword.setText("");
        etPasswordCheck.setText("");
    }
}
