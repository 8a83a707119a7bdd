/*
 * Button that records voice on a long press and reports the recording when the finger is lifted. A
 * long press shows the recording dialog and starts AudioManager. Once AudioManager reports it is
 * ready, a background thread adds 0.1 s to mDuringTime every 100 ms and asks the handler to
 * refresh the voice level. Where the finger is lifted decides whether the recording is cancelled,
 * dropped as too short, or finished and passed to OnCaptureFinishListener. reset then stops the
 * thread and clears the timer.
 */
package com.welronor.library.voice.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.welronor.library.voice.R;
import com.welronor.library.voice.manager.AudioManager;
import com.welronor.library.voice.manager.DialogManager;
import com.welronor.library.voice.util.FileUtil;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 录音按钮组件，直接在xml文件中添加
 */

public class AudioCaptureButton extends Button implements AudioManager.OnCompleteAudioPrepareListener, View.OnLongClickListener {

    private static final String TAG = "AudioCaptureButton";

    private static final int MESSAGE_SHORT_DIALOG = 1;
    private static final int MESSAGE_UPDATE_DIALOG = 0;
    /**
     * Pixels the finger may move above or below the button before lifting it cancels; there is no
     * sideways margin.
     */
    private static final int DIMISS_DIALOG_DISTANCE_Y = 50;

    private DialogManager mDialogManager;
    private AudioManager mAudioManager;
    private final AudioHandler mHandler;
    /**
     * Recording time in seconds, written by the timer thread and zeroed by reset.
     */
    private volatile float mDuringTime;

    private volatile boolean isRecording;
    boolean mWantCancel;

    //录音完成后的回调
    private OnCaptureFinishListener mListener;

    public AudioCaptureButton(Context context) {
        this(context, null);
    }

    public AudioCaptureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cache folder is created before it is passed to AudioManager.getInstance.
        String cacheDirectory = FileUtil.getCacheDirectotyPath();
        FileUtil.mkdirs(new File(cacheDirectory));
        mHandler = new AudioHandler(this);
        mDialogManager = new DialogManager(context);
        mAudioManager = AudioManager.getInstance(cacheDirectory);
        // Registering the button makes AudioManager call onCompleteAudioPrepare when recording is
        // ready.
        mAudioManager.setOnCompleteAudioPrepareListener(this);
        setOnLongClickListener(this);
    }
    
    //录音准备完成后，开线程计时并更新声音高低
    @Override
    public void onCompleteAudioPrepare() {
        isRecording = true;
        // A new thread starts for each prepared recording and exits on its own once reset sets
        // isRecording to false.
        new Thread(mGetVoiceLevelRunnable).start();
    }

    //长按后会调用的方法
    @Override
    public boolean onLongClick(View v) {
        mDialogManager.showRecordingDialog();
        mAudioManager.startRecord();
        // Returning false leaves the long press unconsumed.
        return false;
    }

    //手指移出button 区域时显示cancel dialog，移回时恢复录音dialog
    //手指抬起时，若录音时间小于0.6s，显示时间太短并取消录音，否则结束录音并回调
    //最后全部重置录音状态
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // For a 100 px high button, y of -60 or 160 enters cancel mode and y of 140 keeps
                // recording. Any x outside 0 to width also cancels.
                if (x < 0 || x > getWidth() || y < -DIMISS_DIALOG_DISTANCE_Y || y > getHeight() + DIMISS_DIALOG_DISTANCE_Y) {
                    //当移动到可以取消的范围下
                    mWantCancel = true;
                    setText(R.string.cancel_finger_leave);
                    mDialogManager.wantToCancel();
                } else {
                    //当移动到手指未离开之前的范围
                    mWantCancel = false;
                    setText(R.string.end);
                    mDialogManager.recording();
                }
                break;
            case MotionEvent.ACTION_UP:
                //抬起手指有多种情况需要处理
                if (mWantCancel) {
                    //当抬起的时候处于可cancel的范围下
                    mAudioManager.cancel();
                    mDialogManager.dimissDialog();
                } else if (!isRecording || mDuringTime < 0.6f) {
                    //抬起的时候录音时间太短
                    mDialogManager.tooShort();
                    mAudioManager.cancel();
                    mHandler.sendEmptyMessageDelayed(MESSAGE_SHORT_DIALOG, 1300);    //注意这里不会导致阻塞调用，所以 reset 会直接执行
                } else {
                    mAudioManager.release();
                    mDialogManager.dimissDialog();
                    if (mListener != null) {
                        // Receives the elapsed seconds, for example 2.3 after 23 timer ticks, and
                        // the file path AudioManager reports.
                        mListener.onCaptureFinish(mDuringTime, mAudioManager.getCurrentFilePath());
                    }
                }
                // Runs on every release, including the too-short case, because the delayed message
                // only closes the dialog later.
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                mAudioManager.cancel();
                mDialogManager.dimissDialog();
                reset();
                break;
        }
        return super.onTouchEvent(event);
    }

    //当flag isRecording=false 时，就可以结束获取声音高低的线程
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            while (isRecording) {
                try {
                    Log.w(TAG, "mGetVoiceLevelRunnable！！！");
                    Thread.sleep(100);
                    // The check under the lock pairs with the synchronized reset, so a tick that
                    // wakes after reset cannot add 0.1 to the cleared timer. The 0.6 s threshold
                    // is reached after six ticks.
                    synchronized (AudioCaptureButton.this) {
                        if (isRecording) {
                            mDuringTime += 0.1f;
                        }
                    }
                    mHandler.sendEmptyMessage(MESSAGE_UPDATE_DIALOG);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private class AudioHandler extends Handler {

        private final WeakReference<AudioCaptureButton> mButton;

        private AudioHandler(AudioCaptureButton button) {
            mButton = new WeakReference<>(button);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_UPDATE_DIALOG:
                    // The Handler uses the looper of the thread that built the button, so dialog
                    // updates run there rather than on the timer thread.
                    mDialogManager.updateVoiceLevel(mAudioManager.getVoiceLevel(7));
                    break;
                case MESSAGE_SHORT_DIALOG:
                    mDialogManager.dimissDialog();
                    break;
                default:
                    break;
            }
        }
    }

    //重置录音状态
    private synchronized void reset() {
        // Clearing isRecording ends the timer loop; the text goes back to the speak label.
        isRecording = false;
        mDuringTime = 0;
        setText(R.string.speak);
    }

    public void setOnCaptureFinishListener(OnCaptureFinishListener listener) {
        mListener = listener;
    }

    public interface OnCaptureFinishListener {
        void onCaptureFinish(float length, String filePath);
    }
}
