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

import com.talvovia.activity.main.MainActivity;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.vo.MyQuestionInfoVos;
import com.talvovia.activity.vo.TuijianInfoList;
import com.talvovia.patient.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/** The conversation of a question: replies in text and pictures, referral, following the patient. */
@RunWith(RobolectricTestRunner.class)
public class MyQuestionInfoTest {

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

    /** A new question of patient 2 (朵朵). */
    private static int ask() throws Exception {
        return call("AskDoctor/AskDoctor.asmx/Askdoctor", "user_Id", "2", "content",
                "咳嗽问题\n姓名:朵朵\n性别:女\n年龄:5岁\n身高:110cm\n体重:18kg\n" + System.nanoTime()).getInt("askDoctorId");
    }

    /** The conversation as the doctor opens it from the questionnaire, once shown. */
    private static MyQuestionInfo open(int doctor, int question) throws Exception {
        new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "users").getEditor().putInt("userid", doctor).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQuestionInfo.class).putExtra("Ask_doctor_id", question);
        MyQuestionInfo info = com.talvovia.patient.TestSupport.open(MyQuestionInfo.class, intent);
        waitUntil("the conversation", () -> list(info).getAdapter() != null && list(info).getChildCount() > 0);
        return info;
    }

    private static ListView list(MyQuestionInfo info) {
        return (ListView) info.findViewById(R.id.my_question_xListView);
    }

    private static MyQuestionInfoVos message(MyQuestionInfo info, int i) {
        return (MyQuestionInfoVos) list(info).getAdapter().getItem(i);
    }

    private static String follow(MyQuestionInfo info) {
        return ((TextView) list(info).getChildAt(0).findViewById(R.id.doctor_guangzhu)).getText().toString();
    }

    private static void reply(MyQuestionInfo info, String text) {
        EditText input = (EditText) info.findViewById(R.id.get_text_content);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private static void pickPicture(MyQuestionInfo info) throws Exception {
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(info, R.id.function);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static String toast(String what) throws Exception {
        waitUntil(what, () -> ShadowToast.shownToastCount() > 0);
        return lastToast();
    }

    @Test
    public void aTextAndAPictureReplyShowAndStayAndAnEmptyReplyIsRefused() throws Exception {
        int q = ask();
        MyQuestionInfo info = open(1, q);
        assertEquals(1, list(info).getAdapter().getCount());
        reply(info, "");
        assertEquals("发送失败", toast("the refusal"));
        String text = "多喝水 " + System.nanoTime();
        reply(info, text);
        waitUntil("the reply", () -> list(info).getAdapter().getCount() == 2);
        pickPicture(info);
        waitUntil("the picture", () -> list(info).getAdapter().getCount() == 3);
        for (MyQuestionInfo shown : new MyQuestionInfo[]{info, open(1, q)}) {
            assertEquals(3, list(shown).getAdapter().getCount());
            View row = list(shown).getAdapter().getView(1, null, list(shown));
            assertEquals(text, ((TextView) row.findViewById(R.id.content)).getText().toString());
            row = list(shown).getAdapter().getView(2, null, list(shown));
            assertEquals(View.GONE, row.findViewById(R.id.content).getVisibility());
            assertEquals(View.VISIBLE, row.findViewById(R.id.image).getVisibility());
            assertTrue(message(shown, 2).getImageUrl().get(0).getImage().endsWith(".png"));
        }
    }

    @Test
    public void aDoctorNotYetVerifiedIsToldForATextOrAPicture() throws Exception {
        int q = ask();
        MyQuestionInfo info = open(3, q);
        reply(info, "hello");
        assertEquals("发送失败", toast("the text's failure"));
        ShadowToast.reset();
        pickPicture(info);
        assertEquals("您还未通过医生验证", toast("the picture's failure"));
        assertEquals(1, list(open(3, q)).getAdapter().getCount());
    }

    @Test
    public void aReferralIsRefusedEmptyThenClosesTheScreenAndShowsAmongTheReferred() throws Exception {
        int q = ask();
        MyQuestionInfo info = open(1, q);
        click(info, R.id.zhuangzhen_image);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.queding).performClick();
        assertEquals("请填写转诊说明", toast("the refusal"));
        assertFalse(info.isFinishing());
        ((EditText) dialog.findViewById(R.id.text_content)).setText("转诊消化科");
        dialog.findViewById(R.id.queding).performClick();
        waitUntil("the referral", info::isFinishing);
        assertEquals("转诊成功", lastToast());
        MainActivity main = com.talvovia.patient.TestSupport.open(MainActivity.class);
        waitUntil("the home tab", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(5).performClick();
        waitUntil("the referred questions", () -> {
            ListView referred = (ListView) main.findViewById(R.id.techan_xListView);
            return referred != null && referred.getAdapter() != null
                    && ((TuijianInfoList) referred.getAdapter().getItem(0)).getAskDoctorId() == q;
        });
    }

    @Test
    public void thePatientIsFollowedAndUnfollowedFromTheConversation() throws Exception {
        int doctor = call("Doctor/Doctor.asmx/DoctorRegister", "phoneNumber", "16" + (System.nanoTime() % 1000000000L), "password", "pw")
                .getInt("doctorId");
        int q = ask();
        MyQuestionInfo info = open(doctor, q);
        String[] states = {"关注他", "已关注", "关注他"};
        String[] toasts = {"关注成功", "取消成功"};
        for (int i = 0; i < 2; i++) {
            final MyQuestionInfo shown = info;
            final String next = states[i + 1];
            assertEquals(states[i], follow(shown));
            list(shown).getChildAt(0).findViewById(R.id.doctor_guangzhu).performClick();
            waitUntil("the follow", () -> list(shown).getChildCount() > 0 && next.equals(follow(shown)));
            assertEquals(toasts[i], lastToast());
            info = open(doctor, q);
            assertEquals(next, follow(info));
            assertEquals(1 - i, message(info, 0).getIsrate());
        }
    }
}
