/*
 * Hosts five fragments in a pager that is switched through five indicator text views, and exits
 * the app on a second back press within a second. initData builds the fragment list and the
 * indicator list in the same order, so index i of each belongs to the same tab. It then attaches
 * the adapter and opens the tab asked for by the launch extras. A tap resets every indicator to
 * the default background and highlights only the tapped one before jumping the pager to that
 * index.
 */
package com.talvovia.patient.activity.login;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jason.mylibrary.utils.T;
import com.jason.mylibrary.widget.NoScrollViewPager;
import com.talvovia.patient.R;
import com.talvovia.patient.fragment.askpatient.AnswerPatientFragment;
import com.talvovia.patient.fragment.blog.DoctorBlogFragment;
import com.talvovia.patient.fragment.disease.DiseaseFragment;
import com.talvovia.patient.fragment.home.HomeFragment;
import com.talvovia.patient.fragment.mine.MineFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AutoLayoutActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @Bind(R.id.id_viewpager)
    NoScrollViewPager idViewpager;
    @Bind(R.id.id_indicator_one)
    TextView idIndicatorOne;
    @Bind(R.id.id_indicator_two)
    TextView idIndicatorTwo;
    @Bind(R.id.id_indicator_three)
    TextView idIndicatorThree;
    @Bind(R.id.id_indicator_four)
    TextView idIndicatorFour;
    @Bind(R.id.id_indicator_five)
    TextView idIndicatorFive;

    private FragmentPagerAdapter mAdapter;
    /**
     * Filled once by initTabs. The adapter serves these same instances, so the list's size sets
     * the page count of five.
     */
    private List<Fragment> mTabs = new ArrayList<>();
    /**
     * Kept parallel to mTabs, so the indicator index and the page index always match.
     */
    private List<TextView> mTabIndicator = new ArrayList<>();
    /**
     * Time of the last back press that showed the exit prompt. Because it starts at zero, the
     * first press always shows the prompt.
     */
    private long mExitTime;
    private final long mExitGap = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The order matters: the indicator list must exist before initFirstFragment reads from it,
        // and the adapter must be set before the pager is moved to the first item.
        initTabs();
        initTabIndicator();
        setAdapter();
        initFirstFragment();
    }

    /**
     * 初始化第一个
     */
    @TargetApi(16)
    private void initFirstFragment() {
        int item = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The launch extras may pick the opening tab under the key item; for example, 3 opens
            // the fourth page. A value outside 0 to 4 makes mTabIndicator.get throw.
            item = bundle.getInt("item", 0);
        }
        mTabIndicator.get(item).setBackground(getResources().getDrawable(R.mipmap.main_select_bg));
        // Passing false jumps straight to the page with no scroll animation.
        idViewpager.setCurrentItem(item, false);
    }

    /**
     * 初始化TabIndicator
     */
    private void initTabIndicator() {
        mTabIndicator.add(idIndicatorOne);
        mTabIndicator.add(idIndicatorTwo);
        mTabIndicator.add(idIndicatorThree);
        mTabIndicator.add(idIndicatorFour);
        mTabIndicator.add(idIndicatorFive);
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        idIndicatorOne.setOnClickListener(this);
        idIndicatorTwo.setOnClickListener(this);
        idIndicatorThree.setOnClickListener(this);
        idIndicatorFour.setOnClickListener(this);
        idIndicatorFive.setOnClickListener(this);
    }

    /**
     * 设置适配器,,用来展示数据
     */
    private void setAdapter() {
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTabs.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mTabs.get(position);
            }
        };
        idViewpager.setAdapter(mAdapter);
        // With five pages, a limit of 4 keeps every page other than the current one alive, so no
        // fragment is torn down when the tabs are switched.
        idViewpager.setOffscreenPageLimit(4);
    }

    /**
     * 初始化Tab
     */
    private void initTabs() {
        HomeFragment homeFragment = new HomeFragment();
        DoctorBlogFragment blogFragment = new DoctorBlogFragment();
        AnswerPatientFragment askPatientFragment = new AnswerPatientFragment();
        DiseaseFragment diseaseFragment = new DiseaseFragment();
        MineFragment mineFragment = new MineFragment();
        mTabs.add(homeFragment);
        mTabs.add(blogFragment);
        mTabs.add(askPatientFragment);
        mTabs.add(diseaseFragment);
        mTabs.add(mineFragment);
    }

    /**
     * 设置Tab的监听
     */
    @TargetApi(16)
    @Override
    public void onClick(View v) {
        // Clearing all five backgrounds first means only the tapped indicator ends up highlighted.
        resetOtherTabs();
        switch (v.getId()) {
            case R.id.id_indicator_one:
                mTabIndicator.get(0).setBackground(getResources().getDrawable(R.mipmap.main_select_bg));
                idViewpager.setCurrentItem(0, false);
                break;
            case R.id.id_indicator_two:
                mTabIndicator.get(1).setBackground(getResources().getDrawable(R.mipmap.main_select_bg));
                idViewpager.setCurrentItem(1, false);
                break;
            case R.id.id_indicator_three:
                mTabIndicator.get(2).setBackground(getResources().getDrawable(R.mipmap.main_select_bg));
                idViewpager.setCurrentItem(2, false);
                break;
            case R.id.id_indicator_four:
                mTabIndicator.get(3).setBackground(getResources().getDrawable(R.mipmap.main_select_bg));
                idViewpager.setCurrentItem(3, false);
                break;
            case R.id.id_indicator_five:
                mTabIndicator.get(4).setBackground(getResources().getDrawable(R.mipmap.main_select_bg));
                idViewpager.setCurrentItem(4, false);
                break;
        }
    }

    /**
     * 重置其他的Tab
     */
    @TargetApi(16)
    private void resetOtherTabs() {
        for (int i = 0; i < mTabIndicator.size(); i++) {
            mTabIndicator.get(i).setBackground(getResources().getDrawable(R.mipmap.main_default_bg));
        }
    }

    /**
     * Tab切换
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is handled; other keys fall through to the default
        // behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 如果两次按键时间间隔大于1000毫秒，则不退出
            if (System.currentTimeMillis() - mExitTime > mExitGap) {
                // For example, a first press at 5000 ms is 5000 after zero, so it shows the prompt
                // and records 5000. A second press at 5600 gives 600, which is not over 1000, so
                // System.exit ends the process.
                T.showShort(this, getString(R.string.app_exit_confirm));
                // 更新mExitTime
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            // Returning true consumes the press, so the default back action of closing the
            // activity does not run on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
