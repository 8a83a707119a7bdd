/*
 * Robolectric tests of the login screen. They check that the launcher intent resolves to it, that
 * a seed account's login stores the doctor's data in shared preferences and leads to the main
 * screen on its first page, and that blank fields are refused with a toast before any dialog
 * opens. A wrong password must leave the screen open, with its failure toast arriving only after a
 * wait.
 */
package com.talvovia.patient.activity.login;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jason.mylibrary.utils.SPUtil;
import com.talvovia.patient.R;
import com.talvovia.patient.app.MyApplication;
import com.umeng.message.UmengRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theLauncherOpensLoginWithTheApplicationSetUp() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        open(LoginActivity.class, launch);
        assertTrue(app instanceof MyApplication);
        // The push registration id must equal the token stored under SHARE_DEVICE_TOKEN, so
        // opening the launcher screen has to have run the application's setup. The empty default
        // makes a missing token fail unless the registration id is also empty.
        assertEquals(UmengRegistrar.getRegistrationId(app), SPUtil.get(app, "SHARE_DEVICE_TOKEN", ""));
    }

    @Test
    public void aSeedDoctorLogsInAndHisDataIsStored() throws Exception {
        Intent main = login(PHONE, PASSWORD);
        // The seed account's stored user id must be 1, while name and hospital are only checked to
        // be non-empty.
        assertEquals("1", SPUtil.get(app, "SHARE_DOCTOR_USERID", ""));
        assertEquals(PHONE, SPUtil.get(app, "SHARE_LOGIN_USERNAME", ""));
        assertFalse("".equals(SPUtil.get(app, "SHARE_DOCTOR_NAME", "")));
        assertFalse("".equals(SPUtil.get(app, "SHARE_DOCTOR_HOSPITAL", "")));
        MainActivity activity = open(MainActivity.class, main);
        // The main screen's pager has to start on its first page, index 0.
        assertEquals(0, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.id_viewpager)).getCurrentItem());
    }

    @Test
    public void anEmptyFieldIsRefusedAndCallsNothing() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etUserName, "");
        type(login, R.id.etPassword, PASSWORD);
        click(login, R.id.tvLogin);
        assertEquals("请输入用户名", lastToast());
        type(login, R.id.etUserName, PHONE);
        type(login, R.id.etPassword, "");
        click(login, R.id.tvLogin);
        assertEquals("请输入密码", lastToast());
        // Both refusals are checked right after the click, without waiting; a null latest dialog
        // means neither click opened one.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aWrongPasswordLeavesTheScreenWithItsMessage() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etUserName, PHONE);
        type(login, R.id.etPassword, "wrong");
        click(login, R.id.tvLogin);
        // The failure toast arrives asynchronously, so it is polled for rather than read at once.
        waitUntil("the failure message", () -> "用户名密码错误".equals(lastToast()));
        // No started activity and a login screen that is not finishing together show that a failed
        // login keeps the user here.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
