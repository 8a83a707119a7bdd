/*
 * Records microphone audio as AMR narrowband files in one directory through a single shared
 * instance. startRecord creates the directory, names a fresh file after a random UUID, starts
 * MediaRecorder and only then notifies the listener. While recording, getVoiceLevel turns the
 * latest peak amplitude into a level. release stops and frees the recorder but keeps the file,
 * while cancel also deletes it. getCurrentFilePath still returns the last path afterwards.
 */
package com.welronor.library.voice.manager;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.util.UUID;

/**
 * 录音管理：用 MediaRecorder 录到给定的文件夹
 */
public class AudioManager {

    private static final String TAG = "AudioManager";

    private static AudioManager mInstance;

    private final String mDirectory;
    private MediaRecorder mMediaRecorder;
    private String mCurrentFilePath;
    private boolean isPrepared;
    private OnCompleteAudioPrepareListener mListener;

    public interface OnCompleteAudioPrepareListener {
        void onCompleteAudioPrepare();
    }

    private AudioManager(String directory) {
        mDirectory = directory;
    }

    /**
     * Only the first call's directory is used; later calls return that instance whatever directory
     * they pass.
     */
    public static synchronized AudioManager getInstance(String directory) {
        if (mInstance == null) {
            mInstance = new AudioManager(directory);
        }
        return mInstance;
    }

    public void setOnCompleteAudioPrepareListener(OnCompleteAudioPrepareListener listener) {
        mListener = listener;
    }

    public void startRecord() {
        try {
            // Cleared first so that getVoiceLevel reports 1 until start has succeeded.
            isPrepared = false;
            File dir = new File(mDirectory);
            dir.mkdirs();
            mCurrentFilePath = new File(dir, UUID.randomUUID() + ".amr").getAbsolutePath();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(mCurrentFilePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isPrepared = true;
            if (mListener != null) {
                mListener.onCompleteAudioPrepare();
            }
        } catch (Exception e) {
            Log.e(TAG, "startRecord failed", e);
            // On any failure the partly built recorder is stopped and freed, the listener is not
            // called and isPrepared stays false.
            release();
        }
    }

    //声音等级 1 ~ maxLevel
    public int getVoiceLevel(int maxLevel) {
        if (isPrepared) {
            try {
                // getMaxAmplitude gives the peak since its previous call, 0 to 32767, so the
                // result runs from 1 to maxLevel. With maxLevel 7, 16384 gives 7*16384/32768+1 =
                // 4, and 32767 gives 7.
                return maxLevel * mMediaRecorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {
                Log.e(TAG, "getVoiceLevel failed", e);
            }
        }
        return 1;
    }

    //结束录音，保留文件
    public void release() {
        isPrepared = false;
        if (mMediaRecorder != null) {
            try {
                // stop throws a RuntimeException when nothing usable was recorded. It is caught so
                // that release still frees the recorder.
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                Log.e(TAG, "stop failed", e);
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    //取消正在进行的录音，删除其文件
    public void cancel() {
        // Checked before release nulls the recorder, so the file is deleted only if a recording
        // was set up.
        boolean recording = mMediaRecorder != null;
        release();
        if (recording) {
            new File(mCurrentFilePath).delete();
        }
    }

    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }
}
