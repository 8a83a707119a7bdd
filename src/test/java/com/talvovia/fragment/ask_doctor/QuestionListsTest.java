package com.talvovia.fragment.ask_doctor;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovia.activity.main.MainActivity;
import com.talvovia.activity.my_question.MyQuestionInfo;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.vo.MyQuestionInfoVos;
import com.talvovia.activity.vo.TuijianInfoList;
import com.talvovia.patient.QuestionForm;
import com.talvovia.patient.R;

import jason.pulltorefreshlib.PullToRefreshLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/** The ask-patient tabs of the older main screen: recommended, all and referred questions. */
@RunWith(RobolectricTestRunner.class)
public class QuestionListsTest {

    private static JSONObject call(String method, String... kv) throws Exception {
        StringBuilder body = new StringBuilder("apiPassword=x");
        for (int i = 0; i < kv.length; i += 2) {
            body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://app.example/api/" + method).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    private static int ask(String name) throws Exception {
        return call("AskDoctor/AskDoctor.asmx/Askdoctor", "user_Id", "2", "content",
                "咳嗽问题\n姓名:" + name + "\n性别:女\n年龄:5岁\n身高:110cm\n体重:18kg\n咳嗽天数:3天").getInt("askDoctorId");
    }

    /** Waits until every loading dialog shown so far (more than the given number) is closed: the answers are in. */
    private static void loaded(String what, int shown) throws Exception {
        waitUntil(what, () -> ShadowDialog.getShownDialogs().size() > shown
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** The list of the tab, once its answer is in. */
    private static ListView tab(MainActivity main, int index) throws Exception {
        int shown = ShadowDialog.getShownDialogs().size();
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(index).performClick();
        loaded("tab " + index, shown);
        return (ListView) main.findViewById(R.id.techan_xListView);
    }

    private static int id(ListView list, int row) {
        return ((TuijianInfoList) list.getAdapter().getItem(row)).getAskDoctorId();
    }

    private static MainActivity main() throws Exception {
        new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "users").getEditor().putInt("userid", 1).commit();
        MainActivity main = open(MainActivity.class);
        loaded("the home tab", 0);
        return main;
    }

    @Test
    public void eachListShowsItsQuestionsAndARowOpensTheQuestionnaireThenTheConversation() throws Exception {
        String name = "问" + System.nanoTime();
        int[] q = {ask(name), ask(name)};
        MainActivity main = main();
        for (int index : new int[]{3, 4}) {
            ListView list = tab(main, index);
            assertEquals(q[1], id(list, 0));
            assertEquals(q[0], id(list, 1));
            assertEquals("朵朵", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.follow_name)).getText().toString());
        }
        for (int i : q) {
            call("AskDoctor/AskDoctor.asmx/Referral", "askdoctorId", "" + i, "sender_id", "1", "referralText", "转诊");
        }
        ListView referred = tab(main, 5);
        assertEquals(q[1], id(referred, 0));
        assertEquals(q[0], id(referred, 1));
        assertNotEquals(q[1], id(tab(main, 3), 0));

        referred = tab(main, 5);
        referred.performItemClick(null, 1, 1);
        Intent form = nextStarted();
        assertEquals(QuestionForm.class.getName(), form.getComponent().getClassName());
        assertEquals(q[0], form.getIntExtra("Ask_doctor_id", 0));
        QuestionForm questionnaire = open(QuestionForm.class, form);
        assertEquals(name, ((TextView) questionnaire.findViewById(R.id.tvName)).getText().toString());
        assertEquals("18kg", ((TextView) questionnaire.findViewById(R.id.tvWeight)).getText().toString());
        assertEquals(2, ((ListView) questionnaire.findViewById(R.id.lvForm)).getAdapter().getCount());
        click(questionnaire, R.id.tvNext);
        Intent next = nextStarted();
        assertEquals(q[0], next.getIntExtra("Ask_doctor_id", 0));
        final ListView chat = (ListView) open(MyQuestionInfo.class, next).findViewById(R.id.my_question_xListView);
        waitUntil("the conversation", () -> chat.getAdapter() != null);
        assertTrue(((MyQuestionInfoVos) chat.getAdapter().getItem(0)).getContent().contains("姓名:" + name));
    }

    @Test
    public void loadingMoreAppendsTheNextPageAndARefreshStartsOverAtTheFirst() throws Exception {
        MainActivity main = main();
        final ListView list = tab(main, 4);
        int tenth = id(list, 9);
        MyQuestionFragment all = (MyQuestionFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        PullToRefreshLayout layout = (PullToRefreshLayout) main.findViewById(R.id.mSwipeLayout);
        all.onLoadMore(layout);
        waitUntil("the next page", () -> list.getAdapter().getCount() > 10);
        assertTrue(id(list, 10) < tenth);
        int newest = ask("新" + System.nanoTime());
        all.onRefresh(layout);
        waitUntil("the first page again", () -> list.getAdapter().getCount() == 10 && id(list, 0) == newest);
    }
}
