package com.talvovia.patient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovia.patient.activity.login.LoginActivity;
import com.talvovia.patient.activity.login.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** What the tests share: the app's answers arrive on the main looper from the stand-in server. */
public final class TestSupport {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private TestSupport() {
    }

    /** Runs the main looper, its clock going on as the real one does, until the condition holds, or fails after 15 s. */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The next activity that the app started, waited for. */
    public static Intent nextStarted() throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil("an activity to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** Fails where a view still shows a recycled bitmap: its next draw would crash. */
    public static void assertNoRecycledBitmap(Activity screen, int... ids) {
        for (int id : ids) {
            Drawable shown = ((ImageView) screen.findViewById(id)).getDrawable();
            assertFalse(shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().isRecycled());
        }
    }

    /** Calls the stand-in server directly, as another client would: a form POST with the API password. */
    public static JSONObject call(String method, String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder("apiPassword=x");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.append('&').append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://app.example/api/" + method).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** The last SMS code sent to this phone, as the phone receives it. */
    public static String lastCode(String phone) throws Exception {
        return call("SMS/SMS.asmx/LastCode", "phoneNumber", phone).getString("code");
    }

    /** Registers a doctor with the SMS code that the server sends to the phone. */
    public static JSONObject register(String phone, String password) throws Exception {
        call("SMS/SMS.asmx/VerficationCode", "phoneNumber", phone);
        return call("Doctor/Doctor.asmx/DoctorRegister", "phoneNumber", phone, "password", password, "code", lastCode(phone));
    }

    /** Logs in through LoginActivity as a doctor would; the doctor's data is then stored. */
    public static Intent login(String phone, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etUserName, phone);
        type(login, R.id.etPassword, password);
        click(login, R.id.tvLogin);
        Intent main = nextStarted();
        if (!MainActivity.class.getName().equals(main.getComponent().getClassName())) {
            fail("login did not open MainActivity");
        }
        return main;
    }
}
