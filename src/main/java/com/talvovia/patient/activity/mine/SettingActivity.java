/*
 * Shows the settings screen: a version label and rows that open the privacy policy, about page and
 * introduction page in WebViewActivity, plus an exit action that goes to LoginActivity. onCreate
 * binds the views, fills the version text, and registers the activity as click listener on four
 * views. onClick then dispatches on the clicked view's id.
 */
package com.talvovia.patient.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jason.mylibrary.adapter.CommonAdapter;
import com.jason.mylibrary.utils.AppUtil;
import com.talvovia.patient.R;
import com.talvovia.patient.activity.login.LoginActivity;
import com.talvovia.patient.beans.blog.Doctor;
import com.talvovia.patient.utils.TitleBarUtil;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;

public class SettingActivity extends AutoLayoutActivity implements View.OnClickListener {

    @Bind(R.id.tvBack)
    TextView tvBack;
    @Bind(R.id.tvHead)
    TextView tvHead;
    @Bind(R.id.tvVersionName)
    TextView tvVersionName;
    @Bind(R.id.llVersion)
    LinearLayout llVersion;
    @Bind(R.id.llPolicy)
    LinearLayout llPolicy;
    @Bind(R.id.llAboutUs)
    LinearLayout llAboutUs;
    @Bind(R.id.llIntroduceUs)
    LinearLayout llIntroduceUs;
    @Bind(R.id.tvExit)
    TextView tvExit;

    /**
     * One Bundle reused across clicks; each web row overwrites the same "url" and "moduleName"
     * keys before the next screen starts.
     */
    private Bundle mBundle;

    private CommonAdapter<Doctor> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before initView and initListener, which both read the bound fields.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        TitleBarUtil.getInstance().setHeader(this, "设置", true);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        llPolicy.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
        llIntroduceUs.setOnClickListener(this);
        tvExit.setOnClickListener(this);
    }

    private void initData() {


    }

    private void initView() {
        mBundle = new Bundle();
        // The label is "当前版本v" followed directly by the string from AppUtil.getVersionName.
        tvVersionName.setText("当前版本v" + AppUtil.getVersionName(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Each web row puts its page address and a title into mBundle, then calls skipActivity for
        // WebViewActivity. tvExit instead calls skipActivity for LoginActivity with a true flag
        // and no bundle.
        switch (v.getId()) {
            case R.id.llPolicy:
                mBundle.putString("url", "https://app.clinic.example/api/Html/Html.asmx/PrivacyPolicy");
                mBundle.putString("moduleName", "隐私政策");
                skipActivity(this, WebViewActivity.class, mBundle);
                break;
            case R.id.llAboutUs:
                mBundle.putString("url", "https://app.clinic.example/api/Html/Html.asmx/AboutMe");
                mBundle.putString("moduleName", "关于我们");
                skipActivity(this, WebViewActivity.class, mBundle);
                break;
            case R.id.llIntroduceUs:
                mBundle.putString("url", "https://app.clinic.example/api/Html/Html.asmx/IntroductionPageDoctor");
                mBundle.putString("moduleName", "介绍页");
                skipActivity(this, WebViewActivity.class, mBundle);
                break;
            case R.id.tvExit:
                skipActivity(this, LoginActivity.class, true);
                break;
            default:
                break;
        }
    }

}
