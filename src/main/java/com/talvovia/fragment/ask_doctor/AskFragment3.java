/*
 * Supplies the ask_doctor3 layout as this fragment's view.
 */
package com.talvovia.fragment.ask_doctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvovia.patient.R;

public class AskFragment3 extends Fragment {
	
private LayoutInflater fl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fl = inflater;
		// A null root means the inflated layout gets no layout params from the container it is
		// later added to.
		View view = inflater.inflate(R.layout.ask_doctor3,null);
		return view;
	}

}
