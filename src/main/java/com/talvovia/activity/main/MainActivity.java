/*
 * Bottom tab bar that swaps the matching fragment into the content area. Each tab is tagged with
 * its index, which both picks the fragment and marks the selected tab black and the rest grey.
 */
package com.talvovia.activity.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvovia.activity.doctor_blog.GetReferralAsk;
import com.talvovia.fragment.DiseaseHouseFragment;
import com.talvovia.fragment.DoctorBlogFragment;
import com.talvovia.fragment.HomeFragment;
import com.talvovia.fragment.ask_doctor.ComiteQuestionFragment;
import com.talvovia.fragment.ask_doctor.MyQuestionFragment;
import com.talvovia.patient.R;

/**
 * 主界面：底部一排标签，切换首页、医生圈、疾病之家和问患者的各页。
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Created once per activity and reused on every switch. Each tab index must have an entry
	 * here, so there can be at most six tabs.
	 */
	private Fragment[] fragments = { new HomeFragment(), new DoctorBlogFragment(), new DiseaseHouseFragment(),
			new ComiteQuestionFragment(), new MyQuestionFragment(), new GetReferralAsk() };
	private ViewGroup main_tabs;
	/**
	 * Starts at −1 so that the first showTab(0) is not skipped as a repeat.
	 */
	private int current = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_main);
		main_tabs = (ViewGroup) findViewById(R.id.main_tabs);
		for (int i = 0; i < main_tabs.getChildCount(); i++) {
			main_tabs.getChildAt(i).setTag(i);
			main_tabs.getChildAt(i).setOnClickListener(this);
		}
		showTab(0);
	}

	@Override
	public void onClick(View v) {
		showTab((Integer) v.getTag());
	}

	private void showTab(int index) {
		if (index == current) {
			return;
		}
		current = index;
		getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragments[index]).commit();
		// Every tab child is cast to TextView here, so the bar may hold only text views.
		for (int i = 0; i < main_tabs.getChildCount(); i++) {
			((TextView) main_tabs.getChildAt(i)).setTextColor(i == index ? Color.BLACK : Color.GRAY);
		}
	}
}
