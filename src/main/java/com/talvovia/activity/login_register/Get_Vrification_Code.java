/*
 * Activity that only runs the default onCreate and sets no content view.
 */
package com.talvovia.activity.login_register;

import android.app.Activity;
import android.os.Bundle;

public class Get_Vrification_Code extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
