/*
 * Exercises the older ask-doctor tabs (indexes 3 to 5 of the main screen), the questionnaire a row
 * opens and the conversation screen MyQuestionInfo, all against the live service. Questions are
 * created with ask(), the acting doctor is chosen by writing a user id with as(), and screens are
 * opened through main(), tab() or info(), which wait for their loading to finish before returning.
 * Dialog counting links these helpers: tab() notes how many dialogs were shown before a click so
 * that loaded() can tell the new load apart from earlier ones.
 */
package com.talvovia.activity.my_question;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovia.activity.Adapter.MyQuestionInfoAdapter;
import com.talvovia.activity.main.MainActivity;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.vo.MyQuestionInfoVos;
import com.talvovia.activity.vo.TuijianInfoList;
import com.talvovia.activity.view.LookImageActivity;
import com.talvovia.fragment.ask_doctor.MyQuestionFragment;
import com.talvovia.patient.QuestionForm;
import com.talvovia.patient.R;

import jason.pulltorefreshlib.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The ask-patient tabs of the older main screen, the questionnaire and the conversation. */
@RunWith(RobolectricTestRunner.class)
public class MyQuestionInfoTest {

    /** A new question of patient 2 (朵朵). */
    private static int ask() throws Exception {
        // The nanoTime line makes each question's text unique; the name and weight lines are what
        // the questionnaire screen later shows.
        return call("AskDoctor/AskDoctor.asmx/Askdoctor", "user_Id", "2", "content",
                "咳嗽问题\n姓名:朵朵\n性别:女\n年龄:5岁\n身高:110cm\n体重:18kg\n" + System.nanoTime()).getInt("askDoctorId");
    }

    private static void as(int doctor) {
        // Written before a screen opens, this id decides which doctor the screen acts as.
        new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "users").getEditor().putInt("userid", doctor).commit();
    }

    /** More than the given number of dialogs were shown and none still loads. */
    private static void loaded(int shown) throws Exception {
        // Requiring more dialogs than before the action means the new load has started; only
        // progress dialogs count as loading, so another kind of dialog left open does not block
        // the wait.
        waitUntil("the answers", () -> ShadowDialog.getShownDialogs().size() > shown
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    private static MainActivity main() throws Exception {
        MainActivity main = open(MainActivity.class);
        loaded(0);
        return main;
    }

    private static ListView tab(MainActivity main, int index) throws Exception {
        // Counting before the click lets loaded() wait for this tab's own progress dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(index).performClick();
        loaded(shown);
        return (ListView) main.findViewById(R.id.techan_xListView);
    }

    private static int id(ListView list, int row) {
        // The tests compare these ids to check order; the newest question has the largest id.
        return ((TuijianInfoList) list.getAdapter().getItem(row)).getAskDoctorId();
    }

    private static MyQuestionInfo info(int doctor, int question) throws Exception {
        as(doctor);
        return info(new Intent(RuntimeEnvironment.getApplication(), MyQuestionInfo.class).putExtra("Ask_doctor_id", question));
    }

    private static MyQuestionInfo info(Intent intent) throws Exception {
        MyQuestionInfo info = open(MyQuestionInfo.class, intent);
        // A set adapter alone is not enough, because follow() reads the first laid-out child, so
        // the wait also needs children.
        waitUntil("the conversation", () -> list(info).getAdapter() != null && list(info).getChildCount() > 0);
        return info;
    }

    private static ListView list(MyQuestionInfo info) {
        return (ListView) info.findViewById(R.id.my_question_xListView);
    }

    private static MyQuestionInfoVos message(MyQuestionInfo info, int i) {
        return (MyQuestionInfoVos) list(info).getAdapter().getItem(i);
    }

    private static View row(MyQuestionInfo info, int i) {
        // Renders the row through the adapter directly, so rows that are off screen can be checked
        // as well.
        return list(info).getAdapter().getView(i, null, list(info));
    }

    private static String follow(MyQuestionInfo info) {
        return ((TextView) list(info).getChildAt(0).findViewById(R.id.doctor_guangzhu)).getText().toString();
    }

    private static void reply(MyQuestionInfo info, String text) {
        // Sending is triggered by the keyboard's send action on the field rather than by a button.
        type(info, R.id.get_text_content, text);
        ((EditText) info.findViewById(R.id.get_text_content)).onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private static void pickPicture(MyQuestionInfo info) throws Exception {
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×6 PNG is enough to give the screen a real image file to accept.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(info, R.id.function);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Feeding the file Uri back as the picker's result is what starts the picture reply.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void theListsShowTheQuestionsAndARowOpensTheQuestionnaireThenTheConversation() throws Exception {
        int q = ask();
        as(1);
        MainActivity main = main();
        // Tabs 3 and 4 both start with the new question; tab 5 holds referred questions, so there
        // it must not be first.
        for (int index : new int[]{3, 4, 5}) {
            ListView list = tab(main, index);
            assertTrue(list.getAdapter().getCount() >= 2);
            assertTrue(id(list, 0) > id(list, 1));
            assertEquals(index != 5, id(list, 0) == q);
        }
        // Referring through the service moves q off the top of tab 3 and to the top of tab 5, as
        // the next lines check.
        call("AskDoctor/AskDoctor.asmx/Referral", "askdoctorId", "" + q, "sender_id", "1", "referralText", "转诊");
        assertNotEquals(q, id(tab(main, 3), 0));
        ListView referred = tab(main, 5);
        assertEquals(q, id(referred, 0));
        referred.performItemClick(null, 0, 0);
        Intent form = nextStarted();
        assertEquals(q, form.getIntExtra("Ask_doctor_id", 0));
        // The questionnaire takes its fields from the question's text; e.g. the 体重 line gives
        // "18kg".
        QuestionForm questionnaire = open(QuestionForm.class, form);
        assertEquals("朵朵", ((TextView) questionnaire.findViewById(R.id.tvName)).getText().toString());
        assertEquals("18kg", ((TextView) questionnaire.findViewById(R.id.tvWeight)).getText().toString());
        click(questionnaire, R.id.tvNext);
        // Next opens the conversation, whose first message is the full question text carried in
        // the content extra.
        assertEquals(form.getStringExtra("content"), message(info(nextStarted()), 0).getContent());
    }

    @Test
    public void loadingMoreAppendsTheNextPageAndARefreshStartsOverAtTheFirst() throws Exception {
        MainActivity main = main();
        final ListView list = tab(main, 4);
        // Tab 4 must already hold a full first page of ten rows, otherwise row 9 would not exist.
        int tenth = id(list, 9);
        MyQuestionFragment all = (MyQuestionFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        PullToRefreshLayout layout = (PullToRefreshLayout) main.findViewById(R.id.mSwipeLayout);
        all.onLoadMore(layout);
        waitUntil("the next page", () -> list.getAdapter().getCount() > 10);
        // The appended row is older than the last row of the first page, so pages run from newest
        // to oldest.
        assertTrue(id(list, 10) < tenth);
        all.onRefresh(layout);
        // A refresh replaces the list with the first page instead of adding to it.
        waitUntil("the first page again", () -> list.getAdapter().getCount() == 10);
    }

    @Test
    public void aTextAndAPictureReplyShowAndStayAndAnEmptyReplyIsRefused() throws Exception {
        int q = ask();
        MyQuestionInfo info = info(1, q);
        // An empty reply is refused with the send-failure toast and adds no row.
        reply(info, "");
        waitUntil("the refusal", () -> "发送失败".equals(lastToast()));
        String text = "多喝水 " + System.nanoTime();
        reply(info, text);
        // The question itself is row 0, so the text reply makes two rows and the picture makes
        // three.
        waitUntil("the reply", () -> list(info).getAdapter().getCount() == 2);
        pickPicture(info);
        waitUntil("the picture", () -> list(info).getAdapter().getCount() == 3);
        // The same checks run on the live screen and on a reopened one, so the replies must be
        // stored and not only shown.
        for (MyQuestionInfo shown : new MyQuestionInfo[]{info, info(1, q)}) {
            assertEquals(3, list(shown).getAdapter().getCount());
            assertEquals(text, ((TextView) row(shown, 1).findViewById(R.id.content)).getText().toString());
            View row = row(shown, 2);
            // A picture row hides the text view and shows the image view.
            assertEquals(View.GONE, row.findViewById(R.id.content).getVisibility());
            assertEquals(View.VISIBLE, row.findViewById(R.id.image).getVisibility());
            assertTrue(message(shown, 2).getImageUrl().get(0).getImage().endsWith(".png"));
        }
    }

    @Test
    public void aConversationHoldingAVoiceMessageOpensWithAllItsRows() throws Exception {
        MyQuestionInfo info = info(2, 801);
        // Question 801, read as doctor 2, holds five messages including a voice one; rendering
        // each row must give a view.
        assertEquals(5, list(info).getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            assertNotNull(row(info, i));
        }
    }

    @Test
    public void aDoctorNotYetVerifiedIsToldForATextOrAPicture() throws Exception {
        MyQuestionInfo info = info(3, 5);
        int count = list(info).getAdapter().getCount();
        reply(info, "hello");
        // The text fails with the generic send-failure toast, while the picture gets the
        // not-verified toast.
        waitUntil("the text's failure", () -> "发送失败".equals(lastToast()));
        pickPicture(info);
        waitUntil("the picture's failure", () -> "您还未通过医生验证".equals(lastToast()));
        // Reopening shows the same number of rows, so neither failed reply was stored.
        assertEquals(count, list(info(3, 5)).getAdapter().getCount());
    }

    @Test
    public void aReferralIsRefusedEmptyThenClosesTheScreenAndShowsAmongTheReferred() throws Exception {
        int q = ask();
        MyQuestionInfo info = info(1, q);
        click(info, R.id.zhuangzhen_image);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming while the note is empty is refused and leaves the screen open.
        dialog.findViewById(R.id.queding).performClick();
        waitUntil("the refusal", () -> "请填写转诊说明".equals(lastToast()));
        assertFalse(info.isFinishing());
        ((EditText) dialog.findViewById(R.id.text_content)).setText("转诊消化科");
        dialog.findViewById(R.id.queding).performClick();
        waitUntil("the referral", info::isFinishing);
        assertEquals("转诊成功", lastToast());
        // A freshly opened main screen then lists q first on tab 5.
        assertEquals(q, id(tab(main(), 5), 0));
    }

    @Test
    public void thePatientIsFollowedAndUnfollowedFromTheConversation() throws Exception {
        // A newly registered doctor starts without following patient 2, so the first step sees the
        // follow label.
        int doctor = register("16" + (System.nanoTime() % 1000000000L), "pw")
                .getInt("doctorId");
        int q = 2;
        // Each step gives the label before the click, the expected toast and the label after it;
        // the second step undoes the first.
        for (String[] step : new String[][]{{"关注他", "关注成功", "已关注"}, {"已关注", "取消成功", "关注他"}}) {
            MyQuestionInfo info = info(doctor, q);
            assertEquals(step[0], follow(info));
            list(info).getChildAt(0).findViewById(R.id.doctor_guangzhu).performClick();
            // The click reloads the conversation, so the wait checks the rebuilt first row as well
            // as the toast.
            waitUntil("the reload", () -> list(info).getChildCount() > 0 && step[2].equals(follow(info)) && step[1].equals(lastToast()));
        }
        assertEquals("关注他", follow(info(doctor, q)));
    }

    @Test
    public void leavingTheFullSizePicturesWhileTheyLoadClosesTheirDialog() {
        // A new name on each run keeps the picture out of any cache, so the screen is still
        // loading when it is destroyed.
        String picture = "http://app.example/files/look" + System.nanoTime() + ".png"; // in no cache: it loads, then fails
        // The screen reads its pictures from this static list on the adapter, so the list is set
        // before create.
        MyQuestionInfoAdapter.imageUr = new ArrayList<String>(Arrays.asList(picture));
        ActivityController<LookImageActivity> look = Robolectric.buildActivity(LookImageActivity.class, new Intent().putExtra("path", picture)).create();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Destroying the screen while the load is in progress must dismiss the loading dialog.
        look.destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
