/*
 * Robolectric tests that drive the disease-group screens end to end. Topics are posted through
 * GroupPostActivity, listed in GroupInfoActivity, opened in ChronicDiseaseActivity, liked there
 * and replied to through PostsActivity. Each test reads its own posts back through another screen.
 * Titles carry System.nanoTime() so they match only rows the running test made, even when groups
 * keep earlier topics. Helpers at the end post a topic, find a row by title and return the intent
 * it starts, and read texts from screens or freshly built rows.
 */
package com.talvovia.ChronicDisease;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.vo.GroupInfoActivityVoList;
import com.talvovia.patient.R;

import jason.pulltorefreshlib.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The older UI's disease groups: a group's topics, a topic with its replies and like, replying and posting. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Before
    public void doctor() {
        // Puts userid 1 into the users preferences before any screen starts; commit writes it at
        // once.
        new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "users").getEditor().putInt("userid", 1).commit();
    }

    @Test
    public void aGroupListsItsTopicsPageByPageAndATopicOpens() throws Exception {
        String stamp = "页" + System.nanoTime();
        // Eleven topics, stamp-0 to stamp-10, so that a first page of ten leaves exactly one for
        // the second page.
        for (int i = 0; i <= 10; i++) {
            post(7, stamp + "-" + i);
        }
        ActivityController<GroupInfoActivity> controller = Robolectric.buildActivity(GroupInfoActivity.class, intent(GroupInfoActivity.class, "groupId", 7)).setup();
        GroupInfoActivity group = controller.get();
        assertEquals("儿童肥胖", text(group, R.id.title));
        final ListView list = list(group);
        waitUntil("the first page", () -> list.getCount() == 10);
        // Newest first: page one holds stamp-10 down to stamp-1, and stamp-0 is the first row
        // after the load, at position 10.
        assertEquals(stamp + "-10", title(list, 0));
        // Calls the load-more callback directly instead of swiping.
        group.onLoadMore((PullToRefreshLayout) group.findViewById(R.id.mSwipeLayout));
        waitUntil("the second page", () -> list.getCount() > 10);
        assertEquals(stamp + "-0", title(list, 10));
        int shown = list.getCount();
        controller.pause().resume();
        // Pausing and resuming reads the group again. Once its progress dialog closes, the row
        // count and first title must be unchanged, so the reload neither duplicates nor drops
        // rows.
        waitUntil("the group read again", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(shown, list.getCount());
        assertEquals(stamp + "-10", title(list, 0));
        ChronicDiseaseActivity topic = topic(openRow(list, stamp + "-3"));
        assertEquals(stamp + "-3", text(topic, R.id.title));
        assertEquals("话题列表", text(topic, R.id.text_title));
    }

    @Test
    public void aTopicShowsItsPictureAndRepliesAndIsLikedOnce() throws Exception {
        String title = "赞" + System.nanoTime();
        post(1, title);
        ListView list = list(open(GroupInfoActivity.class, intent(GroupInfoActivity.class, "groupId", 1)));
        // The intent for the fresh topic is kept so it can be opened twice for the like checks.
        Intent intent = openRow(list, title);
        // A topic that group 1 already holds, with a picture and at least two replies.
        ChronicDiseaseActivity seed = topic(openRow(list, "宝宝要去打疫苗类"));
        assertEquals("发烧刚好三天，可以去打疫苗吗？", text(seed, R.id.text_content));
        assertEquals(View.VISIBLE, seed.findViewById(R.id.linear_image).getVisibility());
        final ListView replies = (ListView) seed.findViewById(R.id.listview);
        waitUntil("the replies", () -> replies.getCount() >= 2);
        assertEquals("退烧后观察一周再接种比较稳妥。", row(replies, 0, R.id.text_content));
        // Reply floors start at 2楼, as the reply test shows for a first reply, so the second row
        // reads 3楼.
        assertEquals("3楼", row(replies, 1, R.id.textView_lou));
        // Clicking the first picture must open a dialog whose image view receives a drawable.
        seed.findViewById(R.id.image1).performClick();
        waitUntil("the picture enlarged", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.image_view)).getDrawable() != null);

        final ChronicDiseaseActivity detail = topic(intent);
        // A new topic starts at zero likes with the unliked icon.
        assertEquals("0", text(detail, R.id.text_zans));
        assertFalse(liked(detail));
        detail.findViewById(R.id.zans).performClick();
        waitUntil("the like", () -> "1".equals(text(detail, R.id.text_zans)) && liked(detail));
        // Opening the same intent again must still show the like, so it outlived the first screen.
        ChronicDiseaseActivity reread = topic(intent);
        assertEquals("1", text(reread, R.id.text_zans));
        assertTrue(liked(reread));
        reread.findViewById(R.id.zans).performClick();
        // On a topic that is already liked, the click leaves the button disabled, so one user
        // likes a topic only once.
        assertFalse(reread.findViewById(R.id.zans).isEnabled());
    }

    @Test
    public void aReplyShowsUnderTheTopic() throws Exception {
        String title = "回" + System.nanoTime();
        post(2, title);
        ActivityController<ChronicDiseaseActivity> controller = Robolectric.buildActivity(ChronicDiseaseActivity.class,
                openRow(list(open(GroupInfoActivity.class, intent(GroupInfoActivity.class, "groupId", 2))), title)).setup();
        final ChronicDiseaseActivity detail = controller.get();
        waitUntil("the topic", () -> title.equals(text(detail, R.id.title)));
        detail.findViewById(R.id.activity_ask_doctor_fbu).performClick();
        final PostsActivity reply = open(PostsActivity.class, nextStarted());
        // Sending empty text must be refused with a toast.
        click(reply, R.id.house_collect_back);
        assertEquals("评论内容不能为空!", lastToast());
        final String text = "多喝水 " + System.nanoTime();
        type(reply, R.id.edtext_pl, text);
        click(reply, R.id.house_collect_back);
        // Waits for the reply screen to finish before checking the success toast.
        waitUntil("the reply sent", reply::isFinishing);
        assertEquals("评论发表成功!", lastToast());

        // Resuming reads the topic again. The new reply must be the only row, on floor 2楼, and the
        // reply count must read 1.
        controller.pause().resume();
        final ListView replies = (ListView) detail.findViewById(R.id.listview);
        waitUntil("the reply shown", () -> replies.getCount() == 1 && text.equals(row(replies, 0, R.id.text_content)));
        assertEquals("王明", row(replies, 0, R.id.textView_name));
        assertEquals("2楼", row(replies, 0, R.id.textView_lou));
        assertEquals("1", text(detail, R.id.text_pingluns));
    }

    @Test
    public void aTopicWithFourPhotosShowsInItsGroup() throws Exception {
        ActivityController<GroupInfoActivity> controller = Robolectric.buildActivity(GroupInfoActivity.class, intent(GroupInfoActivity.class, "groupId", 4)).setup();
        final GroupInfoActivity group = controller.get();
        final ListView list = list(group);
        // The first read must finish before posting, so it is the resume below that brings in the
        // new topic.
        waitUntil("the group's first read", () -> list.getAdapter() != null);
        click(group, R.id.activity_ask_doctor_fbu);
        final GroupPostActivity post = open(GroupPostActivity.class, nextStarted());
        type(post, R.id.content_text, "吐了以后怎么补水？");
        click(post, R.id.activity_ask_doctor_fbu);
        // Content alone is refused, because a title is required.
        assertEquals("标题不能为空！", lastToast());
        String title = "图" + System.nanoTime();
        type(post, R.id.title_text, title);
        File png = File.createTempFile("pic", ".png");
        // A blank 40x30 RGB PNG in a temp file, returned as the picked image for every slot.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        for (int id : new int[] {R.id.imageview1, R.id.imageview2, R.id.imageview3, R.id.imageview4}) {
            // Each of the four slots must be visible when its turn comes. Its click must ask for
            // ACTION_GET_CONTENT, and the file URI comes back as an OK result.
            assertEquals(View.VISIBLE, post.findViewById(id).getVisibility());
            click(post, id);
            ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        }
        click(post, R.id.activity_ask_doctor_fbu);
        waitUntil("the topic sent", post::isFinishing);
        assertEquals("发布成功!", lastToast());

        controller.pause().resume();
        waitUntil("the topic first in its group", () -> list.getCount() > 0 && title.equals(title(list, 0)));
        // The new topic's row, built fresh from the adapter, must show its image area.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.image_linear).getVisibility());
        final ChronicDiseaseActivity detail = topic(openRow(list, title));
        waitUntil("the fourth picture", () -> ((ImageView) detail.findViewById(R.id.image4)).getDrawable() != null);
    }

    @Test
    public void refusedPostsAndRepliesLeaveTheirScreensOpen() throws Exception {
        // Posting to group 99 must be refused with a toast, and the screen must stay open.
        GroupPostActivity post = open(GroupPostActivity.class, intent(GroupPostActivity.class, "group_id", 99));
        type(post, R.id.title_text, "没有这个组");
        click(post, R.id.activity_ask_doctor_fbu);
        waitUntil("the refusal", () -> "发布失败!".equals(lastToast()));
        assertFalse(post.isFinishing());
        // A reply to forum 99999 must leave its screen open too.
        PostsActivity reply = open(PostsActivity.class, intent(PostsActivity.class, "forumId", 99999));
        type(reply, R.id.edtext_pl, "有人吗");
        click(reply, R.id.house_collect_back);
        // Captured right after sending, before the answer closes it, so its closing marks the
        // answer.
        final Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil("the answer", () -> !progress.isShowing());
        assertFalse(reply.isFinishing());
    }

    private static Intent intent(Class<?> screen, String key, int value) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
    }

    /**
     * Fills the title and a fixed content text, sends, and waits until the screen finishes, which
     * the tests take as the topic being accepted.
     */
    private static void post(int groupId, String title) throws Exception {
        final GroupPostActivity post = open(GroupPostActivity.class, intent(GroupPostActivity.class, "group_id", groupId));
        type(post, R.id.title_text, title);
        type(post, R.id.content_text, "孩子最近不太舒服。");
        click(post, R.id.activity_ask_doctor_fbu);
        waitUntil("the topic sent", post::isFinishing);
    }

    private static ListView list(GroupInfoActivity group) {
        return (ListView) group.findViewById(R.id.grou_info_listview);
    }

    private static ChronicDiseaseActivity topic(Intent intent) throws Exception {
        final ChronicDiseaseActivity topic = open(ChronicDiseaseActivity.class, intent);
        // A non-empty title marks the topic as loaded.
        waitUntil("the topic", () -> text(topic, R.id.title).length() > 0);
        return topic;
    }

    private static Intent openRow(final ListView list, String title) throws Exception {
        final int[] at = {-1};
        // Scans every row on each check and keeps the highest position whose title matches.
        waitUntil("the row " + title, () -> {
            for (int i = 0; i < list.getCount(); i++) {
                at[0] = title.equals(title(list, i)) ? i : at[0];
            }
            return at[0] >= 0;
        });
        // Clicking by position runs the list's item-click handler. The started intent must target
        // ChronicDiseaseActivity and is returned so callers can open the topic more than once.
        list.performItemClick(null, at[0], at[0]);
        Intent intent = nextStarted();
        assertEquals(ChronicDiseaseActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String title(ListView list, int position) {
        return ((GroupInfoActivityVoList) list.getItemAtPosition(position)).getTitle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int position, int id) {
        // Builds a new row view from the adapter, so the row need not be laid out on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static boolean liked(ChronicDiseaseActivity topic) {
        // Liked means the like image was created from the zan_h drawable.
        return shadowOf(((ImageView) topic.findViewById(R.id.zans)).getDrawable()).getCreatedFromResId() == R.drawable.zan_h;
    }
}
