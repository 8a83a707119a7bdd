/*
 * Shows the ask_doctor2 layout as this fragment's view and, while building it, hides the host
 * activity's view with id aa if that activity has one.
 */
package com.talvovia.fragment.ask_doctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvovia.patient.R;

public class AskFragment2 extends Fragment {
	
	
private View view;
private View ask_doctor_view;
private LinearLayout ll;
private LinearLayout layout;
private LayoutInflater fl;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fl = inflater;
		view = fl.inflate(R.layout.ask_doctor2,null);
		ask_doctor_view = fl.inflate(R.layout.activity_ask_doctor,null);
		// The lookup goes through the host activity rather than this fragment's view, so the null
		// check covers activities whose layout has no aa view.
		layout = (LinearLayout) getActivity().findViewById(R.id.aa);
		if (layout != null) {
			layout.setVisibility(View.GONE);
		}
		return view;
	}

}
