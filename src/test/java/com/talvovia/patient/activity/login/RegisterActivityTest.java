/*
 * Drives the registration screen, opened from the login screen's register link, against the
 * server. It requests an SMS code, reads back the code sent to that phone, and submits password,
 * confirmation, code and the agreement box. Tests cover a successful registration followed by a
 * login with the new password, local refusals for mismatched passwords and an unchecked agreement,
 * and server refusals for a code sent to another number and for an already registered phone. The
 * agreement link must open the web page.
 */
package com.talvovia.patient.activity.login;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvovia.patient.R;
import com.talvovia.patient.activity.mine.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * Builds the phone from a fixed prefix plus the last eight digits of the nanosecond clock,
     * zero-padded, so repeated runs rarely reuse a number; a clock ending in 00001234 gives
     * 13900001234.
     */
    private final String phone = String.format("139%08d", System.nanoTime() % 100000000L);

    private RegisterActivity fromLogin() throws Exception {
        click(open(LoginActivity.class), R.id.tvRegist);
        return open(RegisterActivity.class, nextStarted());
    }

    /** Asks the screen for a code for this phone and returns the code the phone receives. */
    private String askCode(final RegisterActivity a, String phone) throws Exception {
        type(a, R.id.etUserName, phone);
        a.tvCode.performClick();
        // The code button disables itself once the request has gone out, so its disabled state is
        // the signal that the code can be read.
        waitUntil("the code to be sent", () -> !a.tvCode.isEnabled());
        return lastCode(phone);
    }

    private void submit(RegisterActivity a, String password, String check, String code, boolean agree) {
        type(a, R.id.etPassword, password);
        type(a, R.id.etPasswordCheck, check);
        type(a, R.id.etCheck, code);
        a.cbAgree.setChecked(agree);
        a.tvRegist.performClick();
    }

    @Test
    public void aNewDoctorRegistersWithAnSmsCodeAndThenLogsIn() throws Exception {
        RegisterActivity a = fromLogin();
        String code = askCode(a, phone);
        // The trailing space alone has to cause the mismatch toast, so the two fields are compared
        // without trimming.
        submit(a, "secret1 ", "secret1", code, true);
        assertEquals("两次输入的密码不一致", lastToast());
        submit(a, "secret1", "secret2", code, true);
        assertEquals("两次输入的密码不一致", lastToast());
        submit(a, "secret1", "secret1", code, true);
        // The started intent is taken first, and the success toast and finishing state are checked
        // after it.
        Intent next = nextStarted();
        assertEquals("注册成功", lastToast());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        login(phone, "secret1");
    }

    @Test
    public void noAgreementACodeSentToAnotherNumberOrARegisteredPhoneIsRefused() throws Exception {
        RegisterActivity a = fromLogin();
        String code = askCode(a, phone);
        submit(a, "secret1", "secret1", code, false);
        assertEquals("请同意小苹果用户协议", lastToast());
        // Swaps the prefix so the number differs only in its first digits, e.g. 13900001234
        // becomes 13800001234, while the code stays the one sent to the original number.
        String corrected = "138" + phone.substring(3);
        type(a, R.id.etUserName, corrected);
        submit(a, "secret1", "secret1", code, true);
        waitUntil("the server's check of the code", () -> "注册失败：验证码错误".equals(lastToast()));
        // Queries the server's check endpoint for the corrected number after the refused attempt
        // and expects Status 1.
        assertEquals(1, call("Doctor/Doctor.asmx/Check", "phoneNumber", corrected).getInt("Status"));
        a = fromLogin();
        // A fresh registration screen gets a number the server already holds, so the refusal comes
        // from the server rather than from the form.
        submit(a, "secret1", "secret1", askCode(a, "13800000002"), true);
        waitUntil("the server's reason", () -> "注册失败：该手机号已注册".equals(lastToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // After the server refusal the password field is expected to have been cleared.
        assertEquals("", a.etPassword.getText().toString());
    }

    @Test
    public void theAgreementShowsThePageThatPrivacyPolicyNames() throws Exception {
        click(fromLogin(), R.id.tvProtocol);
        final WebViewActivity web = open(WebViewActivity.class, nextStarted());
        assertEquals("用户协议", ((android.widget.TextView) web.findViewById(R.id.tvHead)).getText().toString());
        // The web view loads its page asynchronously, so the shadow's last loaded address is
        // polled.
        waitUntil("the page", () -> "http://app.example/pages/privacy.html".equals(
                shadowOf((android.webkit.WebView) web.findViewById(R.id.wvCommon)).getLastLoadedUrl()));
    }
}
