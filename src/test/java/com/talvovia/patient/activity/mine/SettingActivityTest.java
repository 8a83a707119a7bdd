/*
 * Logs in, switches to the fifth tab and clicks the sixth row of its function list to open
 * settings. It then checks that exit starts the login screen and finishes settings, and that the
 * login screen can be opened from that intent.
 */
package com.talvovia.patient.activity.mine;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ListView;

import com.talvovia.patient.R;
import com.talvovia.patient.activity.login.LoginActivity;
import com.talvovia.patient.activity.login.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void exitFromSettingsGoesBackToLogin() throws Exception {
        MainActivity main = open(MainActivity.class, login(PHONE, PASSWORD));
        main.findViewById(R.id.id_indicator_five).performClick();
        ListView menu = (ListView) main.getSupportFragmentManager().getFragments().get(4).getView().findViewById(R.id.lvFunction);
        // No row view is passed, so the click depends only on the position; 5 is the sixth row,
        // and the id is given the same value.
        menu.performItemClick(null, 5, 5);
        SettingActivity setting = open(SettingActivity.class, nextStarted());
        setting.tvExit.performClick();
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(setting.isFinishing());
        open(LoginActivity.class, next);
    }
}
