/*
 * Tests QuestionDetailActivity, which is opened with a question's content text and its
 * askDoctorId. The first line of the content becomes the title, and the name, sex, age, height and
 * weight lines fill their own fields. Three further questionnaire lines go into lv_baby_info, each
 * with its label. The extra question is waited for, and tv_next passes the name and the id on to
 * ChatActivity. A second case, run without logging in, gives an empty extra question and expects a
 * fixed message instead.
 */
package com.talvovia.patient.activity.askpatient;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {
    /**
     * The content is a title line followed by label:value lines, ending with the extra question
     * after 补充:.
     */
    private static final String FEVER = "发烧问题\n姓名:小明\n性别:男\n年龄:3岁\n身高:95cm\n体重:14kg\n最高体温:38.5度\n发烧天数:2天\n"
            + "精神状态:一般\n提问时间:2016-05-03\n补充: 可以吃退烧药吗?";

    private static QuestionDetailActivity detail(int askDoctorId, String content) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class);
        return open(QuestionDetailActivity.class, intent.putExtra("content", content).putExtra("askDoctorId", askDoctorId));
    }

    @Test
    public void theQuestionnaireAndTheExtraQuestionShowThenTheConversationOpens() throws Exception {
        login(PHONE, PASSWORD);
        final QuestionDetailActivity detail = detail(1, FEVER);
        assertEquals("发烧问题", detail.tv_title.getText().toString());
        assertEquals("小明", detail.tv_name.getText().toString());
        assertEquals("男", detail.tv_sex.getText().toString());
        assertEquals("3岁", detail.tv_age.getText().toString());
        assertEquals("95cm", detail.tv_height.getText().toString());
        assertEquals("14kg", detail.tv_weight.getText().toString());
        // The three lines are the ones between weight and question time, and the first is the
        // temperature line kept with its label.
        assertEquals(3, detail.lv_baby_info.getAdapter().getCount());
        assertEquals("最高体温:38.5度", detail.lv_baby_info.getAdapter().getItem(0));
        // Unlike the fields above, the extra question is waited for, since it is shown only after
        // main looper work has run.
        waitUntil("the extra question", () -> "可以吃退烧药吗?".equals(detail.tv_question.getText().toString()));
        detail.findViewById(com.talvovia.patient.R.id.tv_next).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The nickname passed on is the name read from the questionnaire, and the id is the one
        // this screen was opened with.
        assertEquals("小明", chat.getStringExtra("patient_nickname"));
        assertEquals(1, chat.getIntExtra("askDoctorId", -1));
    }

    @Test
    public void withoutAnExtraQuestionTheScreenSaysSo() throws Exception {
        // Nothing follows 补充: here, and no one logs in before opening this screen.
        final QuestionDetailActivity detail = detail(3, "腹泻问题\n姓名:乐乐\n性别:男\n年龄:1岁\n身高:75cm\n体重:10kg\n提问时间:2016-05-05\n补充: ");
        waitUntil("the answer", () -> "患者未提额外问题".equals(detail.tv_question.getText().toString()));
    }
}
