/*
 * Registration screen that collects a phone number, a password typed twice, an SMS code and an
 * agreement tick, then posts them to a register endpoint. A separate request asks for the SMS
 * code, and a confirmed reply starts a 60-second countdown on the code button. The countdown is
 * driven by a background HandlerThread whose messages each post one label update to the main
 * thread. A successful registration moves on to LoginActivity. onDestroy cancels both requests
 * through their shared tag and shuts down the countdown thread.
 */
package com.talvovia.patient.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.RegexUtil;
import com.jason.mylibrary.utils.T;
import com.talvovia.patient.R;
import com.talvovia.patient.activity.mine.WebViewActivity;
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

/**
 * 注册界面
 */
public class RegisterActivity extends AutoLayoutActivity implements View.OnClickListener {

    @Bind(R.id.etUserName)
    EditText etUserName;

    @Bind(R.id.etPassword)
    EditText etPassword;

    @Bind(R.id.etPasswordCheck)
    EditText etPasswordCheck;

    @Bind(R.id.etCheck)
    EditText etCheck;

    @Bind(R.id.tvCode)
    TextView tvCode;

    @Bind(R.id.tvRegist)
    TextView tvRegist;

    @Bind(R.id.cbAgree)
    CheckBox cbAgree;

    /**
     * Created in onCreate, so it runs on the main thread. Background ticks change tvCode only
     * through posts to this handler.
     */
    private Handler mHandler;

    private HandlerThread mCountHandlerThread;

    /**
     * Handler on the background thread that only times the ticks. While isStop is false, each
     * message schedules the next one COUNT_GAP later.
     */
    private Handler mCountHandler;

    private final int COUNT_GAP = 1000;

    /**
     * Countdown length in milliseconds. mTime holds the remaining milliseconds, drops by COUNT_GAP
     * on each tick and is reset to this value by endCount.
     */
    private final int DEFAULT_TIME = 60 * 1000;

    private int mTime;

    private static final int COUNT_TIME = 0x100;

    /**
     * Read on the background thread and written on the main thread. It is false while a countdown
     * runs, and setting it true makes the next queued tick end the chain.
     */
    private boolean isStop = true;

    /**
     * Number of code requests sent since this activity was created, including requests that later
     * fail. It is sent to the server as clickCount.
     */
    private int mCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_sms);
        // Binding has to come before initListener, which dereferences tvCode and tvRegist.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        TitleBarUtil.getInstance().setHeader(this, "注册", true);
        initView();
        initListener();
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
        mCountHandler = new Handler(mCountHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A tick arriving after a stop does nothing and schedules no follow-up, which ends
                // the chain.
                if (!isStop) {
                    countTime();
                    mCountHandler.sendEmptyMessageDelayed(COUNT_TIME, COUNT_GAP);
                }
            }
        };
    }

    private void countTime() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // This runnable can still run after onDestroy has unbound the views, so a null
                // field means the screen is gone.
                if (tvCode == null) {
                    return;
                }
                // Starting from 60000, the first tick shows 59S and the sixtieth brings mTime to 0
                // and shows 0S. The sixty-first tick ends the count, so the button re-enables
                // about 61 seconds after it started.
                if (mTime == 0) {
                    endCount();
                } else {
                    mTime -= COUNT_GAP;
                    tvCode.setText("重新获取(" + mTime / 1000 + "S)");
                }
            }
        });
    }

    private void endCount() {
        isStop = true;
        mTime = DEFAULT_TIME;
        tvCode.setText("获取验证码");
        tvCode.setEnabled(true);
    }

    private void initListener() {
        tvCode.setOnClickListener(this);
        tvRegist.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels the pending register and code requests, which are both built with tag(this).
        OkHttpUtils.getInstance().cancelTag(this);
        destroyCountTime();
    }

    private void destroyCountTime() {
        // The flag is set and queued ticks are removed before the looper quits, so no further tick
        // is handled.
        isStop = true;
        mCountHandler.removeMessages(COUNT_TIME);
        mCountHandlerThread.quit();
    }

    @OnClick({R.id.tvProtocol})
    @Override
    public void onClick(View v) {
        // One handler serves all three views. The protocol link arrives through the binder's
        // debounced listener, while tvCode and tvRegist come through the plain listeners set in
        // initListener.
        switch (v.getId()) {
            case R.id.tvRegist:
                // Registration is attempted only with the agreement box ticked. Otherwise a prompt
                // is the only effect and no field is validated.
                if (cbAgree.isChecked()) {
                    regist();
                } else {
                    T.showShort(this,"请同意小苹果用户协议");
                }
                break;
            case R.id.tvCode:
                getVerficationCode();
                break;
            //============================用户协议==================================================
            case R.id.tvProtocol:
                Bundle bundle=new Bundle();
                bundle.putString("url", "https://api.clinic.example/app/Html/Html.asmx/PrivacyPolicy");
                bundle.putString("moduleName","用户协议");
                skipActivity(this,WebViewActivity.class,bundle);
                break;
            default:
                break;
        }
    }

    private void regist() {
        if (checkInfo()) {
            Map<String, String> param = new HashMap<String, String>();
            param.put("phoneNumber", etUserName.getText().toString().trim());
            // Phone and code are sent trimmed, but the password is sent exactly as typed, matching
            // checkPassword's comparison of the untrimmed values.
            param.put("password", etPassword.getText().toString());
            param.put("code", etCheck.getText().toString().trim());
            param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
            OkHttpUtils.post().tag(this).url("https://api.clinic.example/app/Doctor/Doctor.asmx/DoctorRegister").params(param)
                    .build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response) throws IOException {
                    String strRes = response.body().string();
                    // An unusable body becomes null, which onResponse reports as a failure. Any
                    // other body is parsed and passed on so its success flag can be checked.
                    return (!ValidateUtil.isResAvailable(strRes)) ? null : JsonUtil.getJSONObject(strRes);
                }

                @Override
                public void onError(Request request, Exception e) {
                    T.showShort(RegisterActivity.this, "网络异常");
                    CrashHandler.getInstance().saveCatchInfo2File(e);
                }

                @Override
                public void onResponse(Object response) {
                    if (response == null) {
                        T.showShort(RegisterActivity.this, "注册失败：请检查手机号和密码是否输入正确");
                        // On failure only the two password fields are cleared; the phone number
                        // and code stay.
                        clearPassword();
                    } else {
                        JSONObject jsonObject = (JSONObject) response;
                        if (!ValidateUtil.isReceiveSuccess(jsonObject)) {
                            T.showShort(RegisterActivity.this, "注册失败：" + JsonUtil.getString(jsonObject, "Reason"));
                            clearPassword();
                        } else {
                            T.showShort(RegisterActivity.this, "注册成功");
                            skipActivity(RegisterActivity.this, LoginActivity.class, true);
                        }
                    }
                }
            });
        }
    }

    private boolean checkInfo() {
        // Short-circuits in this order, so only the first failing check shows its message and
        // later fields go unchecked.
        return checkPhone() && checkPassword() && checkCode();
    }

    private void getVerficationCode() {
        if (checkPhone()) {
            // Incremented before the request is sent, so the first request carries clickCount 1
            // and failed requests still count.
            mCount++;
            Map<String, String> param = new HashMap<String, String>();
            param.put("phoneNumber", etUserName.getText().toString().trim());
            param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
            param.put("clickCount", mCount + "");
            OkHttpUtils.post().tag(this).url("https://api.clinic.example/app/SMS/SMS.asmx/VerficationCode").params(param)
                    .build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response) throws IOException {
                    String strRes = response.body().string();
                    JSONObject jsonObject = null;
                    // An unusable body and a reply without the success flag both become null, so
                    // onResponse cannot tell them apart.
                    if (!ValidateUtil.isResAvailable(strRes)) {
                        jsonObject = null;
                    } else {
                        jsonObject = JsonUtil.getJSONObject(strRes);
                        if (!ValidateUtil.isReceiveSuccess(jsonObject)) {
                            jsonObject = null;
                        }
                    }
                    return jsonObject;
                }

                @Override
                public void onError(Request request, Exception e) {
                    T.showShort(RegisterActivity.this, "网络异常");
                    CrashHandler.getInstance().saveCatchInfo2File(e);
                }

                @Override
                public void onResponse(Object response) {
                    if (response == null) {
                        T.showShort(RegisterActivity.this, "请稍后重试");
                    } else {
                        // The countdown starts only after the server confirms, so tvCode stays
                        // clickable after any failure.
                        beginCount();
                    }
                }
            });
        }
    }

    private void beginCount() {
        // Disabling the button prevents a second start while a count runs. mTime is not reset here
        // because endCount or initView has already restored it.
        tvCode.setEnabled(false);
        isStop = false;
        // Removing queued ticks first keeps a single tick chain running.
        mCountHandler.removeMessages(COUNT_TIME);
        mCountHandler.sendEmptyMessageDelayed(COUNT_TIME, COUNT_GAP);
    }

    private boolean checkPhone() {
        // An empty number only prompts the user; an invalid one also clears the field.
        if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
            T.showShort(this, "请输入手机号");
            return false;
        } else if (!RegexUtil.isMobile(etUserName.getText().toString().trim())) {
            T.showShort(this, "请输入正确手机号");
            clearPhone();
            return false;
        }
        return true;
    }

    private boolean checkPassword() {
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            T.showShort(this, "请输入密码");
            return false;
        } else if (etPassword.getText().toString().trim().length() < 6) {
            T.showShort(this, "密码不能少于六位数");
            return false;
        } else if (TextUtils.isEmpty(etPasswordCheck.getText().toString().trim())) {
            T.showShort(this, "请再次确认密码");
            return false;
        } else if (!etPassword.getText().toString().equals(etPasswordCheck.getText().toString())) {
            T.showShort(this, "两次输入的密码不一致");
            // A mismatch clears both fields so the two passwords are entered again together.
            clearPassword();
            return false;
        }
        return true;
    }

    private boolean checkCode() {
        if (TextUtils.isEmpty(etCheck.getText().toString().trim())) {
            T.showShort(this, "请输入验证码");
            return false;
        }
        return true;
    }

    private void clearPassword() {
        etPassword.setText("");
        etPasswordCheck.setText("");
    }

    private void clearPhone() {
        etUserName.setText("");
    }
}
