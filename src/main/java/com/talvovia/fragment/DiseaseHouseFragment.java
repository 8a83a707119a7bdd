/*
 * Builds a three-tab screen: a radio group of three buttons, a pager holding three child
 * fragments, and three indicator images, of which only the one under the selected tab is shown.
 * Tapping a button and swiping the pager both lead to the same state: the pager shows the page,
 * the matching indicator is visible, and currentTab holds the 1-based tab number. The root view is
 * inflated once and kept in a field, so later view re-creation reuses it. onResume re-applies the
 * saved tab.
 */
package com.talvovia.fragment;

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

import com.talvovia.fragment.disease_house.HottestTopicFragemnt;
import com.talvovia.fragment.disease_house.MyTeamFragment;
import com.talvovia.fragment.disease_house.ProjectActivitiesFragment;
import com.talvovia.overwrite.MyViewPager;
import com.talvovia.patient.R;

import java.util.ArrayList;
import java.util.List;

public class DiseaseHouseFragment extends Fragment{

	/**
	 * Indicator images, one per tab in the same order as the pages; exactly one is set VISIBLE at
	 * a time, the others INVISIBLE so the layout keeps their space.
	 */
	private ImageView image_bg_one;
	private ImageView image_bg_two;
	private ImageView image_bg_three;
	
	private RadioGroup radioGroup;
	//疾病之家界面
	private View disease_house_view;
	
	//点击之后的监听
	private RadioButton disease_team ;
	private RadioButton disease_huati ;
	private RadioButton disease_huodong ;
	//每个页面对应的Fragment
	private List<Fragment> houses;
	
	private MyViewPager diseasehouse_viewpager;
	private HouseAdapter houseadapter;
	
	/**
	 * 1-based tab number, always the pager index plus one; it lives on the fragment rather than
	 * the view, so onResume can restore the last tab.
	 */
	private int currentTab = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Inflated only on the first call; later calls return the same view hierarchy, which keeps
		// its widget state.
		if(disease_house_view == null){
			disease_house_view = inflater.inflate(R.layout.activity_disease_house, null);
		}
		// A view can have only one parent, so the cached view is detached from its previous
		// container before it is returned; otherwise adding it again would throw
		// IllegalStateException.
		ViewGroup parent = (ViewGroup) disease_house_view.getParent();
		if(parent!=null){
			parent.removeView(disease_house_view);
		}
		
		
		// The page list is rebuilt with new fragment instances on every call; the adapter reads
		// pages and the page count from this list.
		houses = new ArrayList<Fragment>();
		InitDate();
		image_bg_one =(ImageView) disease_house_view.findViewById(R.id.image_bg_one);
		image_bg_one.setVisibility(View.VISIBLE);
		image_bg_two=(ImageView) disease_house_view.findViewById(R.id.image_bg_two);
		image_bg_two.setVisibility(View.INVISIBLE);
		image_bg_three=(ImageView) disease_house_view.findViewById(R.id.image_bg_three);
		image_bg_three.setVisibility(View.INVISIBLE);
		radioGroup = (RadioGroup) disease_house_view.findViewById(R.id.disease_house_group);
		disease_team = (RadioButton) disease_house_view.findViewById(R.id.disease_team);
		disease_huati = (RadioButton) disease_house_view.findViewById(R.id.disease_huati);
		disease_huodong = (RadioButton) disease_house_view.findViewById(R.id.disease_huodong);
		diseasehouse_viewpager = (MyViewPager) disease_house_view.findViewById(R.id.diseasehouse_viewpager);

		// The child fragment manager nests the pages inside this fragment; FragmentPagerAdapter
		// calls getItem only for positions the manager does not already hold.
		houseadapter = new HouseAdapter(getChildFragmentManager());
		diseasehouse_viewpager.setAdapter(houseadapter);
		
	    diseasehouse_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int i) {

				((RadioButton) radioGroup.getChildAt(i)).setChecked(true);
				image_bg_one.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
				image_bg_two.setVisibility(i == 1 ? View.VISIBLE : View.INVISIBLE);
				image_bg_three.setVisibility(i == 2 ? View.VISIBLE : View.INVISIBLE);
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
		 * 疾病成员
		 */
		disease_team.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// When the page actually changes, setCurrentItem also fires onPageSelected, which
				// sets the same state; the lines below still apply when the tapped tab is already
				// showing.
				diseasehouse_viewpager.setCurrentItem(0);
				
				image_bg_one.setVisibility(View.VISIBLE);
				image_bg_two.setVisibility(View.INVISIBLE);
				image_bg_three.setVisibility(View.INVISIBLE);
				currentTab = 1;

			}
		});
		/**
		 * 热门话题
		 */
		disease_huati.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				image_bg_one.setVisibility(View.INVISIBLE);
				image_bg_two.setVisibility(View.VISIBLE);
				image_bg_three.setVisibility(View.INVISIBLE);
				currentTab = 2;
				diseasehouse_viewpager.setCurrentItem(1);
			}
		});

		/**
		 * 活动
		 */
		disease_huodong.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				image_bg_one.setVisibility(View.INVISIBLE);
				image_bg_two.setVisibility(View.INVISIBLE);
				image_bg_three.setVisibility(View.VISIBLE);
				currentTab = 3;
				diseasehouse_viewpager.setCurrentItem(2);

			}
		});
		
		
		return disease_house_view;
	}
	/**
	 * 加载对应的子类需要加载的界面
	 * 疾病之家界面应该加载三个与疾病有关的模块界面：
	 *        疾病成员，热门话题，活动等
	 */
	class HouseAdapter extends FragmentPagerAdapter{

		public HouseAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {

			return houses.get(i);
		}

		@Override
		public int getCount() {

			return houses.size();
		}
	}
	/**
	 * 初始化数据，表示对应的Fragment中有几个界面
	 */
	private void InitDate(){
		
		houses.add(new MyTeamFragment());
		houses.add(new HottestTopicFragemnt());
		houses.add(new ProjectActivitiesFragment());
	}
	/**
	 * 恢复当前选中的标签页
	 */
	@Override                                                                                        
	public void onResume() {
		super.onResume();

		// For example, if the user left while on the third page, currentTab is 3, so item 2 is
		// shown and only image three is visible.
		if(currentTab==1){
		 image_bg_one.setVisibility(View.VISIBLE);
		 image_bg_two.setVisibility(View.INVISIBLE);
		 image_bg_three.setVisibility(View.INVISIBLE);
		 diseasehouse_viewpager.setCurrentItem(0);
		 currentTab = 1;
	   }
	   else if(currentTab==2){
		 image_bg_one.setVisibility(View.INVISIBLE);
		 image_bg_two.setVisibility(View.VISIBLE);  
		 image_bg_three.setVisibility(View.INVISIBLE);
		 diseasehouse_viewpager.setCurrentItem(1);
		 currentTab = 2;
	   }
	   else if(currentTab==3){
		 image_bg_one.setVisibility(View.INVISIBLE);
		 image_bg_two.setVisibility(View.INVISIBLE);
		 image_bg_three.setVisibility(View.VISIBLE);
		 diseasehouse_viewpager.setCurrentItem(2);
		 currentTab = 3;
	   }
	}
	
	
}
