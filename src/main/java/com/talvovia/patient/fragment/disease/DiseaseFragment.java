/*
 * Hosts three child fragments in a ViewPager, with three tab labels and a sliding underline.
 * onCreateView binds the views, calls lazyLoad and attaches click listeners to the labels. On its
 * first prepared, visible pass, lazyLoad sets the header, sizes the underline to a third of the
 * screen width and builds the fragment list and pager. Page scrolls move the underline by its left
 * margin, page selection recolors the labels, and label clicks switch pages. The fragment list,
 * the labels and the width division all rely on the same count of three.
 */
package com.talvovia.patient.fragment.disease;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jason.mylibrary.widget.LazyFragment;
import com.talvovia.patient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 慢病之家
 */

public class DiseaseFragment extends LazyFragment implements View.OnClickListener {

    @Bind(R.id.tvBack)
    TextView tvBack;
    @Bind(R.id.tvHead)
    TextView tvHead;
    @Bind(R.id.tvMore)
    TextView tvMore;
    @Bind(R.id.id_indicator_one)
    TextView idIndicatorOne;
    @Bind(R.id.id_indicator_two)
    TextView idIndicatorTwo;
    @Bind(R.id.id_indicator_three)
    TextView idIndicatorThree;
    @Bind(R.id.ivTabLine)
    ImageView ivTabLine;
    @Bind(R.id.llLine)
    LinearLayout llLine;
    @Bind(R.id.vpDisease)
    ViewPager vpDisease;

    /**
     * Set once the view is bound; lazyLoad waits for it along with visibility.
     */
    private boolean isPrepared;
    /**
     * True after lazyLoad has built the pager for the current view; onDestroyView clears it.
     */
    private boolean isCache;

    /**
     * Pager pages in order; each index matches the tab label and the onClick case with that
     * number. Null until lazyLoad runs.
     */
    private List<Fragment> fragments;
    private FragmentPagerAdapter mAdapter;
    /**
     * Screen width in pixels, read in initTabLine. The scroll math splits it into three equal tab
     * slots.
     */
    private int screenWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_disease, container, false);
        ButterKnife.bind(this,view);
        isPrepared = true;
        lazyLoad();
        // Runs whether or not lazyLoad did its setup on this call.
        initListener();
        return view;
    }

    private void initListener() {
        idIndicatorOne.setOnClickListener(this);
        idIndicatorTwo.setOnClickListener(this);
        idIndicatorThree.setOnClickListener(this);
    }

    private void initViewPager() {
        // Uses the child fragment manager, so the pages are owned by this fragment rather than by
        // the activity.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }
        };
        vpDisease.setAdapter(mAdapter);
        // A limit of 2 keeps all three pages alive from any current page, so switching tabs does
        // not recreate them.
        vpDisease.setOffscreenPageLimit(2);
        // The page listener is not registered yet, so tab one is highlighted by hand here rather
        // than through onPageSelected.
        initFirstFragment();
        setPageListener();
    }

    private void initFirstFragment() {
        idIndicatorOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_FC5B81));
        vpDisease.setCurrentItem(0);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        tvHead.setText("慢病之家");
        tvBack.setVisibility(View.GONE);
    }
    /**
     * Sets the underline container to a third of the screen width: 1080 px gives 360 px. It must
     * run before the pager exists so the scroll math has screenWidth.
     */
    private void initTabLine() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        this.screenWidth = outMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llLine.getLayoutParams();
        lp.width = screenWidth / 3;
        llLine.setLayoutParams(lp);
    }
    private void initFragment() {
        fragments = new ArrayList<>();
        MyGroupFragment myGroupFragment = new MyGroupFragment();
        fragments.add(myGroupFragment);
        HotTopicFragment hotTopicFragment = new HotTopicFragment();
        fragments.add(hotTopicFragment);
        SpecialCampaignFragment specialCampaignFragment = new SpecialCampaignFragment();
        fragments.add(specialCampaignFragment);
    }

    private void setPageListener() {
        vpDisease.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llLine.getLayoutParams();
                // Left margin is the offset fraction of one tab width plus whole tabs for
                // position. With width 1080, position 1 and offset 0.5, that is 0.5*360 + 360*1 =
                // 540. An offset of 0 leaves the previous margin in place.
                if (positionOffset > 0) {
                    lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + screenWidth / 3 * position);
                }
                llLine.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Grays all labels first, then highlights only the selected one. A position beyond
                // 2 leaves all three gray.
                resetTextView();
                switch (position) {
                    case 0:
                        idIndicatorOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_FC5B81));
                        break;
                    case 1:
                        idIndicatorTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_FC5B81));
                        break;
                    case 2:
                        idIndicatorThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_FC5B81));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Paints all three labels in the inactive color.
     */
    protected void resetTextView() {
        idIndicatorOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_BFBFBF));
        idIndicatorTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_BFBFBF));
        idIndicatorThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_BFBFBF));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Resetting isCache makes lazyLoad rebuild the tab line and pager for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        isCache = false;
    }

    @Override
    public void onClick(View v) {
        // Each label maps to the pager index of the fragment at the same position in the list.
        switch (v.getId()) {
            case R.id.id_indicator_one:
                vpDisease.setCurrentItem(0);
                break;
            case R.id.id_indicator_two:
                vpDisease.setCurrentItem(1);
                break;
            case R.id.id_indicator_three:
                vpDisease.setCurrentItem(2);
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs at most once per view, and only when it is bound and visible.
        if(!isPrepared || !isVisible || isCache) {
            return;
        }
        initView();
        // initTabLine sets screenWidth before the pager can report scrolls. initFragment fills the
        // list before the adapter reads its size.
        initTabLine();
        initFragment();
        initViewPager();
        isCache = true;
    }
}
