/*
 * Checks that each of the six tabs on the older main screen swaps the matching fragment into
 * main_content, with doctor 1 stored in the users preferences first.
 */
package com.talvovia.activity.main;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.talvovia.activity.doctor_blog.GetReferralAsk;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.fragment.DiseaseHouseFragment;
import com.talvovia.fragment.DoctorBlogFragment;
import com.talvovia.fragment.HomeFragment;
import com.talvovia.fragment.ask_doctor.ComiteQuestionFragment;
import com.talvovia.fragment.ask_doctor.MyQuestionFragment;
import com.talvovia.patient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OldMainActivityTest {

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "users").getEditor().putInt("userid", 1).commit();
        MainActivity main = open(MainActivity.class);
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_tabs);
        Class<?>[] shown = {HomeFragment.class, DoctorBlogFragment.class, DiseaseHouseFragment.class,
                ComiteQuestionFragment.class, MyQuestionFragment.class, GetReferralAsk.class};
        // The expected classes are listed in tab order, so their count must equal the number of
        // children in the tab strip.
        assertEquals(shown.length, tabs.getChildCount());
        // Clicks run from the last tab back to the first, and each wait needs the fragment of the
        // tab just clicked, resumed and with a view.
        for (int i = shown.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            final Class<?> expected = shown[i];
            // The wait cannot end until 1.5 seconds after the click, which gives the fragment's
            // requests time to return while it is still shown instead of after the next tab has
            // replaced it.
            final long loaded = System.currentTimeMillis() + 1500; // its answers arrive while it is shown
            waitUntil(expected.getSimpleName(), () -> {
                Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
                return expected.isInstance(f) && f.isResumed() && f.getView() != null
                        && System.currentTimeMillis() > loaded;
            });
        }
    }
}
