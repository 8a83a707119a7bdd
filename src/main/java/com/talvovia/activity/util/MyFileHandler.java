package com.talvovia.activity.util;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

/**
 * Writes a (ranged) download into its file, appending to what an earlier run left there.
 */
public abstract class MyFileHandler extends FileAsyncHttpResponseHandler {
	public MyFileHandler(File file) {
		super(file, true);
	}
}
