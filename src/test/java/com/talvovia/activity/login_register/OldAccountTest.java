/*
 * Drives the older registration and password-reset screens end to end against the live service,
 * reaching each one through a button on the login screen. Each test uses a phone number built once
 * per instance, requests an SMS code through askCode, which reads the code back with lastCode, and
 * proves the outcome by logging in again with logsIn. Every step that sends a request is followed
 * by answered(), which waits for all progress dialogs to close before any toast is read.
 */
package com.talvovia.activity.login_register;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import com.talvovia.activity.main.MainActivity;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.patient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The older UI's account screens, opened from its login: register, and reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class OldAccountTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Eleven digits: "136" plus the last eight digits of nanoTime, zero-padded, so separate runs
     * seldom share a number; e.g. a nanoTime of 123456789012 gives 56789012 and the number
     * "13656789012".
     */
    private final String phone = String.format("136%08d", System.nanoTime() % 100000000L);

    private static Intent fromLogin(int id) throws Exception {
        // Opens a fresh login screen, clicks the given button and returns the intent it started,
        // so each test reaches its screen the way a user would.
        click(open(UsersLoginActivity.class), id);
        return nextStarted();
    }

    /** Every request answered (each one shows a progress dialog until then). */
    private static void answered() throws Exception {
        // Checks every dialog shown so far, not only the latest, so any earlier dialog that is
        // still open keeps the wait going.
        waitUntil("the answers", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** Types the phone, waits for its check, asks for a code and returns the code the phone receives. */
    private String askCode(Activity a, int phoneId, int buttonId, String phone) throws Exception {
        type(a, phoneId, phone);
        // Typing the number triggers a check on the server, which must finish before the code
        // button is pressed.
        answered();
        click(a, buttonId);
        answered();
        Button button = (Button) a.findViewById(buttonId);
        // A sent code turns the button into a disabled countdown of digits followed by 秒; the
        // button's text becomes the failure message if this does not hold.
        assertTrue(button.getText().toString(), !button.isEnabled() && button.getText().toString().matches("\\d+秒"));
        return lastCode(phone);
    }

    /** Logs in on the older login screen; true when it opened the main screen and stored the doctor. */
    private boolean logsIn(String phone, String password) throws Exception {
        UsersLoginActivity login = open(UsersLoginActivity.class);
        type(login, R.id.login_tel_number, phone);
        type(login, R.id.login_password, password);
        // Clearing the toasts first keeps an earlier screen's message from being read as the
        // result of this login.
        ShadowToast.reset();
        click(login, R.id.login);
        answered();
        // Besides MainActivity being started, the stored user id must exceed 3, so an id from 1 to
        // 3, or the 0 left after a failed login, does not count as the new account.
        Intent main = shadowOf(app).getNextStartedActivity();
        return main != null && MainActivity.class.getName().equals(main.getComponent().getClassName())
                && new SharePreferenceUtil(app, "users").getInt("userid") > 3;
    }

    private void register(UserRegisterActivity a, String password, String check, String code) {
        type(a, R.id.ev_pwd, password);
        type(a, R.id.ev_c_pwd, check);
        type(a, R.id.ev_v_code, code);
        click(a, R.id.btn_complete);
    }

    @Test
    public void aNewDoctorRegistersWithAnSmsCodeAndLogsIn() throws Exception {
        UserRegisterActivity a = open(UserRegisterActivity.class, fromLogin(R.id.reg));
        String code = askCode(a, R.id.ev_phone_number, R.id.btn_v_code, phone);
        click(a, R.id.cb_agreement);
        register(a, "secret1", "secret2", code);
        // The password mismatch is caught on the screen before any request is sent, so the toast
        // is read without waiting.
        assertEquals("两次密码输入不一致", lastToast());
        // Appending a digit makes the code wrong while the two passwords agree, so only the
        // server's check can fail.
        register(a, "secret1", "secret1", code + "9");
        answered();
        assertEquals("注册失败", lastToast());
        register(a, "secret1", "secret1", code);
        // Success closes the screen; waiting on isFinishing avoids racing the request.
        waitUntil("the account", a::isFinishing);
        assertEquals("注册成功", lastToast());
        assertTrue(logsIn(phone, "secret1"));
    }

    @Test
    public void aRegisteredNumberIsRefused() throws Exception {
        UserRegisterActivity a = open(UserRegisterActivity.class, fromLogin(R.id.reg));
        // This number is expected to exist already, so the phone check itself toasts, yet askCode
        // still requests and returns a code.
        String code = askCode(a, R.id.ev_phone_number, R.id.btn_v_code, "13800000002");
        assertEquals("用户已存在", lastToast());
        click(a, R.id.cb_agreement);
        register(a, "secret1", "secret1", code);
        answered();
        assertEquals("注册失败", lastToast());
        // A refused registration leaves the screen open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() throws Exception {
        ForgetPassord f = open(ForgetPassord.class, fromLogin(R.id.find_password));
        type(f, R.id.call_phone, phone);
        answered();
        // Before the account exists, typing the number alone is enough to get the not-found toast.
        assertEquals("用户不存在", lastToast());
        // Creates the account with the old password through the service helper, so the same screen
        // can now request a code for it.
        com.talvovia.patient.TestSupport.register(phone, "old123");
        String code = askCode(f, R.id.call_phone, R.id.seekpwd_button_getrandom, phone);
        type(f, R.id.verification_code, code + "9");
        type(f, R.id.reset_password, "new4567");
        click(f, R.id.longButton);
        answered();
        assertEquals("密码更改失败", lastToast());
        type(f, R.id.verification_code, code);
        click(f, R.id.longButton);
        waitUntil("the reset", f::isFinishing);
        assertEquals("密码更改成功", lastToast());
        // After the reset the old password must stop working and the new one must log in.
        assertFalse(logsIn(phone, "old123"));
        assertTrue(logsIn(phone, "new4567"));
    }
}
