package com.talvovia.activity.about_me;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.vo.Patient;
import com.talvovia.activity.vo.TuijianInfoList;
import com.talvovia.patient.QuestionForm;
import com.talvovia.patient.R;

import jason.pulltorefreshlib.PullToRefreshLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/** The "Me" question screens: the questions I answered, my patients and one patient's questions. */
@RunWith(RobolectricTestRunner.class)
public class MyAnswersAndPatientsTest {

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

    private static int ask(String user) throws Exception {
        return call("AskDoctor/AskDoctor.asmx/Askdoctor", "user_Id", user, "content",
                "腹泻问题\n姓名:某\n性别:男\n年龄:1岁\n身高:75cm\n体重:10kg\n" + System.nanoTime()).getInt("askDoctorId");
    }

    private static int answered(int doctor) throws Exception {
        int q = ask("3");
        call("AskDoctor/AskDoctor.asmx/doctorhf", "ask_doctor_id", "" + q, "content", "补液", "sender_id", "" + doctor, "type", "1");
        return q;
    }

    private static <T extends Activity> T as(int doctor, Class<T> cls, Intent intent) {
        new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "users").getEditor().putInt("userid", doctor).commit();
        return open(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent);
    }

    private static void refresh(Activity screen) {
        ((PullToRefreshLayout.OnPullListener) screen).onRefresh((PullToRefreshLayout) screen.findViewById(R.id.mSwipeLayout));
    }

    private static Object item(ListView list, int i) {
        return list.getAdapter().getItem(i);
    }

    private static Intent clickRow(ListView list, int i) throws Exception {
        list.performItemClick(null, i, i);
        return nextStarted();
    }

    @Test
    public void theQuestionsIAnsweredShowNewestFirstAfterARefreshTooAndARowOpensTheQuestionnaire() throws Exception {
        int[] q = {answered(2), answered(2)};
        MyCollectionActivity mine = as(2, MyCollectionActivity.class, null);
        final ListView list = (ListView) mine.findViewById(R.id.collection_listview);
        waitUntil("my answers", () -> list.getAdapter() != null);
        assertEquals(q[1], ((TuijianInfoList) item(list, 0)).getAskDoctorId());
        assertEquals(q[0], ((TuijianInfoList) item(list, 1)).getAskDoctorId());
        Intent form = clickRow(list, 1);
        assertEquals(QuestionForm.class.getName(), form.getComponent().getClassName());
        assertEquals(q[0], form.getIntExtra("Ask_doctor_id", 0));
        assertEquals(((TuijianInfoList) item(list, 1)).getContent(), form.getStringExtra("content"));
        final int newer = answered(2);
        refresh(mine);
        waitUntil("the refreshed list", () -> ((TuijianInfoList) item(list, 0)).getAskDoctorId() == newer);
        assertEquals(newer, clickRow(list, 0).getIntExtra("Ask_doctor_id", 0));
    }

    @Test
    public void myPatientsAreSearchedAndOpenTheirQuestionsThenTheQuestionnaire() throws Exception {
        int doctor = call("Doctor/Doctor.asmx/DoctorRegister", "phoneNumber", "15" + (System.nanoTime() % 1000000000L), "password", "pw")
                .getInt("doctorId");
        call("Doctor/Doctor.asmx/RateUser", "doctorId", "" + doctor, "userId", "1");
        call("Doctor/Doctor.asmx/RateUser", "doctorId", "" + doctor, "userId", "2");
        int q = ask("2");
        PatientQuestionRecordActivity patients = as(doctor, PatientQuestionRecordActivity.class, null);
        final ListView list = (ListView) patients.findViewById(R.id.question_listview);
        waitUntil("my patients", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("小明", ((Patient) item(list, 0)).getNickname());
        TextView search = (TextView) patients.findViewById(R.id.login_tel_number);
        click(patients, R.id.collection_sossuo);
        assertEquals("亲,搜搜内容不能为空哦!", lastToast());
        search.setText("没有这个人");
        click(patients, R.id.collection_sossuo);
        waitUntil("nothing found", () -> "没有找到你要搜搜的相关内容".equals(lastToast()));
        search.setText("朵朵");
        click(patients, R.id.collection_sossuo);
        waitUntil("the search", () -> list.getAdapter().getCount() == 1);
        search.setText("");
        refresh(patients);
        waitUntil("all patients again", () -> list.getAdapter().getCount() == 2);
        Intent next = clickRow(list, 1);
        assertEquals(PatientInfo.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("Ask_doctor_id", 0));

        final ListView asked = (ListView) as(doctor, PatientInfo.class, next).findViewById(R.id.question_listview);
        waitUntil("the patient's questions", () -> asked.getAdapter() != null);
        assertTrue(asked.getAdapter().getCount() >= 2);
        for (int i = 0; i < asked.getAdapter().getCount(); i++) {
            assertEquals("朵朵", ((TuijianInfoList) item(asked, i)).getNickname());
        }
        assertEquals(q, ((TuijianInfoList) item(asked, 0)).getAskDoctorId());
        assertEquals(q, clickRow(asked, 0).getIntExtra("Ask_doctor_id", 0));
    }
}
