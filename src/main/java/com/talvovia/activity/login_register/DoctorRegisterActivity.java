/*
 * Shows the activity_doctor_list layout and does nothing else: it reads no input and sends no
 * requests.
 */
package com.talvovia.activity.login_register;

import android.app.Activity;
import android.os.Bundle;

import com.talvovia.patient.R;

public class DoctorRegisterActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_list);
	}
}
