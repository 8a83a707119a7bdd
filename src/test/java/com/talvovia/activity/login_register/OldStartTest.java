/*
 * Covers the older entry path: SwitchActivity either shows its guide pages or, when a user id is
 * stored under "users", goes straight to MainActivity, and UsersLoginActivity logs in against the
 * service and stores the id. Each test sets the preference state it needs itself, and that stored
 * id is how both screens decide whether a doctor is logged in.
 */
package com.talvovia.activity.login_register;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.talvovia.activity.main.MainActivity;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.patient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older UI's own start: the guide, its login, and the doctor who stays logged in. */
@RunWith(RobolectricTestRunner.class)
public class OldStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withNoStoredDoctorTheGuideLeadsToTheLogin() throws Exception {
        SwitchActivity guide = open(SwitchActivity.class);
        // More than one child in the switch layout means the guide has several pages.
        assertTrue(((ViewGroup) guide.findViewById(R.id.switchLayoutID)).getChildCount() > 1);
        click(guide, R.id.imageView1);
        assertEquals(UsersLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aStoredDoctorGoesStraightToTheMainScreen() throws Exception {
        // Storing id 1 is all it takes to count as logged in for both screens checked below.
        new SharePreferenceUtil(app, "users").getEditor().putInt("userid", 1).commit();
        open(SwitchActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        open(UsersLoginActivity.class);
        assertEquals("DoctorIsValid lets the doctor in", MainActivity.class.getName(),
                nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSeedDoctorLogsInAndIsStored() throws Exception {
        UsersLoginActivity login = open(UsersLoginActivity.class);
        type(login, R.id.login_tel_number, PHONE);
        type(login, R.id.login_password, PASSWORD);
        click(login, R.id.login);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("登录成功", lastToast());
        // On success the seed doctor's id, 1, is written to the users preferences.
        assertEquals(1, new SharePreferenceUtil(app, "users").getInt("userid"));
    }

    @Test
    public void aWrongPasswordOrEmptyFieldsFail() throws Exception {
        UsersLoginActivity login = open(UsersLoginActivity.class);
        type(login, R.id.login_tel_number, PHONE);
        type(login, R.id.login_password, "wrong");
        click(login, R.id.login);
        waitUntil("the failure", () -> "登录失败".equals(lastToast()));
        // Resetting makes the second wait depend on a new failure toast instead of the first one.
        ShadowToast.reset();
        type(login, R.id.login_tel_number, "");
        type(login, R.id.login_password, "");
        click(login, R.id.login);
        waitUntil("the failure", () -> "登录失败".equals(lastToast()));
        // Neither attempt starts a screen or stores an id, so the stored id stays at the 0 the
        // test expects when none was written.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, new SharePreferenceUtil(app, "users").getInt("userid"));
    }
}
