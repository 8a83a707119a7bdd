/*
 * Tests the forgotten-password screen reached from the login screen's forget link. The main test
 * registers two phones and asks for a code for one. It first submits that code with the other
 * number, to see the server refuse and clear the form, then submits with the right number and
 * expects a return to login, where the new password works and the old one is refused. A second
 * test shows an unregistered phone being refused, the fields cleared and no screen started.
 */
package com.talvovia.patient.activity.login;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvovia.patient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
    /**
     * Uses the same nanosecond scheme as registration, but with a 137 prefix so numbers from the
     * two test classes stay apart.
     */
    private final String phone = String.format("137%08d", System.nanoTime() % 100000000L);

    /** Asks the screen for a code for this phone and returns the code the phone receives. */
    private String askCode(final ResetPasswordActivity a) throws Exception {
        type(a, R.id.etUserName, phone);
        a.tvCode.performClick();
        waitUntil("the code to be sent", () -> !a.tvCode.isEnabled());
        return lastCode(phone);
    }

    private ResetPasswordActivity fromLogin() throws Exception {
        click(open(LoginActivity.class), R.id.tvForget);
        return open(ResetPasswordActivity.class, nextStarted());
    }

    @Test
    public void aForgottenPasswordIsResetAndOnlyTheNewOneLogsIn() throws Exception {
        register(phone, "oldpass");
        String other = "138" + phone.substring(3);
        register(other, "otherpw");
        final ResetPasswordActivity a = fromLogin();
        String code = askCode(a);
        // Puts the other registered number in place of the one the code was sent to, so only the
        // server can catch the mismatch.
        type(a, R.id.etUserName, other);
        type(a, R.id.etPassword, "newpass");
        type(a, R.id.etCheck, code);
        a.tvSubmit.performClick();
        // The cleared phone field marks that the server has answered; the toast is then read
        // directly.
        waitUntil("the server's check of the code", () -> a.etUserName.getText().length() == 0);
        assertEquals("密码修改失败：请检查手机号和密码是否输入正确", lastToast());
        // The refused attempt must have left the other account's password unchanged.
        login(other, "otherpw");
        // Only phone and password are retyped; the code field still holds the code sent to this
        // phone.
        type(a, R.id.etUserName, phone);
        type(a, R.id.etPassword, "newpass");
        a.tvSubmit.performClick();
        Intent next = nextStarted();
        assertEquals("密码修改成功", lastToast());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        login(phone, "newpass");
        LoginActivity old = open(LoginActivity.class);
        type(old, R.id.etUserName, phone);
        type(old, R.id.etPassword, "oldpass");
        click(old, R.id.tvLogin);
        waitUntil("the old password refused", () -> "用户名密码错误".equals(lastToast()));
    }

    @Test
    public void anUnregisteredPhoneIsRefusedAndTheFieldsCleared() throws Exception {
        final ResetPasswordActivity a = fromLogin();
        // The phone that askCode types was never registered in this test.
        type(a, R.id.etCheck, askCode(a));
        type(a, R.id.etPassword, "newpass");
        a.tvSubmit.performClick();
        waitUntil("the failure", () -> "密码修改失败：请检查手机号和密码是否输入正确".equals(lastToast()));
        assertEquals("", a.etUserName.getText().toString() + a.etPassword.getText());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
