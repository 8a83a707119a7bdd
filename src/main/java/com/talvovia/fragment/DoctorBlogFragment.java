/*
 * Builds a three-tab screen that pairs a radio group, a pager of three child fragments and three
 * indicator images, plus a corner icon whose picture and click target depend on the selected tab.
 * Tab taps and pager swipes each set the indicator, the corner icon, detail and currentTab to the
 * same values for the chosen tab. A click on the corner icon reaches onClick, which uses detail to
 * pick one of three activities to start. The root view is inflated once and reused, and onResume
 * re-applies the state saved in currentTab.
 */
package com.talvovia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talvovia.activity.about_me.SendMicroblogging;
import com.talvovia.activity.ask_doctor.ShearMyDoctor;
import com.talvovia.activity.ask_doctor.SherarchActivity;
import com.talvovia.activity.doctor_blog.MyDoctorWeiBoFragment;
import com.talvovia.fragment.doctor_blog.DoctorBlogActivtiyFragment;
import com.talvovia.fragment.doctor_blog.DoctorBlogPeopleFragment;
import com.talvovia.overwrite.MyViewPager;
import com.talvovia.patient.R;

import java.util.ArrayList;
import java.util.List;

public class DoctorBlogFragment extends Fragment implements View.OnClickListener{

	
	private List<Fragment> listfragmets;
	private MyViewPager doctor_view_pager_main;
	private MainFragmentAdapter fragmentadapter;
	private RadioGroup radioGroup;
	private RadioButton doctor_blog_ren_qi;
	private RadioButton doctor_blog_xian ;
	private RadioButton doctor_blog_xian_xia;
	private ImageView detail2_guanzhu;
	private ImageView image_bg_one;
	private ImageView image_bg_two;
	private ImageView image_bg_three;
	
	private int guanzgu;
	private View weibo_view;
	
	
	/**
	 * 1-based tab number (1–3), kept on the fragment so that onResume can restore the tab; detail
	 * is set from the same tab choice.
	 */
	private int currentTab = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated only once; later calls hand back the same view.
		if(weibo_view == null){
           weibo_view = inflater.inflate(R.layout.activity_doctor_main, null);
		}
		// The cached view is removed from its old parent because a view can be added to only one
		// parent at a time.
		ViewGroup view = (ViewGroup) weibo_view.getParent();
		if(view!=null){
			view.removeView(weibo_view);
		}
		
		
		// Each call builds a new list of new page fragments for the adapter below.
		listfragmets = new ArrayList<Fragment>();
		InitDate();
		// The corner icon's clicks go to this fragment's own onClick, which looks only at this
		// view id.
		detail2_guanzhu=(ImageView) weibo_view.findViewById(R.id.detail2_guanzhu);
		detail2_guanzhu.setOnClickListener(this);
		image_bg_one =(ImageView) weibo_view.findViewById(R.id.image_bg_one);
		image_bg_one.setVisibility(View.VISIBLE);
		image_bg_two=(ImageView) weibo_view.findViewById(R.id.image_bg_two);
		image_bg_two.setVisibility(View.INVISIBLE);
		image_bg_three=(ImageView) weibo_view.findViewById(R.id.image_bg_three);
		image_bg_three.setVisibility(View.INVISIBLE);
		radioGroup = (RadioGroup) weibo_view.findViewById(R.id.doctor_blog_main_radio_group);
		doctor_blog_ren_qi = (RadioButton) weibo_view.findViewById(R.id.doctor_blog_ren_qi);
		doctor_blog_xian = (RadioButton) weibo_view.findViewById(R.id.doctor_blog_xian);
		doctor_blog_xian_xia = (RadioButton) weibo_view.findViewById(R.id.doctor_blog_xian_xia);
		doctor_view_pager_main = (MyViewPager) weibo_view.findViewById(R.id.doctor_view_pager_main);
		
		fragmentadapter = new MainFragmentAdapter(getChildFragmentManager());
		doctor_view_pager_main.setAdapter(fragmentadapter);
		
	    doctor_view_pager_main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// Swiping checks the radio button and updates the indicator, corner icon, detail and
			// currentTab the same way the button click listeners do.
			@Override
			public void onPageSelected(int i) {

				((RadioButton) radioGroup.getChildAt(i)).setChecked(true);
				image_bg_one.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
				image_bg_two.setVisibility(i == 1 ? View.VISIBLE : View.INVISIBLE);
				image_bg_three.setVisibility(i == 2 ? View.VISIBLE : View.INVISIBLE);
				detail2_guanzhu.setImageResource(i == 1 ? R.drawable.doctor_blog_detail_faweiboanniu : R.drawable.chaxunanniu);
				detail = i + 1;
				currentTab = i + 1;
			}
			//页面正在滚动
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {			
				
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {

				
			}
		});
		/**
		 * 人气
		 */
		doctor_blog_ren_qi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				image_bg_one.setVisibility(View.VISIBLE);
				image_bg_two.setVisibility(View.INVISIBLE);
				image_bg_three.setVisibility(View.INVISIBLE);
				
				// Tabs 1 and 3 use the same corner drawable; only tab 2 shows a different one.
				detail2_guanzhu.setImageResource(R.drawable.chaxunanniu);
				detail=1;
				currentTab = 1;
				doctor_view_pager_main.setCurrentItem(0);

			}
		});
		
		/**
		 * 线上
		 */
		doctor_blog_xian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				image_bg_one.setVisibility(View.INVISIBLE);
				image_bg_two.setVisibility(View.VISIBLE);  
				image_bg_three.setVisibility(View.INVISIBLE);
				
				detail2_guanzhu.setImageResource(R.drawable.doctor_blog_detail_faweiboanniu);
				// setCurrentItem also triggers onPageSelected when the page changes, which writes
				// the same values, so the order of these steps does not change the result.
				doctor_view_pager_main.setCurrentItem(1);
				detail=2;
				currentTab = 2;
				
			}
		});
		
		
		/**
		 * 线下
		 */
		doctor_blog_xian_xia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				image_bg_one.setVisibility(View.INVISIBLE);
				image_bg_two.setVisibility(View.INVISIBLE);
				image_bg_three.setVisibility(View.VISIBLE);
				
				detail2_guanzhu.setImageResource(R.drawable.chaxunanniu);				
				doctor_view_pager_main.setCurrentItem(2);
			    detail=3;
			    currentTab = 3;
			}
		});
		
		return weibo_view;
	}
	
	class MainFragmentAdapter extends FragmentPagerAdapter{

		public MainFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {

			return listfragmets.get(i);
		}

		@Override
		public int getCount() {

			return listfragmets.size();
		}
	}
	
	
	/**
	 * Insertion order is the page order (0 popularity, 1 online, 2 offline) and must line up with
	 * the radio buttons and indicator images.
	 */
	private void InitDate(){
		listfragmets.add(new DoctorBlogPeopleFragment());
		listfragmets.add(new MyDoctorWeiBoFragment());
		listfragmets.add(new DoctorBlogActivtiyFragment());
	}

	
	
	
	/**
	 * 右上角判断界面
	 */
	private int detail;
	/**
	 * Reads detail, which the selected tab sets: 1 starts ShearMyDoctor, 2 starts
	 * SendMicroblogging, 3 starts SherarchActivity. detail starts at 0, and in that case a click
	 * starts nothing; onResume sets it from currentTab.
	 */
	@Override
	public void onClick(View v) {

		switch(v.getId()){
		case R.id.detail2_guanzhu:
			if(detail==1){
				Intent intent = new Intent();
				intent.setClass(getActivity(), ShearMyDoctor.class);
				startActivity(intent);
			}else if(detail==2){
				//跳转到发微博的界面
				Intent intent = new Intent();
				intent.setClass(getActivity(), SendMicroblogging.class);
				startActivity(intent);
			}else if(detail==3){
				//跳转到搜索界面
				Intent intent = new Intent();
				intent.setClass(getActivity(), SherarchActivity.class);
				startActivity(intent);
			}
			break;
			
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Re-applies the full tab state from currentTab. For example, with currentTab 2, image two
		// is shown, the tab-2 corner drawable is set, detail becomes 2 and pager item 1 is
		// selected.
		if(currentTab==1){
		 image_bg_one.setVisibility(View.VISIBLE);
		 image_bg_two.setVisibility(View.INVISIBLE);
		 image_bg_three.setVisibility(View.INVISIBLE);
		 detail2_guanzhu.setImageResource(R.drawable.chaxunanniu);
		 detail=1;
		 currentTab = 1;
		 doctor_view_pager_main.setCurrentItem(0);
	   }else if(currentTab==2){
		 image_bg_one.setVisibility(View.INVISIBLE);
		 image_bg_two.setVisibility(View.VISIBLE);  
		 image_bg_three.setVisibility(View.INVISIBLE);
		    
		 detail2_guanzhu.setImageResource(R.drawable.doctor_blog_detail_faweiboanniu);
		 doctor_view_pager_main.setCurrentItem(1);
		 detail=2;
		 currentTab = 2;
	   }else if(currentTab==3){
		 image_bg_one.setVisibility(View.INVISIBLE);
		 image_bg_two.setVisibility(View.INVISIBLE);  
		 image_bg_three.setVisibility(View.VISIBLE);
		    
		 detail2_guanzhu.setImageResource(R.drawable.chaxunanniu);
		 doctor_view_pager_main.setCurrentItem(2);
		 detail=3;
		 currentTab = 3;
	   }
	}
	
}
