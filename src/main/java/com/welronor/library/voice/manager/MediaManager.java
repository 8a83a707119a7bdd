/*
 * Plays sound files through one static MediaPlayer shared by every caller, so starting a new sound
 * stops the current one. isPause records a pause made through pause, and resume restarts playback
 * only in that case. release frees the player, and the next playSound creates a new one.
 */
package com.welronor.library.voice.manager;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * 语音播放：用 MediaPlayer 播放文件
 */
public class MediaManager {

    private static final String TAG = "MediaManager";

    private static MediaPlayer mMediaPlayer;
    private static boolean isPause;

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            // reset returns a used player to the idle state that setDataSource requires.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            isPause = false;
        } catch (Exception e) {
            Log.e(TAG, "playSound failed", e);
            // Reset after a failure so the next call can set a new source.
            mMediaPlayer.reset();
        }
    }

    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        isPause = false;
    }
}
