/*
 * Simulates clicks on push notifications through the push library's click handler, using a JSON
 * payload whose extra object carries a doctor id and a conversation id. When logged out, the click
 * shows a login prompt and opens the login screen. When logged in, a non-numeric id opens nothing,
 * while a numeric one opens the chat screen in a new task with that id, and its message list then
 * loads.
 */
package com.talvovia.patient.app;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.talvovia.patient.R;
import com.talvovia.patient.activity.askpatient.ChatActivity;
import com.talvovia.patient.activity.login.LoginActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    private void clickNotification(String askDoctorId) throws Exception {
        // Builds the payload as an extra object with doctorId fixed at 1 and the given askDoctorId
        // as a string.
        JSONObject json = new JSONObject().put("extra", new JSONObject().put("doctorId", "1").put("askDoctorId", askDoctorId));
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, new UMessage(json));
    }

    @Test
    public void aNotificationClickAsksToLogInThenOpensTheConversation() throws Exception {
        // Forces the logged-out state so the first click takes the login branch.
        app.setIsLogin(false);
        clickNotification("801");
        assertEquals("您还未登录，请登录", lastToast());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login(PHONE, PASSWORD);
        // A non-numeric id has to start no activity and must not throw.
        clickNotification("无");
        assertNull(shadowOf(app).getNextStartedActivity());
        clickNotification("801");
        Intent intent = nextStarted();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(801, intent.getIntExtra("askDoctorId", -1));
        // The click handler starts the chat from the application context, not from an activity,
        // and Android requires the new-task flag for that.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ChatActivity chat = open(ChatActivity.class, intent);
        final ListView messages = (ListView) chat.findViewById(R.id.lv_chat);
        // Messages load asynchronously, and the list must end up with more than one row.
        waitUntil("the conversation", () -> messages.getAdapter() != null && messages.getAdapter().getCount() > 1);
    }
}
