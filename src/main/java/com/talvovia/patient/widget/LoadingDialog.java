/*
 * A loading dialog showing a message and an image; both constructors inflate the layout and look
 * up the two views, and the setters return the dialog so calls can be chained before show.
 */
package com.talvovia.patient.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovia.patient.R;

public class LoadingDialog extends Dialog {

    private ImageView mAnimationView;
    private TextView tvMsg;

    public LoadingDialog(Context context) {
        super(context);
        initView();
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_loading_progressbar);
        tvMsg = (TextView)getWindow().findViewById(R.id.tvMsg);
        mAnimationView = (ImageView)getWindow().findViewById(R.id.ivAnimation);
    }

    public LoadingDialog setAnimation(int resId) {
        mAnimationView.setImageResource(resId);
        return this;
    }

    /**
     * The image must already be a frame animation, set through setAnimation with an animation
     * drawable resource, or the cast fails.
     */
    public LoadingDialog startAnimation() {
        AnimationDrawable aniamtionDrawable = (AnimationDrawable) mAnimationView.getDrawable();
        aniamtionDrawable.start();
        return this;
    }

    /**
     * A null text leaves whatever text the layout already shows.
     */
    public LoadingDialog setText(String text) {
        if (null != text) {
            tvMsg.setText(text);
        }
        return this;
    }
}
