/*
 * Builds and updates a non-cancelable, untitled dialog shown while recording: a horizontal
 * voice-level bar above a centered text. showRecordingDialog builds the views in code and enters
 * the recording state. recording, wantToCancel and tooShort change the text and hide the bar in
 * the last two states, and updateVoiceLevel moves the bar. Every update acts only while the dialog
 * is showing, so calls after dimissDialog do nothing.
 */
package com.welronor.library.voice.manager;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 录音时的提示对话框：录音中显示声音等级，上滑显示取消提示，时间太短时提示
 */
public class DialogManager {

    /**
     * The bar's maximum, so levels 1 to 7 fill it step by step and larger values show it full.
     */
    private static final int MAX_VOICE_LEVEL = 7;

    private final Context mContext;
    private Dialog mDialog;
    private TextView mLabel;
    private ProgressBar mVoiceLevel;

    public DialogManager(Context context) {
        mContext = context;
    }

    public void showRecordingDialog() {
        // 24 dp in pixels, used as the padding and, times five, as the bar width. At density 2
        // that gives 48 px padding and a 240 px bar.
        int padding = (int) (24 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        mVoiceLevel = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        mVoiceLevel.setMax(MAX_VOICE_LEVEL);
        layout.addView(mVoiceLevel, new LinearLayout.LayoutParams(padding * 5, LinearLayout.LayoutParams.WRAP_CONTENT));
        mLabel = new TextView(mContext);
        mLabel.setGravity(Gravity.CENTER);
        layout.addView(mLabel);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(layout);
        mDialog.setCancelable(false);
        mDialog.show();
        recording();
    }

    public void recording() {
        show(View.VISIBLE, "手指上滑，取消发送");
    }

    public void wantToCancel() {
        show(View.GONE, "松开手指，取消发送");
    }

    public void tooShort() {
        show(View.GONE, "录音时间过短");
    }

    public void dimissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so later updates are ignored until the
        // dialog is shown again.
        mDialog = null;
    }

    public void updateVoiceLevel(int level) {
        if (mDialog != null && mDialog.isShowing()) {
            mVoiceLevel.setProgress(level);
        }
    }

    private void show(int levelVisibility, String text) {
        if (mDialog != null && mDialog.isShowing()) {
            mVoiceLevel.setVisibility(levelVisibility);
            mLabel.setText(text);
        }
    }
}
