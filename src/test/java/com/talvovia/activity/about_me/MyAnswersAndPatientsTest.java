/*
 * Exercises a doctor's answered-questions list, his patient list with its search, and one
 * patient's question list, all against a server reached through the static call and register
 * helpers. answered creates a fresh question with a reply so that a refresh has something newer to
 * show. list commits the doctor id under userid in the users preferences before opening a screen,
 * so the id must be stored first. question and clickRow read rows through the adapter, and
 * clickRow returns the intent that the click started.
 */
package com.talvovia.activity.about_me;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.vo.Patient;
import com.talvovia.activity.vo.TuijianInfoList;
import com.talvovia.patient.QuestionForm;
import com.talvovia.patient.R;

import jason.pulltorefreshlib.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The "Me" question screens: the questions I answered, my patients and one patient's questions. */
@RunWith(RobolectricTestRunner.class)
public class MyAnswersAndPatientsTest {

    /** A new question of patient 3, answered by doctor 2. */
    private static int answered() throws Exception {
        // The nanoTime suffix makes each question's content distinct between runs; the returned
        // askDoctorId is the new question's id, used to recognise it at the top of the list.
        int q = call("AskDoctor/AskDoctor.asmx/Askdoctor", "user_Id", "3", "content", "腹泻问题\n" + System.nanoTime()).getInt("askDoctorId");
        // The test expects this reply by doctor 2, with the question id passed as text, to bring
        // the question into doctor 2's answered list.
        call("AskDoctor/AskDoctor.asmx/doctorhf", "ask_doctor_id", "" + q, "content", "补液", "sender_id", "2", "type", "1");
        return q;
    }

    /** The screen opened by the given doctor, once its list is shown. */
    private static ListView list(int doctor, Class<? extends Activity> cls, Intent intent, int id) throws Exception {
        // Committed before the screen is opened, so the screen created next finds this doctor's
        // id.
        new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "users").getEditor().putInt("userid", doctor).commit();
        // A null intent builds a plain one for cls; the second test passes the intent a row click
        // produced, so its extras reach PatientInfo.
        final ListView list = (ListView) open(cls, intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), cls)).findViewById(id);
        // A non-null adapter is taken as the sign that the list is shown.
        waitUntil("the list", () -> list.getAdapter() != null);
        return list;
    }

    private static void refresh(ListView list) {
        // The list's context is its screen, and that screen is cast to the pull listener, so
        // refresh works only on screens that implement it; calling onRefresh directly replaces a
        // real pull on mSwipeLayout.
        Activity screen = (Activity) list.getContext();
        ((PullToRefreshLayout.OnPullListener) screen).onRefresh((PullToRefreshLayout) screen.findViewById(R.id.mSwipeLayout));
    }

    private static TuijianInfoList question(ListView list, int i) {
        return (TuijianInfoList) list.getAdapter().getItem(i);
    }

    private static Intent clickRow(ListView list, int i) throws Exception {
        // The row index is passed as both position and id, with no row view.
        list.performItemClick(null, i, i);
        return nextStarted();
    }

    @Test
    public void theQuestionsIAnsweredShowNewestFirstAlsoAfterARefreshAndARowOpensTheQuestionnaire() throws Exception {
        // Doctor 2 is used because answered replies as doctor 2.
        final ListView list = list(2, MyCollectionActivity.class, null, R.id.collection_listview);
        // Newest first means row 0's question id must exceed row 1's, which relies on ids rising
        // as questions are created.
        assertTrue(question(list, 0).getAskDoctorId() > question(list, 1).getAskDoctorId());
        Intent form = clickRow(list, 1);
        assertEquals(QuestionForm.class.getName(), form.getComponent().getClassName());
        assertEquals(question(list, 1).getAskDoctorId(), form.getIntExtra("Ask_doctor_id", 0));
        assertEquals(question(list, 1).getContent(), form.getStringExtra("content"));
        // A question created after the screen opened must reach row 0 only through the refresh.
        int newer = answered();
        refresh(list);
        waitUntil("the refreshed list", () -> question(list, 0).getAskDoctorId() == newer);
        assertEquals(newer, clickRow(list, 0).getIntExtra("Ask_doctor_id", 0));
    }

    @Test
    public void myPatientsAreSearchedAndOpenTheirQuestionsThenTheQuestionnaire() throws Exception {
        // A freshly registered doctor has no patients, so the list holds exactly the two rated
        // below; nanoTime 1234567890123 gives remainder 567890123 and phone 15567890123, while a
        // remainder with leading zeros gives a shorter number.
        int doctor = register("15" + (System.nanoTime() % 1000000000L), "pw")
                .getInt("doctorId");
        call("Doctor/Doctor.asmx/RateUser", "doctorId", "" + doctor, "userId", "1");
        call("Doctor/Doctor.asmx/RateUser", "doctorId", "" + doctor, "userId", "2");
        final ListView list = list(doctor, PatientQuestionRecordActivity.class, null, R.id.question_listview);
        Activity patients = (Activity) list.getContext();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("小明", ((Patient) list.getAdapter().getItem(0)).getNickname());
        // The first search runs while the field is still empty.
        click(patients, R.id.collection_sossuo);
        assertEquals("亲,搜搜内容不能为空哦!", lastToast());
        type(patients, R.id.login_tel_number, "没有这个人");
        click(patients, R.id.collection_sossuo);
        waitUntil("nothing found", () -> "没有找到你要搜搜的相关内容".equals(lastToast()));
        type(patients, R.id.login_tel_number, "朵朵");
        click(patients, R.id.collection_sossuo);
        waitUntil("the search", () -> list.getAdapter().getCount() == 1);
        // The field is cleared before the refresh, so the refresh lists every patient again rather
        // than the search result.
        type(patients, R.id.login_tel_number, "");
        refresh(list);
        waitUntil("all patients again", () -> list.getAdapter().getCount() == 2);
        Intent next = clickRow(list, 0);
        // The first patient's row passes user id 1 under the Ask_doctor_id extra.
        assertEquals(1, next.getIntExtra("Ask_doctor_id", 0));

        // PatientInfo opens with that intent; at least two rows, each with the first patient's
        // nickname, show that the list is limited to that user.
        ListView asked = list(doctor, PatientInfo.class, next, R.id.question_listview);
        assertTrue(asked.getAdapter().getCount() >= 2);
        for (int i = 0; i < asked.getAdapter().getCount(); i++) {
            assertEquals("小明", question(asked, i).getNickname());
        }
        assertEquals(question(asked, 0).getAskDoctorId(), clickRow(asked, 0).getIntExtra("Ask_doctor_id", 0));
    }
}
