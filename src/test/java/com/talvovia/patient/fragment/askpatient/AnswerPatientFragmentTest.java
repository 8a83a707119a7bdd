/*
 * Robolectric tests of the answer-patients tab of MainActivity, run against a live server shared
 * by other tests. Each test logs in, finds the tab through tab(), takes a sub-tab from its pager
 * by position (0 recommended, 1 referred, 2 all) and waits until that sub-tab's list shows at
 * least a given number of rows. The counts on the tab are checked against the server's totalNum
 * for the same list. Other tests add questions, so rows are found by ask_doctor_id rather than by
 * fixed position.
 */
package com.talvovia.patient.fragment.askpatient;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovia.patient.R;

import com.talvovia.patient.activity.askpatient.ChatActivity;
import com.talvovia.patient.activity.askpatient.QuestionDetailActivity;
import com.talvovia.patient.activity.login.MainActivity;
import com.talvovia.patient.beans.askdoctor.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AnswerPatientFragmentTest {

    /** The Answer-patients tab of MainActivity opened at item 2, as the referral opens it, once its counts show. */
    private static AnswerPatientFragment tab(Intent main) throws Exception {
        // putExtra returns the same Intent, so the caller's intent also keeps item 2. The first
        // AnswerPatientFragment among the support fragments is the one returned.
        for (Fragment f : open(MainActivity.class, main.putExtra("item", 2)).getSupportFragmentManager().getFragments()) {
            if (f instanceof AnswerPatientFragment) {
                final AnswerPatientFragment tab = (AnswerPatientFragment) f;
                // Both numbers must be visible before the tests read their text as counts.
                waitUntil("the counts", () -> tab.idIndicatorOneNum.getVisibility() == View.VISIBLE
                        && tab.idIndicatorTwoNum.getVisibility() == View.VISIBLE);
                return tab;
            }
        }
        throw new AssertionError("no Answer-patients tab");
    }

    private static Fragment sub(AnswerPatientFragment tab, int i) {
        // Casts the pager's adapter to FragmentPagerAdapter; another adapter type throws
        // ClassCastException here.
        return ((FragmentPagerAdapter) tab.vpQuestion.getAdapter()).getItem(i);
    }

    private static ListAdapter rows(final ListView list, final int atLeast) throws Exception {
        // atLeast is a lower bound, so after a load-more, rows(list, 11) passes once the next page
        // has added at least one row to the first 10.
        waitUntil("the questions", () -> list.getAdapter() != null && list.getAdapter().getCount() >= atLeast);
        return list.getAdapter();
    }

    private static Question q(ListAdapter rows, int i) {
        return (Question) rows.getItem(i);
    }

    /** The server's count of unanswered questions of a list, as the tab asks for it. */
    private static String totalNum(String list) throws Exception {
        // Asks for page 1 with a count of 1 because only totalNum is read from the reply;
        // prefixing "" turns the int into the string the indicator shows.
        return "" + call("AskDoctor/AskDoctor.asmx/" + list, "page", "1", "count", "1").getInt("totalNum");
    }

    @Test
    public void recommendedQuestionsArePagedAndTheirCountIsOnTheTab() throws Exception {
        AnswerPatientFragment tab = tab(login(PHONE, PASSWORD));
        RecommendFragment recommend = (RecommendFragment) sub(tab, 0);
        ListAdapter rows = rows(recommend.lvRecommend, 10);
        // The first page holds exactly 10 recommended questions.
        assertEquals(10, rows.getCount());
        recommend.onLoadMore(recommend.refreshLayout);
        rows(recommend.lvRecommend, 11);
        for (int j = 0; j < rows.getCount(); j++) {
            // Recommended questions carry no referral, so every row's referral text is empty.
            assertEquals("", q(rows, j).getReferralText());
        }
        assertEquals(totalNum("GetRecommendAskList"), tab.idIndicatorOneNum.getText().toString());
        int i = 0;
        while (q(rows, i).getAsk_doctor_id() != 809) {
            i++; // other tests add newer questions
        }
        // A null convertView makes the adapter build a fresh row for question 809.
        View row = rows.getView(i, null, recommend.lvRecommend);
        // The spaces around the symptom come from SymptomUtil's format, as SymptomUtilTest shows.
        assertEquals(" 发热问题 ", ((TextView) row.findViewById(R.id.tvQuestion)).getText().toString());
        assertEquals("安安", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void referredQuestionsShowTheirDepartmentAndTheirCountIsOnTheTab() throws Exception {
        AnswerPatientFragment tab = tab(login(PHONE, PASSWORD));
        tab.idIndicatorTwo.performClick();
        ReferralFragment referral = (ReferralFragment) sub(tab, 1);
        ListAdapter rows = rows(referral.lvMyQuestion, 2);
        assertEquals(totalNum("GetReferralAskList"), tab.idIndicatorTwoNum.getText().toString());
        for (int i = 0; i < rows.getCount(); i++) {
            TextView department = (TextView) rows.getView(i, null, referral.lvMyQuestion).findViewById(R.id.tvReferralDepartment);
            assertEquals(q(rows, i).getReferralText(), department.getText().toString());
            // Every referred row must name a department, and that name must match its bean.
            assertNotEquals("", department.getText().toString());
        }
    }

    @Test
    public void allQuestionsArePagedAndARowOpensItsQuestionOrItsConversation() throws Exception {
        AnswerPatientFragment tab = tab(login(PHONE, PASSWORD));
        tab.idIndicatorThree.performClick();
        QuestionFragment all = (QuestionFragment) sub(tab, 2);
        ListAdapter rows = rows(all.lvQuestion, 10);
        all.onLoadMore(all.refreshLayout);
        rows(all.lvQuestion, 11);
        // chat and detail record which kind of row has been clicked, so each kind is opened once
        // and later rows of a kind already seen are skipped.
        boolean chat = false, detail = false;
        for (int i = 0; i < rows.getCount(); i++) {
            // A non-empty remark sends the row to ChatActivity, an empty one to
            // QuestionDetailActivity.
            boolean remark = !q(rows, i).getRemark().isEmpty();
            if (remark ? chat : detail) {
                continue;
            }
            all.lvQuestion.performItemClick(null, i, i);
            Intent next = nextStarted();
            assertEquals(q(rows, i).getAsk_doctor_id(), next.getIntExtra("askDoctorId", -1));
            assertEquals((remark ? ChatActivity.class : QuestionDetailActivity.class).getName(), next.getComponent().getClassName());
            // A chat intent carries the patient's nickname, and a detail intent carries the
            // question's content.
            assertEquals(remark ? q(rows, i).getNickname() : q(rows, i).getContent(), next.getStringExtra(remark ? "patient_nickname" : "content"));
            chat |= remark;
            detail |= !remark;
        }
        // Fails unless the loaded rows hold at least one question of each kind.
        assertTrue(chat && detail);
    }

    @Test
    public void aReferralIsRefusedEmptyThenShowsAmongTheReferredQuestions() throws Exception {
        login(PHONE, PASSWORD);
        // Question 802 is opened straight in ChatActivity, without going through the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("askDoctorId", 802);
        final ChatActivity chat = open(ChatActivity.class, intent);
        waitUntil("the conversation", () -> ((ListView) chat.findViewById(R.id.lv_chat)).getAdapter() != null);
        chat.findViewById(R.id.tv_referral).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first confirm, with the text still empty, must be refused with a toast.
        dialog.findViewById(R.id.tvSure).performClick();
        assertEquals("转诊内容不能为空", lastToast());
        // nanoTime makes the referral text unique to this run, so found cannot match a referral
        // from an earlier run.
        String text = "转诊心内科 " + System.nanoTime();
        ((TextView) dialog.findViewById(R.id.etText)).setText(text);
        dialog.findViewById(R.id.tvSure).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getExtras().getInt("item"));
        // The intent started after the referral is reused to open MainActivity, so the tab shows
        // as the referral leaves it.
        AnswerPatientFragment tab = tab(main);
        tab.idIndicatorTwo.performClick();
        ListAdapter rows = rows(((ReferralFragment) sub(tab, 1)).lvMyQuestion, 3);
        String found = null;
        for (int i = 0; i < rows.getCount(); i++) {
            // found keeps the referral text of the last row with id 802, and stays null if there
            // is none.
            found = q(rows, i).getAsk_doctor_id() == 802 ? q(rows, i).getReferralText() : found;
        }
        assertEquals(text, found);
    }
}
