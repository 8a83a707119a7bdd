/*
 * Shows a three-tab question screen: a header, three clickable indicators with count badges, a
 * sliding underline, and a ViewPager hosting recommend, referral and question fragments.
 * onCreateView binds the views and calls lazyLoad, which builds the tab line, fragment list and
 * pager once, while isPrepared and isVisible are set and isCache is not. Each onResume posts two
 * requests for the recommend and referral totals and shows them in the first two badges, hiding a
 * badge when its total is empty or "0". Indicator taps and page changes both keep the highlighted
 * tab colour in step with the pager, and onDestroyView cancels pending requests, clears isCache
 * and unbinds.
 */
package com.talvovia.patient.fragment.askpatient;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.L;
import com.jason.mylibrary.widget.LazyFragment;
import com.talvovia.patient.R;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 问题列表
 */
public class AnswerPatientFragment extends LazyFragment implements View.OnClickListener {
    /**
     * Bound views are filled by ButterKnife.bind in onCreateView and become null again after
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.tvHead)
    TextView tvHead;
    @Bind(R.id.id_indicator_one)
    RelativeLayout idIndicatorOne;
    @Bind(R.id.id_indicator_one_num)
    TextView idIndicatorOneNum;
    @Bind(R.id.id_indicator_one_problem)
    TextView idIndicatorOneProblem;
    @Bind(R.id.id_indicator_two)
    RelativeLayout idIndicatorTwo;
    @Bind(R.id.id_indicator_two_problem)
    TextView idIndicatorTwoProblem;
    @Bind(R.id.id_indicator_two_num)
    TextView idIndicatorTwoNum;
    @Bind(R.id.id_indicator_three)
    TextView idIndicatorThree;
    @Bind(R.id.ivTabLine)
    ImageView ivTabLine;
    @Bind(R.id.llLine)
    LinearLayout llLine;
    @Bind(R.id.vpQuestion)
    ViewPager vpQuestion;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> fragments;
    /**
     * Set by initTabLine and used by the scroll listener to place the underline; it stays 0 until
     * initTabLine has run.
     */
    private int screenWidth;
    /**
     * Set once the view is bound; lazyLoad builds nothing while it is false.
     */
    private boolean isPrepared;
    /**
     * Becomes true after lazyLoad has built the pager, so later lazyLoad calls do nothing;
     * onDestroyView resets it so a recreated view is built again.
     */
    private boolean isCache;

    /**
     * Nothing in this class changes it, so both count queries always request page 1.
     */
    private int mPage = 1;

    /**
     * Holds the last parsed referral total as text; it is written in parseNetworkResponse and read
     * back in onResponse.
     */
    private String referralProblemNum;

    private String recommendproblemnum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_answer_patient, container, false);
        ButterKnife.bind(this, view);
        // isPrepared must be set before lazyLoad runs, or its guard fails and the pager is not
        // built on this call.
        isPrepared = true;
        lazyLoad();

        initListener();

        return view;
    }

    /**
     * 设置监听事件
     */
    private void initListener() {
        idIndicatorOne.setOnClickListener(this);
        idIndicatorTwo.setOnClickListener(this);
        idIndicatorThree.setOnClickListener(this);
    }

    private void initViewPager() {
        // The adapter reads the fragments list on every call, so initFragment must fill the list
        // before the adapter is attached; lazyLoad keeps that order. The child fragment manager
        // nests the pages inside this fragment.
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
        vpQuestion.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps every page alive from any position; for example,
        // from page 0 both page 1 and page 2 stay within range.
        vpQuestion.setOffscreenPageLimit(2);
        // The page listener is registered only afterwards, so onPageSelected never colours the
        // first tab here; initFirstFragment sets that colour directly.
        initFirstFragment();
        setPageListener();
    }

    private void initFirstFragment() {
        idIndicatorOneProblem.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_FC5B81));
        vpQuestion.setCurrentItem(0);//设置当前的显示界面
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        tvHead.setText("答患者");
    }

    /**
     * 初始化tab顶上的滚动条
     */
    private void initTabLine() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llLine.getLayoutParams();
        // With a 1080 px wide screen the underline becomes 360 px wide, one tab's width.
        lp.width = screenWidth / 3;//屏幕宽度的三分之一
        llLine.setLayoutParams(lp);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        RecommendFragment recommendFragment = new RecommendFragment();
        fragments.add(recommendFragment);

        ReferralFragment referralFragment = new ReferralFragment();
        fragments.add(referralFragment);

        QuestionFragment questionFragment = new QuestionFragment();
        fragments.add(questionFragment);
    }

    private void setPageListener() {
        vpQuestion.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llLine.getLayoutParams();
                //指示条跟随页面滑动
                if (positionOffset > 0) {
                    // Example with screenWidth 1080, position 1 and offset 0.5: 0.5 * 360.0 + 360
                    // * 1 = 540 px. The second term uses integer division. When the offset is 0,
                    // the margin keeps its last computed value.
                    lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + screenWidth / 3 * position);
                }
                // Reapplying the params makes the layout pick up the new margin on each scroll
                // callback.
                llLine.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // All three labels are greyed first, so only the selected tab ends up pink. The
                // third case colours the idIndicatorThree view itself, while the first two colour
                // the label views inside their indicators.
                resetTextView();
                switch (position) {
                    case 0:
                        idIndicatorOneProblem.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_FC5B81));
                        break;
                    case 1:
                        idIndicatorTwoProblem.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_FC5B81));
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
     * 重置颜色
     */
    protected void resetTextView() {
        idIndicatorOneProblem.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_BFBFBF));
        idIndicatorTwoProblem.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_BFBFBF));
        idIndicatorThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_BFBFBF));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both totals are requested on every resume, so the badges refresh each time the fragment
        // returns to the foreground.
        queryRecommend();
        queryReferral();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests were posted with tag(this); cancelling them before unbinding stops their
        // callbacks from writing to views that unbind is about to null.
        OkHttpUtils.getInstance().cancelTag(this);
        isCache = false;
        ButterKnife.unbind(this);//解绑
    }

    @Override
    public void onClick(View v) {
        // A tap only moves the pager; the page listener then updates the tab colours.
        switch (v.getId()) {
            case R.id.id_indicator_one:
                vpQuestion.setCurrentItem(0);
                break;
            case R.id.id_indicator_two:
                vpQuestion.setCurrentItem(1);
                break;
            case R.id.id_indicator_three:
                vpQuestion.setCurrentItem(2);
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from LazyFragment. All three conditions must hold, so the build happens
        // once per created view, on whichever call first sees the view bound and visible.
        if (isPrepared && isVisible && !isCache) {
            initView();
            initTabLine();
            initFragment();
            initViewPager();
            isCache = true;
        }
    }

    /**
     * 获取推荐的问题数量
     */
    private void queryRecommend() {
        Map<String, String> param = new HashMap<>();
        // The request sends page from mPage, a fixed count of 10, and the apiPassword stored in
        // shared preferences.
        param.put("page", mPage + "");
        param.put("count", "10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(getActivity()));
        OkHttpUtils.post().tag(this).url("https://api.example/app/AskDoctor/AskDoctor.asmx/GetRecommendAskList")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String strRes = response.body().string();
                        // A total is stored only when the response passes both the availability
                        // check and the success check. For example, a totalNum of 5 is stored as
                        // "5". In every other case null is returned, which onResponse treats as
                        // "no information".
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                recommendproblemnum = String.valueOf(JsonUtil.getInt(jsonObject, "totalNum"));
                                return recommendproblemnum;
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        L.e("网络异常");
                        // Failures are logged and written to the crash file, and the badge keeps
                        // whatever state it had.
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                    }

                    @Override
                    public void onResponse(Object response) {
                        // A non-null response means parseNetworkResponse has just assigned
                        // recommendproblemnum, so the field is read here instead of the response
                        // object.
                        if (response == null) {
                            L.e("无相关信息");
                        } else {
                            // A value of "12" shows a badge reading 12; an empty value or "0"
                            // hides the badge.
                            if (!recommendproblemnum.isEmpty() && !recommendproblemnum.equals("0")) {
                                idIndicatorOneNum.setVisibility(View.VISIBLE);
                                idIndicatorOneNum.setText(recommendproblemnum);
                            } else {
                                idIndicatorOneNum.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Mirrors queryRecommend but calls the referral endpoint, stores the result in
     * referralProblemNum and drives the second indicator's badge.
     */
    private void queryReferral() {
        Map<String, String> param = new HashMap<>();
        param.put("page", mPage + "");
        param.put("count", "10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(getActivity()));
        OkHttpUtils.post().tag(this).url("https://api.example/app/AskDoctor/AskDoctor.asmx/GetReferralAskList")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                referralProblemNum = String.valueOf(JsonUtil.getInt(jsonObject, "totalNum"));
                                return referralProblemNum;
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        L.e("网络异常");
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (response == null) {
                            L.e("无相关信息");
                        } else {
                            if (!referralProblemNum.isEmpty() && !referralProblemNum.equals("0")) {
                                idIndicatorTwoNum.setVisibility(View.VISIBLE);
                                idIndicatorTwoNum.setText(referralProblemNum);
                            } else {
                                idIndicatorTwoNum.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }
}
