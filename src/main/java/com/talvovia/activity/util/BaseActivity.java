/*
 * Base activity that removes the title bar, locks portrait orientation and adds itself to the
 * application object's activity list in onCreate. That registration is what lets the two-press
 * exit in BaseActionBarActivity finish it later. It also chooses the background setter by API
 * level.
 */
package com.talvovia.activity.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import com.talvovia.util.MyApplicationss;

public class BaseActivity extends Activity {
	private MyApplicationss application;
	private SharePreferenceUtil sharePreferenceUtil;
	private AudioManager audioManager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before any content view is set, so subclasses should call
		// setContentView only after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置屏幕方向
		application = (MyApplicationss) getApplication();
		application.addActivity(this);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		new SharePreferenceUtil(this, "users");
	}

	protected int getApiLevel() {
		// Reads the level from the system settings key first and falls back to
		// Build.VERSION.SDK_INT when that key is absent.
		return Settings.System.getInt(getContentResolver(), "sys.settings_system_version", Build.VERSION.SDK_INT);
	}

	/**
	 * 设置View的背景
	 * 
	 * @param view
	 * @param background
	 */
	@SuppressLint("NewApi")
	public void setViewBackground(View view, Drawable background) {
		if (getApiLevel() < 16) {
			// View.setBackground only exists from API 16, so older levels use
			// setBackgroundDrawable.
			view.setBackgroundDrawable(background);
		} else {
			view.setBackground(background);
		}
	}

	public void setViewBackground(View view, int resid) {
		Drawable background = getResources().getDrawable(resid);
		setViewBackground(view, background);
	}
}
