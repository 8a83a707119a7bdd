/*
 * A ProgressDialog subclass that adds nothing beyond passing the context through.
 */
package com.talvovia.activity.util;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog extends ProgressDialog{

	public MyProgressDialog(Context context){
		super(context);
	}

}
