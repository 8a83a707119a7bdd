/*
 * A Robolectric test of the home tab after login. It checks the doctor card against the values
 * SPUtil holds, waits for the featured list and then clicks each of its first three rows. Each
 * click must start the screen for its row (information, campaign, forum) with the row's id, title
 * and content as extras.
 */
package com.talvovia.patient.fragment.home;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;

import com.jason.mylibrary.utils.SPUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvovia.patient.activity.home.CampaignActivity;
import com.talvovia.patient.activity.home.ForumActivity;
import com.talvovia.patient.activity.home.InformationActivity;
import com.talvovia.patient.activity.login.MainActivity;
import com.talvovia.patient.beans.home.HomeFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void myCardAndTheFeaturedEntriesEachOpenTheScreenTheirTypeNames() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, login(PHONE, PASSWORD)).setup();
        // The home tab is taken as the first fragment in the manager, so a different order would
        // fail this cast.
        final HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().getFragments().get(0);
        // The expected name and age are read from SPUtil, so they follow whatever account the
        // login leaves there.
        assertEquals(SPUtil.get(app, "SHARE_DOCTOR_NAME", "") + " 医生", home.tvName.getText().toString());
        assertEquals("男", home.tvGender.getText().toString());
        assertEquals(SPUtil.get(app, "SHARE_DOCTOR_AGE", "") + " 岁", home.tvAge.getText().toString());
        final ListAdapter rows = home.lvFunction.getAdapter();
        // The list counts as loaded once row 1 is featured item "3".
        waitUntil("the featured list", () -> "3".equals(((HomeFunction) rows.getItem(1)).getId()));
        main.pause().resume();
        // The avatar check runs after a pause and resume cycle; the image loader's URI for ivMine
        // must start with the stored image URL followed by "_".
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(home.ivMine).startsWith(SPUtil.get(app, "SHARE_DOCTOR_IMAGE_URL", "") + "_"));
        assertEquals("新生儿护理讲座", ((HomeFunction) rows.getItem(1)).getTitle());
        // The screens are listed in row order, so rows 0, 1 and 2 open InformationActivity,
        // CampaignActivity and ForumActivity.
        Class<?>[] screens = {InformationActivity.class, CampaignActivity.class, ForumActivity.class};
        for (int i = 0; i < 3; i++) {
            HomeFunction row = (HomeFunction) rows.getItem(i);
            assertFalse(row.getId().isEmpty());
            home.lvFunction.performItemClick(null, i, i);
            Intent opened = nextStarted();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(row.getId(), opened.getStringExtra("blogId"));
            assertEquals(row.getTitle(), opened.getStringExtra("title"));
            assertEquals(row.getContent(), opened.getStringExtra("content"));
        }
    }
}
