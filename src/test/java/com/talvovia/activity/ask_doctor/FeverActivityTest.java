/*
 * Fills the symptom questionnaires and checks what reaches the server and what the older main
 * screen then lists. fever stores the doctor id and builds the start intent with one flag extra
 * per symptom, so each test begins by choosing which symptom pages appear. sentFever pages through
 * the fever form untouched and submits it. newestQuestion reads the top row of the all-questions
 * tab, which the tests take to be the question just sent. The photo test then opens that
 * conversation and counts one row for the question and one for each photo.
 */
package com.talvovia.activity.ask_doctor;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvovia.activity.main.MainActivity;
import com.talvovia.activity.my_question.MyQuestionInfo;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.vo.MyQuestionInfoVos;
import com.talvovia.activity.vo.TuijianInfoList;
import com.talvovia.patient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The symptom questionnaire: its answers, photos and question reach the server. */
@RunWith(RobolectricTestRunner.class)
public class FeverActivityTest {

    /** The questionnaire as started with its six symptom flags, the given ones set. */
    private static FeverActivity fever(int doctor, String... flags) {
        new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "users").getEditor().putInt("userid", doctor).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeverActivity.class);
        // Each flag becomes an extra named select_<flag>_layout, holding 1 when passed in and 0
        // otherwise; fever(1, "eczema", "othersymptoms") sets only those two extras to 1.
        for (String flag : new String[]{"fever", "cough", "vomit", "diarrhea", "eczema", "othersymptoms"}) {
            intent.putExtra("select_" + flag + "_layout", Arrays.asList(flags).contains(flag) ? "1" : "0");
        }
        return open(FeverActivity.class, intent);
    }

    @Test
    public void theEczemaAndOtherAnswersWithNinePhotosBecomeANewQuestionInTheLists() throws Exception {
        String t = "" + System.nanoTime();
        // Doctor 1 asks with the eczema and other-symptoms pages enabled.
        FeverActivity fever = fever(1, "eczema", "othersymptoms");
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // One 8 by 6 PNG is picked nine times, once for each image slot.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int[] slots = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6, R.id.image7, R.id.image8, R.id.image9};
        for (int slot : slots) {
            click(fever, slot);
            // Each slot click must start an image pick for a result, and answering it with the
            // file's uri fills that slot.
            Intent pick = shadowOf(fever).getNextStartedActivityForResult().intent;
            assertEquals("image/*", pick.getType());
            shadowOf(fever).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        type(fever, R.id.et1, "面部" + t);
        click(fever, R.id.yang);
        type(fever, R.id.edtext_Symptom, "起红疹");
        type(fever, R.id.buchong_content, "要紧吗" + t);
        // The form is paged forward three times before it is submitted.
        for (int i = 0; i < 3; i++) {
            click(fever, R.id.next);
        }
        click(fever, R.id.profile_success);
        waitUntil("the upload", fever::isFinishing);
        assertEquals("上传成功", lastToast());
        assertNoRecycledBitmap(fever, slots);

        TuijianInfoList q = newestQuestion();
        // The content starts with the eczema heading and the typed location, holds the chosen
        // feeling and the symptom text on their own lines, and ends with the extra text; t ties it
        // to this run.
        assertTrue(q.getContent().startsWith("湿疹问题:\n发生部位面部" + t + "\n"));
        assertTrue(q.getContent().contains("\n自觉症状:痒\n") && q.getContent().contains("\n宝宝目前症状:起红疹\n"));
        assertTrue(q.getContent().endsWith("要紧吗" + t));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQuestionInfo.class).putExtra("Ask_doctor_id", q.getAskDoctorId());
        final ListView chat = (ListView) open(MyQuestionInfo.class, intent).findViewById(R.id.my_question_xListView);
        waitUntil("the conversation", () -> chat.getAdapter() != null);
        // Ten rows: row 0 for the question, and rows 1 to 9 each carrying one image url, one for
        // each uploaded photo.
        assertEquals(10, chat.getAdapter().getCount());
        for (int i = 1; i < 10; i++) {
            assertEquals(1, ((MyQuestionInfoVos) chat.getAdapter().getItem(i)).getImageUrl().size());
        }
    }

    /** The first row of the older main screen's "all questions" tab. */
    private static TuijianInfoList newestQuestion() throws Exception {
        MainActivity main = open(MainActivity.class);
        // The tab is clicked only once no progress dialog is showing.
        waitUntil("the home tab", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(4).performClick();
        // The all-questions list is looked up again on each check because it may not exist until
        // the tab is built.
        waitUntil("all questions", () -> main.findViewById(R.id.techan_xListView) != null
                && ((ListView) main.findViewById(R.id.techan_xListView)).getAdapter() != null);
        return (TuijianInfoList) ((ListView) main.findViewById(R.id.techan_xListView)).getAdapter().getItem(0);
    }

    /** The fever questionnaire as the given doctor, sent untouched. */
    private static FeverActivity sentFever(int doctor) {
        // Two presses of next come before the submit, with no answer changed.
        FeverActivity fever = fever(doctor, "fever");
        click(fever, R.id.next);
        click(fever, R.id.next);
        click(fever, R.id.profile_success);
        return fever;
    }

    @Test
    public void aFeverWithoutChillsIsSentAsNoShiveringDuringTheFever() throws Exception {
        FeverActivity fever = sentFever(1);
        waitUntil("the upload", fever::isFinishing);
        // Sent with its defaults, the fever form reports no shivering during the fever on its own
        // line.
        assertTrue(newestQuestion().getContent().contains("\n发热时没有颤抖\n"));
    }

    @Test
    public void aQuestionTheServerRefusesShowsTheFailure() throws Exception {
        // The server refuses a question from doctor id 0, so the screen stays open after the
        // failure toast.
        FeverActivity fever = sentFever(0);
        waitUntil("the failure", () -> "提交失败".equals(lastToast()));
        assertFalse(fever.isFinishing());
    }

    @Test
    public void theVomitFormKeepsItsAnswersAndEachBarLabelsItsOwnValue() {
        VomitActivity vomit = open(VomitActivity.class);
        // Opening the vomit form stores its answers under str3 in AskDoctorInfo, and they include
        // the label shown in the chai view.
        String answers = vomit.getSharedPreferences("AskDoctorInfo", Context.MODE_PRIVATE).getString("str3", null);
        assertTrue(answers.contains(((TextView) vomit.findViewById(R.id.chai)).getText()));
        ((SeekBar) vomit.findViewById(R.id.vomit_seekbar)).setProgress(3);
        ((SeekBar) vomit.findViewById(R.id.vomit_seekbar2)).setProgress(5);
        // Each seek bar writes its own label: 3 on the first becomes a count of days, 5 on the
        // second a count of times.
        assertEquals("3天", ((TextView) vomit.findViewById(R.id.seekbar_text1)).getText().toString());
        assertEquals("5次", ((TextView) vomit.findViewById(R.id.seekbar_text2)).getText().toString());
    }
}
