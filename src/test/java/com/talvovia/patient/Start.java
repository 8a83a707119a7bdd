/*
 * Runs the app's launcher activity under Robolectric as a program, not as a check. It resolves the
 * launch intent from the package manager, opens that activity and prints the visible texts of its
 * view tree. When the phone system property is set, it also logs in through TestSupport.login,
 * with the password property or an empty one. It then runs the main looper for about three seconds
 * and prints MainActivity the same way.
 */
package com.talvovia.patient;

import static com.talvovia.patient.TestSupport.*;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvovia.patient.activity.login.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start with Robolectric as its host (not one of the tests): opens the launcher activity of the
 * manifest and prints what it shows; given -Dphone and -Dpassword it logs in and prints the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName returns Class<?>, so the cast to an Activity class is unchecked; it holds
        // because the launch intent names an activity.
        print(open((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch));
        String phone = System.getProperty("phone");
        if (phone != null) {
            MainActivity main = open(MainActivity.class, login(phone, System.getProperty("password", "")));
            long shown = System.currentTimeMillis() + 3000;
            // Here waitUntil serves only to run the looper: its condition turns true after 3 s,
            // within its 15 s limit, so loads started by the main screen can finish before
            // printing.
            waitUntil("the main screen", () -> System.currentTimeMillis() > shown);
            print(main);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false for any view with a hidden ancestor, so returning here skips the whole
        // hidden subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so the output lists only text the screen actually shows.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
