/*
 * Drives the home tab of the older MainActivity under Robolectric. It stores user id 1 in the
 * users preferences, then waits until the card's name and the function row have loaded, and checks
 * the card's fields. It then clicks the three featured entries in turn. The helper opens checks
 * which class each started intent targets and opens that activity with the intent. It then runs
 * the main looper until the new screen shows the entry's text in the given view and no dialog is
 * still showing, so each click comes only after the previous screen has finished loading.
 */
package com.talvovia.fragment;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvovia.ChronicDisease.ChronicDiseaseActivity;
import com.talvovia.activity.doctor_blog.DoctorTheLineInfo;
import com.talvovia.activity.doctor_blog.WeiboDoctorPopularity;
import com.talvovia.activity.main.MainActivity;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.patient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The older UI's home tab: my card and the three featured entries, each opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeFragmentTest {

    /**
     * The cast needs the id to name a TextView, or a subclass of one, inside root's tree; any
     * other view type throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the entry and waits for the screen it opens to show the entry's text in the view given, and for all its answers. */
    private static Intent opens(View home, int entry, Class<? extends Activity> screen, final String shown, final int id) throws Exception {
        // An empty text would already match a view that has not loaded, so the wait below could
        // pass before the screen got its data.
        assertFalse(shown.isEmpty());
        home.findViewById(entry).performClick();
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        final Activity a = open(screen, intent);
        // ShadowDialog keeps every dialog shown during the test, so noneMatch requires all of
        // them, earlier ones included, to be hidden or dismissed.
        waitUntil(shown, () -> shown.equals(text(a.getWindow().getDecorView(), id))
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        return intent;
    }

    @Test
    public void myCardAndTheFeaturedEntriesOpenTheirScreens() throws Exception {
        // The home screen takes the current user from the users preferences, and the card values
        // asserted below are those of user id 1.
        new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "users").getEditor().putInt("userid", 1).commit();
        MainActivity main = open(MainActivity.class);
        // The home tab is the fragment hosted in main_content, and its root view is held for every
        // later lookup and click.
        final View home = main.getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
        waitUntil("my card and the entries", () -> "王明".equals(text(home, R.id.text_name))
                && home.findViewById(R.id.llFunction).getVisibility() == View.VISIBLE);
        assertEquals("男", text(home, R.id.text_sex));
        // The age is derived from the clock: the current year minus 1972, followed by the 岁
        // suffix.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1972) + "岁", text(home, R.id.text_age));
        assertEquals("市儿童医院", text(home, R.id.text_zhiye));
        // The info entry must hand the started screen the int extra id with value 60; getIntExtra
        // falls back to 0, so a missing extra fails.
        assertEquals(60, opens(home, R.id.llInfo, WeiboDoctorPopularity.class, text(home, R.id.tvInfoContent),
                R.id.doctor_shanchan_lingyu2).getIntExtra("id", 0));
        opens(home, R.id.llActivity, DoctorTheLineInfo.class, text(home, R.id.tvActivity), R.id.tvTheme);
        opens(home, R.id.llChat, ChronicDiseaseActivity.class, text(home, R.id.tvChat), R.id.title);
    }
}
