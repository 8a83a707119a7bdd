/*
 * Handles the back key as a two-press exit: a first press shows a toast and stamps the time, and a
 * second press within 2000 ms finishes every activity registered with the application, then this
 * one.
 */
package com.talvovia.activity.util;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.talvovia.util.MyApplicationss;

import java.util.List;

/**
 * 两次按返回键则退出程序
 * 
 */
public class BaseActionBarActivity extends BaseActivity {
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", 0).show();
				exitTime = System.currentTimeMillis();
			} else {
				List<Activity> list = ((MyApplicationss) getApplication()).getActivities();
				for (int i = 0; i < list.size(); i++) {
					Activity activity = list.get(i);
					activity.finish();
				}

				finish();
			}
			// Both branches consume the back press, so the default back handling never runs for
			// it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
