/*
 * Lets a user sign in with a phone number and password, then saves the returned profile and moves
 * to the main screen. onStart refills both inputs from stored preferences. A tap on the login text
 * checks that neither input is empty, and then login posts the form while a loading dialog shows.
 * The response is parsed into a Doctor, or into null for a rejected or unreadable reply;
 * onResponse then either reports bad credentials or saves the login text and each profile field
 * under SHARE_ keys before leaving. Requests are tagged with the activity so that onDestroy can
 * cancel them.
 */
package com.talvovia.patient.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.SPUtil;
import com.jason.mylibrary.utils.T;
import com.talvovia.patient.R;
import com.talvovia.patient.app.MyApplication;
import com.talvovia.patient.beans.home.Doctor;
import com.talvovia.patient.utils.DialogUtil;
import com.talvovia.patient.utils.SharePrefrenceUtil;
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

public class LoginActivity extends AutoLayoutActivity implements View.OnClickListener {


    @Bind(R.id.etUserName)
    EditText etUserName;
    @Bind(R.id.etPassword)
    EditText etPassword;
    @Bind(R.id.tvLogin)
    TextView tvLogin;
    @Bind(R.id.tvRegist)
    TextView tvRegist;
    @Bind(R.id.tvForget)
    TextView tvForget;
    @Bind(R.id.tvMsg)
    TextView tvMsg;
    @Bind(R.id.llWait)
    LinearLayout llWait;

    private PushAgent mPushAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every return to the screen, so the username and password last stored by
        // saveData reappear each time. SPUtil.get yields an Object, and the empty-string prefix
        // turns it into text for setText.
        etUserName.setText("" + SPUtil.get(this, "SHARE_LOGIN_USERNAME", ""));
        etPassword.setText("" + SPUtil.get(this, "SHARE_LOGIN_PASSWORD", ""));
    }

    private void initListener() {
        tvLogin.setOnClickListener(this);
        tvRegist.setOnClickListener(this);
        tvForget.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the three views given this listener in initListener reach here; any other id falls
        // through with no action.
        switch (v.getId()) {
            case R.id.tvLogin:
                toLogin();
                break;
            case R.id.tvRegist:
                skipActivity(this, RegisterActivity.class);
                break;
            case R.id.tvForget:
                skipActivity(this, ResetPasswordActivity.class);
                break;
        }
    }

    /**
     * 登录
     */
    private void toLogin() {
        // The username is checked first, so with both fields empty only the username prompt is
        // shown and no request is sent.
        if (TextUtils.isEmpty(etUserName.getText())) {
            T.showShort(this, "请输入用户名");
        } else if (TextUtils.isEmpty(etPassword.getText())) {
            T.showShort(this, "请输入密码");
        } else {
            login();
        }
    }

    /**
     * 登录操作
     */
    private void login() {
        DialogUtil.loadingDialog(this, getString(R.string.dialog_msg_login));
        Map<String, String> param = new HashMap<>();
        // Only the phone number is trimmed, so "ab " is sent as "ab", while the password goes
        // exactly as typed.
        param.put("phoneNumber", etUserName.getText().toString().trim());
        param.put("password", etPassword.getText().toString());
        // Besides the credentials, the form carries the API password from SharePrefrenceUtil, the
        // fixed app value "2" and the device token stored under SHARE_DEVICE_TOKEN, with an empty
        // string as the lookup default.
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        param.put("app", "2");
        String device_token = String.valueOf(SPUtil.get(this, "SHARE_DEVICE_TOKEN", ""));
        param.put("deviceTokens", device_token);
        Log.i("device_token", device_token);

        // The tag ties this call to the activity, so cancelTag in onDestroy can drop it if the
        // screen closes first.
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.example/api/Doctor/Doctor.asmx/DoctorLogin")
                .params(param)
                .build()
                .execute(new Callback<Doctor>() {
                    @Override
                    public Doctor parseNetworkResponse(Response response) throws IOException {
                        String strRes;
                        Doctor doctor = null;
                        strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonRes = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonRes)) {
                                String strContent = JsonUtil.getString(jsonRes, "Content");
                                doctor = new Gson().fromJson(strContent, Doctor.class);
                            }
                        }
                        return doctor;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtil.loadFinish();
                        T.showShort(LoginActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                    }

                    @Override
                    public void onResponse(Doctor response) {
                        // A null Doctor covers both a rejected login and an unusable reply, so
                        // both show the wrong username or password message.
                        if (response == null) {
                            T.showShort(LoginActivity.this, "用户名密码错误");
                            DialogUtil.loadFinish();
                        } else {
                            MyApplication myApplication = new MyApplication();
                            myApplication.setIsLogin(true);
                            // The profile goes into preferences before the jump to MainActivity,
                            // so it is stored before this screen is left.
                            saveData(response);
                            DialogUtil.loadFinish();
                            skipActivity(LoginActivity.this, MainActivity.class, true);
                        }
                    }
                });
    }

    /**
     * 保存信息
     *
     * @param doctor 用户对象
     */
    private void saveData(Doctor doctor) {
        /**
         * 登陆信息
         */
        SPUtil.put(this, "SHARE_LOGIN_USERNAME", etUserName.getText().toString());
        // The password is stored as entered, and this is what onStart later puts back into the
        // input.
        SPUtil.put(this, "SHARE_LOGIN_PASSWORD", etPassword.getText().toString());

        /**
         * 医生信息
         */
        SPUtil.put(this, "SHARE_DOCTOR_USERID", "" + doctor.getDoctorId());
        // Each profile value is saved as a string. The empty-string prefix converts numbers and
        // other types, and a null getter result would be stored as the text null.
        SPUtil.put(this, "SHARE_DOCTOR_IMAGE_URL", "" + doctor.getImageUrl());
        SPUtil.put(this, "SHARE_DOCTOR_NAME", "" + doctor.getDoctorName());
        SPUtil.put(this, "SHARE_DOCTOR_AGE", "" + doctor.getAge());
        SPUtil.put(this, "SHARE_DOCTOR_HOSPITAL", "" + doctor.getHospital());
        SPUtil.put(this, "SHARE_DOCTOR_DEPARTMENT", "" + doctor.getDept_name());
        SPUtil.put(this, "SHARE_DOCTOR_GENDER", String.valueOf(doctor.getGender()));
        SPUtil.put(this, "SHARE_DOCTOR_NATIONALITY", "" + doctor.getNationality());
        SPUtil.put(this, "SHARE_DOCTOR_YEAR", "" + doctor.getYear());
        SPUtil.put(this, "SHARE_DOCTOR_MONTH", "" + doctor.getMonth());
        SPUtil.put(this, "SHARE_DOCTOR_DAY", "" + doctor.getDay());
        SPUtil.put(this, "SHARE_DOCTOR_SCHOOL", "" + doctor.getSchool());
        SPUtil.put(this, "SHARE_DOCTOR_DEGREE", "" + doctor.getDegree());
        SPUtil.put(this, "SHARE_DOCTOR_GRADUATE_YEAR", "" + doctor.getGraduatetimeYear());
        SPUtil.put(this, "SHARE_DOCTOR_GRADUATE_MONTH", "" + doctor.getGraduatetimeMonth());
        SPUtil.put(this, "SHARE_DOCTOR_GRADUATE_DAY", "" + doctor.getGraduatetimeDay());
        SPUtil.put(this, "SHARE_DOCTOR_MAJOR", "" + doctor.getMajor());
        SPUtil.put(this, "SHARE_DOCTOR_MAJOR_ONE", "" + doctor.getMajor_one());
        SPUtil.put(this, "SHARE_DOCTOR_MAJOR_TWO", "" + doctor.getMajor_two());
        SPUtil.put(this, "SHARE_DOCTOR_EDU_CODE", "" + doctor.getEdu_code());
        SPUtil.put(this, "SHARE_DOCTOR_TYPE_JOB", "" + doctor.getType_job());
        SPUtil.put(this, "SHARE_DOCTOR_SCOPE_PRACTICE", "" + doctor.getScope_practice());
        SPUtil.put(this, "SHARE_DOCTOR_LEVEL", "" + doctor.getLevel());
        SPUtil.put(this, "SHARE_DOCTOR_PROFESSIONAL_TITILES", "" + doctor.getProfessional_titles());
        SPUtil.put(this, "SHARE_DOCTOR_PHYSICIAN_TITLES", "" + doctor.getPhysician_titles());
        SPUtil.put(this, "SHARE_DOCTOR_PRACTICE_CODE", "" + doctor.getPractice_code());
        SPUtil.put(this, "SHARE_DOCTOR_DOCTOR_CODE", "" + doctor.getDoctor_code());
        SPUtil.put(this, "SHARE_DOCTOR_CODE", "" + doctor.getCode());
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, the views are unbound and any login request still tagged with
        // this activity is cancelled, so its callbacks cannot touch the released views.
        super.onDestroy();
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

}
