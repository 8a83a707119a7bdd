/*
 * Wraps one private SharedPreferences file opened at construction: int reads fall back to 0 for a
 * missing key, and writes go through editors from getEditor.
 */
package com.talvovia.activity.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {
	private SharedPreferences sp;

	public SharePreferenceUtil(Context context, String fileName) {
		sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	public int getInt(String key) {
		return sp.getInt(key, 0);
	}

	public SharedPreferences.Editor getEditor() {
		return sp.edit();
	}
}
