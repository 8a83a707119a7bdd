/*
 * Shows the share layout, binds its six text views and makes the activity the click listener for
 * each of them. Because onClick calls finish before a switch that has only a default branch, a tap
 * on any of the six views just closes the screen.
 */
package com.talvovia.patient.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvovia.patient.R;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;

public class ShareActivity extends AutoLayoutActivity implements View.OnClickListener {


    @Bind(R.id.tvFriend)
    TextView tvFriend;
    @Bind(R.id.tvWeixin)
    TextView tvWeixin;
    @Bind(R.id.tvQqfriend)
    TextView tvQqfriend;
    @Bind(R.id.tvQqzone)
    TextView tvQqzone;
    @Bind(R.id.tvSina)
    TextView tvSina;
    @Bind(R.id.tvCancel)
    TextView tvCancel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Binding must come before initListener, since the fields stay null until then and
        // setOnClickListener would fail on them.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        initListener();
    }

    private void initListener() {
        tvFriend.setOnClickListener(this);
        tvWeixin.setOnClickListener(this);
        tvQqfriend.setOnClickListener(this);
        tvQqzone.setOnClickListener(this);
        tvSina.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    @Override
    public void onClick(View v) {
        finish();
        switch (v.getId()) {
            default:
                break;
        }
    }
}
