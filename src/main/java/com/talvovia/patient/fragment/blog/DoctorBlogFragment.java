/*
 * Hosts three child pages in a ViewPager under three tab labels. A line under the tabs is a third
 * of the screen wide and slides as the pager scrolls. lazyLoad sizes the line and builds the child
 * fragments and the pager once per view, and onCreateView wires the tab and tvMore clicks to
 * onClick. The selected page is kept in mark (1 to 3), which decides the highlighted tab, how
 * tvMore looks and what it opens: a doctor search on page one, blog publishing on page two and
 * nothing on page three.
 */
package com.talvovia.patient.fragment.blog;

import android.annotation.TargetApi;
import android.content.Intent;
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
import com.talvovia.patient.activity.blog.QueryDoctorActivity;
import com.talvovia.patient.activity.blog.ReleaseBlogActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description  医博页面
 */
public class DoctorBlogFragment extends LazyFragment implements View.OnClickListener {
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
    @Bind(R.id.vpDoctor)
    ViewPager vpDoctor;

    /**
     * Set after binding in onCreateView; lazyLoad needs it together with the inherited isVisible
     * flag.
     */
    private boolean isPrepared;
    /**
     * True once the pager is built for the current view; onDestroyView clears it so that a new
     * view builds the pager again.
     */
    private boolean isCache;

    private List<Fragment> fragments;

    private FragmentPagerAdapter mAdapter;

    /**
     * Screen width in pixels, read in initTabLine and used by the page listener to place the tab
     * line; it stays 0 until initTabLine has run.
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
        View view = inflater.inflate(R.layout.fragment_doctor_blog, container, false);
        ButterKnife.bind(this, view);
        isPrepared = true;
        tvHead.setText("医博");
        tvBack.setVisibility(View.GONE);
        lazyLoad();
        // Listeners are wired on every created view, whether or not lazyLoad went ahead.
        initListener();
        return view;
    }


    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || isCache) return;
        // Order matters: the fragments must exist before the pager adapter reports their count,
        // and screenWidth must be known before the page listener moves the line.
        initTabLine();
        initFragment();
        initViewPager();
        isCache = true;
    }

    /**
     * Current page as 1, 2 or 3, the page index plus one; onClick reads it to choose what tvMore
     * opens.
     */
    private int mark;

    /**
     * View.setBackground needs API 16, which TargetApi marks on the three tvMore helpers.
     */
    @TargetApi(16)
    private void initViewDoctorList() {
        tvMore.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.blog_search));
        tvMore.setText("");
    }

    @TargetApi(16)
    private void initViewDoctorBlog() {
        tvMore.setBackground(null);
        tvMore.setText("发布博客");
    }

    /**
     * Page three leaves tvMore blank, and onClick has no action for it.
     */
    @TargetApi(16)
    private void initViewDoctorOffline() {
        tvMore.setBackground(null);
        tvMore.setText("");
    }

    private void initListener() {
        idIndicatorOne.setOnClickListener(this);
        idIndicatorTwo.setOnClickListener(this);
        idIndicatorThree.setOnClickListener(this);
        tvMore.setOnClickListener(this);
    }

    private void initViewPager() {
        // The adapter reads the fragments list on every call, so initFragment must have filled it
        // first.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        vpDoctor.setAdapter(mAdapter);
        // A limit of 2 keeps both neighbours of the current page, which with three pages keeps all
        // of them alive.
        vpDoctor.setOffscreenPageLimit(2); // 实现预加载
        initFirstFragment();
        setPageListener();
    }

    /**
     * The page listener is attached only after this and the pager starts at item 0, so tab one's
     * colour, tvMore and mark are set here directly instead of through onPageSelected.
     */
    private void initFirstFragment() {
        idIndicatorOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_FC5B81));
        vpDoctor.setCurrentItem(0);
        initViewDoctorList();
        mark = 1;
    }

    private void initTabLine() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llLine.getLayoutParams();
        // Integer division drops the remainder: 1080 px gives 360 px per tab, and so does 1081 px.
        lp.width = screenWidth / 3;
        llLine.setLayoutParams(lp);
    }

    private void initFragment() {
        // The list order is the pager order: indexes 0, 1 and 2 match indicators one, two and
        // three and mark values 1, 2 and 3.
        fragments = new ArrayList();
        OnlineDoctorFragment onlineDoctorFragment = new OnlineDoctorFragment();
        fragments.add(onlineDoctorFragment);
        MyDoctorBlogFragment myDoctorBlogFragment = new MyDoctorBlogFragment();
        fragments.add(myDoctorBlogFragment);
        UnderlineCampaignFragment underlineCampaignFragment = new UnderlineCampaignFragment();
        fragments.add(underlineCampaignFragment);
    }

    private void setPageListener() {
        vpDoctor.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llLine.getLayoutParams();
                // With screenWidth 1080, position 0 and offset 0.5 give 0 × 360 + 0.5 × 360 = 180,
                // and position 1 and offset 0.25 give 360 + 90 = 450; at offset 0 the margin keeps
                // its previous value.
                if (positionOffset > 0) {
                    lp.leftMargin = (int) (position * (screenWidth / 3) + positionOffset * (screenWidth * 1.0 / 3));
                }
                llLine.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Every tab turns grey first so that only the newly selected one keeps the
                // highlight colour.
                resetTextView();
                switch (position) {
                    case 0:
                        idIndicatorOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_FC5B81));
                        initViewDoctorList();
                        mark = 1;
                        break;
                    case 1:
                        idIndicatorTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_FC5B81));
                        initViewDoctorBlog();
                        mark = 2;
                        break;
                    case 2:
                        idIndicatorThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_FC5B81));
                        initViewDoctorOffline();
                        mark = 3;
                        break;
                }
            }
        });
    }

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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets lazyLoad build a new tab line, new child fragments and a new pager for the next
        // view; isPrepared is left unchanged.
        isCache = false;
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_indicator_one:
                vpDoctor.setCurrentItem(0);
                break;
            case R.id.id_indicator_two:
                vpDoctor.setCurrentItem(1);
                break;
            case R.id.id_indicator_three:
                vpDoctor.setCurrentItem(2);
                break;
            case R.id.tvMore:
                // mark 3 has no case, so tapping tvMore on page three does nothing.
                switch (mark) {
                    case 1:
                        Intent intent1 = new Intent(getActivity(), QueryDoctorActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(getActivity(), ReleaseBlogActivity.class);
                        startActivity(intent2);
                        break;
                }
                break;
        }
    }
}
