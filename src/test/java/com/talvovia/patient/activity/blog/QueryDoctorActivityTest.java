/*
 * Checks QueryDoctorActivity's search. A blank key is refused with a toast. A key that matches
 * some doctors fills the list, and tapping a row starts PopDoctorDetailActivity with that Doctor.
 * A key that matches nobody, after one that matched, shows the not-found dialog and clears the
 * list. The main looper is idled between searches so the second click is taken.
 */
package com.talvovia.patient.activity.blog;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talvovia.patient.R;
import com.talvovia.patient.beans.blog.Doctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QueryDoctorActivityTest {

    @Test
    public void theTypedValueFindsDoctorsAndARowOpensTheDoctorsPageAnEmptyFieldIsRefused() throws Exception {
        final QueryDoctorActivity query = open(QueryDoctorActivity.class);
        // Two spaces count as empty, so the key is trimmed before the empty check.
        query.etKey.setText("  ");
        query.tvSearch.performClick();
        assertEquals("输入的内容不能为空", lastToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper has run

        query.etKey.setText("儿");
        query.tvSearch.performClick();
        waitUntil("the doctors found", () -> query.lvDoctor.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < query.lvDoctor.getCount(); i++) {
            names.add(((Doctor) query.lvDoctor.getAdapter().getItem(i)).getDoctorName());
        }
        // The key matches some names and not others, so the list is a filtered result rather than
        // every doctor.
        assertTrue(names.contains("王明") && names.contains("李华") && !names.contains("张丽"));

        // Taps the row by the name's index instead of a fixed position, since the server's order
        // is not asserted.
        query.lvDoctor.performItemClick(null, names.indexOf("王明"), 0);
        Intent detail = nextStarted();
        assertEquals(PopDoctorDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Doctor id 1 belongs to the tapped name in the server's data.
        assertEquals(1, ((Doctor) detail.getParcelableExtra("doctor")).getDoctorId());
    }

    @Test
    public void aValueThatFindsNobodyAfterOneThatFoundDoctorsOpensTheHintAndEmptiesTheList() throws Exception {
        final QueryDoctorActivity query = open(QueryDoctorActivity.class);
        query.etKey.setText("儿");
        query.tvSearch.performClick();
        waitUntil("the doctors found", () -> query.lvDoctor.getCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();

        // nanoTime keeps this key from matching any doctor.
        query.etKey.setText("无此医生" + System.nanoTime());
        query.tvSearch.performClick();
        // The dialog only appears after the server answers, hence the wait.
        waitUntil("the hint", () -> ShadowDialog.getLatestDialog() != null);
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle);
        assertEquals("您搜索的内容不存在", title.getText().toString());
        assertEquals(0, query.lvDoctor.getCount()); // no row of the earlier search is left to tap
    }
}
