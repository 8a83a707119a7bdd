/*
 * Tests the change-password screen opened from the fifth row of the Mine tab's function list. One
 * test registers a new phone and shows that a mismatched confirmation is refused when a code is
 * requested. It then changes the password with an SMS code and checks that the new password logs
 * in while the old one is refused. The other test uses the seed account with a wrong old password
 * and expects the server's message, cleared fields and no new screen.
 */
package com.talvovia.patient.activity.mine;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.talvovia.patient.R;
import com.talvovia.patient.activity.login.LoginActivity;
import com.talvovia.patient.activity.login.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordActivityTest {
    /**
     * A nanosecond-based number with a 136 prefix, kept apart from the numbers used by the other
     * test classes.
     */
    private final String phone = String.format("136%08d", System.nanoTime() % 100000000L);

    /** Logs in and opens "修改密码" from the Mine tab. */
    private UpdatePasswordActivity fromMine(String phone, String password) throws Exception {
        MainActivity main = open(MainActivity.class, login(phone, password));
        main.findViewById(R.id.id_indicator_five).performClick();
        ListView menu = (ListView) main.getSupportFragmentManager().getFragments().get(4).getView().findViewById(R.id.lvFunction);
        // Position 4 is the fifth row, the change-password entry.
        menu.performItemClick(null, 4, 4);
        return open(UpdatePasswordActivity.class, nextStarted());
    }

    private void fill(UpdatePasswordActivity a, String old, String password, String check) {
        type(a, R.id.etOldPassword, old);
        type(a, R.id.etPassword, password);
        type(a, R.id.etPasswordCheck, check);
    }

    /**
     * Unlike registration, no phone is typed here; the code is read back for the number the caller
     * passes, which is the logged-in account's phone.
     */
    private String askCode(final UpdatePasswordActivity a, String phone) throws Exception {
        a.tvCode.performClick();
        waitUntil("the code to be sent", () -> !a.tvCode.isEnabled());
        return lastCode(phone);
    }

    @Test
    public void theDoctorChangesHisPasswordAndOnlyTheNewOneLogsIn() throws Exception {
        register(phone, "oldpass");
        UpdatePasswordActivity a = fromMine(phone, "oldpass");
        fill(a, "oldpass", "newpass", "newpas");
        // The confirmation check runs when a code is requested, so the mismatch toast appears
        // without any code being sent.
        a.tvCode.performClick();
        assertEquals("两次输入密码不一致", lastToast());
        fill(a, "oldpass", "newpass", "newpass");
        type(a, R.id.etCheck, askCode(a, phone));
        a.tvSubmit.performClick();
        Intent next = nextStarted();
        assertEquals("密码修改成功", lastToast());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        login(phone, "newpass");
        LoginActivity old = open(LoginActivity.class);
        // The username is not typed; the test relies on the login screen already holding the last
        // logged-in phone.
        type(old, R.id.etPassword, "oldpass");
        click(old, R.id.tvLogin);
        waitUntil("the old password refused", () -> "用户名密码错误".equals(lastToast()));
    }

    @Test
    public void aWrongOldPasswordShowsTheServersMessage() throws Exception {
        final UpdatePasswordActivity a = fromMine(PHONE, PASSWORD);
        fill(a, "wrong1", "newpass", "newpass");
        // The code is a real one, so the refusal can only come from the old-password check.
        type(a, R.id.etCheck, askCode(a, PHONE));
        a.tvSubmit.performClick();
        waitUntil("the server's message", () -> "密码修改失败：原密码错误".equals(lastToast()));
        // All three password fields must be empty after the refusal, and concatenating them checks
        // this in one assertion.
        assertEquals("", a.etOldPassword.getText().toString() + a.etPassword.getText() + a.etPasswordCheck.getText());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
