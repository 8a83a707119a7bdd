/*
 * Logs the seed account in and clicks the main screen's five tab indicators in turn. For each
 * click it checks that the pager moves to that index, that the fragment at the same position in
 * the fragment manager is the expected tab class and is visible to the user, and, for tabs with an
 * inner pager, that it offers three sub-tabs whose current one gets added.
 */
package com.talvovia.patient.activity.login;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.talvovia.patient.R;
import com.talvovia.patient.fragment.askpatient.AnswerPatientFragment;
import com.talvovia.patient.fragment.blog.DoctorBlogFragment;
import com.talvovia.patient.fragment.disease.DiseaseFragment;
import com.talvovia.patient.fragment.home.HomeFragment;
import com.talvovia.patient.fragment.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachIndicatorShowsItsTabAndItsSubTabs() throws Exception {
        MainActivity main = open(MainActivity.class, login(PHONE, PASSWORD));
        ViewPager pager = (ViewPager) main.findViewById(R.id.id_viewpager);
        TextView[] indicators = {main.idIndicatorOne, main.idIndicatorTwo, main.idIndicatorThree,
                main.idIndicatorFour, main.idIndicatorFive};
        Class<?>[] tabs = {HomeFragment.class, DoctorBlogFragment.class, AnswerPatientFragment.class,
                DiseaseFragment.class, MineFragment.class};
        // A zero entry means that tab has no inner pager to check.
        int[] subPagers = {0, R.id.vpDoctor, R.id.vpQuestion, R.id.vpDisease, 0};
        // The loop runs from the last indicator back to the first, so every click changes the
        // page; starting at 0 would first click the page already shown.
        for (int i = indicators.length - 1; i >= 0; i--) {
            indicators[i].performClick();
            assertEquals(i, pager.getCurrentItem());
            // Index i is taken as the i-th tab, which needs the fragment manager to list the tab
            // fragments in pager order.
            final Fragment shown = main.getSupportFragmentManager().getFragments().get(i);
            assertTrue(tabs[i].isInstance(shown));
            assertTrue(shown.getUserVisibleHint());
            if (subPagers[i] != 0) {
                final ViewPager sub = (ViewPager) shown.getView().findViewById(subPagers[i]);
                assertEquals(3, sub.getAdapter().getCount());
                final FragmentPagerAdapter subTabs = (FragmentPagerAdapter) sub.getAdapter();
                // Sub-tab fragments are attached asynchronously, so the test polls until the
                // adapter's item at the current position is added.
                waitUntil("the first sub-tab", () -> subTabs.getItem(sub.getCurrentItem()).isAdded());
            }
        }
    }
}
