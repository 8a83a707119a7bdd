/*
 * Exercises the disease group screens against the server. DiseaseListActivity lists a group's
 * posts, DiseaseArticleDetailActivity shows one post with likes, replies and sharing, and
 * DiseasePostArticleActivity posts text and pictures. The helpers build the group intent from a
 * groupId, publish a text post and wait for its screen to finish, and find a row by title to
 * return the intent its tap starts. Tests log in first and use nanoTime titles so rows from
 * earlier runs do not match. Results are confirmed by reopening screens and reading what the
 * server sends back.
 */
package com.talvovia.patient.activity.disease;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.DataSetObserver;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.talvovia.patient.R;
import com.talvovia.patient.beans.disease.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class DiseaseForumTest {

    @Test
    public void aGroupListsItsPostsTopFirstAndAPostOpens() throws Exception {
        login(PHONE, PASSWORD);
        // The header shows the group name, which group() builds as G plus the id, so id 1 gives
        // G1.
        final DiseaseListActivity list = list("1").get();
        assertEquals("G1", list.tvHead.getText().toString());
        // At least two rows are needed for row 0, the top post, to be a meaningful check.
        waitUntil("the group's posts", () -> list.lvDisease.getCount() > 1);
        assertEquals("宝宝要去打疫苗类", title(list.lvDisease, 0));
        Intent intent = openRow(list.lvDisease, "退烧药的两个常见误区");
        // The detail intent carries the post's forum id, and the detail page puts that id into the
        // article URL it loads.
        assertEquals(5, intent.getIntExtra("forumId", 0));
        DiseaseArticleDetailActivity detail = open(DiseaseArticleDetailActivity.class, intent);
        assertEquals("李华", detail.tvName.getText().toString());
        assertEquals("http://app.clinic-service.example/svc/DiseaseDetail.aspx?forumId=5", shadowOf(detail.wvArticle).getLastLoadedUrl());
    }

    @Test
    public void aPostIsLikedOnceRepliedToAndShared() throws Exception {
        login(PHONE, PASSWORD);
        String title = "夜咳" + System.nanoTime();
        publish("2", title);
        final DiseaseArticleDetailActivity detail = open(DiseaseArticleDetailActivity.class, openRow(list("2").get().lvDisease, title));
        assertEquals("王明", detail.tvName.getText().toString());
        // A newly published post starts with no likes.
        assertEquals("0", detail.tvRateNum.getText().toString());

        // The first click sends a like, and the count goes from 0 to 1 once the server answers.
        // The second click leaves the box checked, so a like cannot be taken back.
        detail.cbRate.performClick();
        waitUntil("the like", () -> "1".equals(detail.tvRateNum.getText().toString()));
        detail.cbRate.performClick();
        assertTrue(detail.cbRate.isChecked());

        // An empty reply is refused with a toast, and the same dialog is then filled and submitted
        // again.
        Dialog dialog = reply(detail, "");
        assertEquals("请输入评论", lastToast());
        final String text = "睡前少喝水 " + System.nanoTime();
        ((TextView) dialog.findViewById(R.id.etWrite)).setText(text);
        dialog.findViewById(R.id.tvSubmit).performClick();
        waitUntil("the reply", () -> "1".equals(detail.tvCommentNum.getText().toString()));

        detail.tvMore.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // Without the WeChat package installed, the share is refused. Installing it in the shadow
        // package manager lets the second tap go through.
        share.findViewById(R.id.tvWeixin).performClick();
        assertEquals("请先安装微信", lastToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(detail.getPackageManager()).installPackage(wechat);
        share.findViewById(R.id.tvWeixin).performClick();
        Platform.ShareParams shared = ShareSDK.getPlatform(Wechat.NAME).getSharedParams();
        assertEquals(title, shared.get("title"));
        // The shared URL is the loaded article URL with the share flag appended.
        assertEquals(shadowOf(detail.wvArticle).getLastLoadedUrl() + "&isShare=true", shared.get("url"));
        waitUntil("the share result", () -> "分享成功".equals(lastToast()));
        detail.tvMore.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSina).performClick();
        // The Weibo text is the post's body followed by the same share URL.
        assertEquals("一到晚上就咳嗽怎么办？" + shared.get("url"), ShareSDK.getPlatform(SinaWeibo.NAME).getSharedParams().get("text"));

        // A fresh list and detail screen show the like and reply counts from the server. The reply
        // row and the checked like box arrive later, hence the waits.
        final DiseaseArticleDetailActivity reread = open(DiseaseArticleDetailActivity.class, openRow(list("2").get().lvDisease, title));
        assertEquals("1", reread.tvRateNum.getText().toString());
        assertEquals("1", reread.tvCommentNum.getText().toString());
        waitUntil("the reply from the server", () -> reread.lvComment.getCount() == 1
                && text.equals(((TextView) reread.lvComment.getAdapter().getView(0, null, reread.lvComment).findViewById(R.id.tvContent)).getText().toString()));
        waitUntil("the like from the server", reread.cbRate::isChecked);
    }

    @Test
    public void aPostWithFourPicturesShowsFirstInItsGroup() throws Exception {
        login(PHONE, PASSWORD);
        // The controller is kept so the list can later be paused and resumed to read the group
        // again.
        ActivityController<DiseaseListActivity> controller = list("4");
        final DiseaseListActivity list = controller.get();
        // Set on the first data change, so posting starts only after the initial read and does not
        // race it.
        final boolean[] read = {false};
        list.lvDisease.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                read[0] = true;
            }
        });
        waitUntil("the group's first read", () -> read[0]);
        list.ivPublish.performClick();
        final DiseasePostArticleActivity post = open(DiseasePostArticleActivity.class, nextStarted());
        // The post screen's header includes the group name passed on from the list's intent.
        assertEquals("发帖（G4）", post.tvHead.getText().toString());
        final String title = "图文" + System.nanoTime();
        post.etArticleContent.setText("孩子吐了以后怎么补水？");
        post.tvSubmit.performClick();
        // Content without a title is refused with a toast.
        assertEquals("请输入帖子标题！", lastToast());
        post.etArticleTitle.setText(title);
        // An 800x600 PNG in a temp file serves as the picked picture for every slot.
        File png = File.createTempFile("pic", ".png");
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", png);
        ImageView[] pics = {post.ivPic1, post.ivPic2, post.ivPic3, post.ivPic4};
        // Slot 2 is hidden at first. The loop checks that each slot is visible before clicking it,
        // so each pick must reveal the next slot.
        assertEquals(View.GONE, post.ivPic2.getVisibility());
        for (ImageView pic : pics) {
            assertEquals(View.VISIBLE, pic.getVisibility());
            pic.performClick();
            // Each click starts a GET_CONTENT picker. Returning the PNG's file URI as the result
            // fills that slot.
            ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        }
        post.tvSubmit.performClick();
        waitUntil("the post to be sent", post::isFinishing);
        assertEquals("发帖成功！", lastToast());

        // Pausing and resuming makes the list read the group again, with the new post expected as
        // row 0.
        controller.pause().resume();
        waitUntil("the new post first", () -> list.lvDisease.getCount() > 0 && title.equals(title(list.lvDisease, 0)));
        DiseaseArticleDetailActivity detail = open(DiseaseArticleDetailActivity.class, openRow(list.lvDisease, title));
        try (InputStream in = new URL(shadowOf(detail.wvArticle).getLastLoadedUrl()).openStream()) {
            // Splitting the article HTML on <img  gives one more part than there are images, so 5
            // parts means 4 images.
            assertEquals(5, new String(in.readAllBytes(), StandardCharsets.UTF_8).split("<img ").length);
        }
    }

    @Test
    public void postingIsRefusedForTooLittleTextAndWhenTheServerRefuses() throws Exception {
        login(PHONE, PASSWORD);
        // Group 99 is unknown to the server, so the local checks can pass while the server refuses
        // the post.
        final DiseasePostArticleActivity post = open(DiseasePostArticleActivity.class, group(DiseasePostArticleActivity.class, "99"));
        post.etArticleTitle.setText("没有这个组");
        post.tvSubmit.performClick();
        assertEquals("请输入帖子内容！", lastToast());
        // Four characters trip the minimum-length check; the next text is long enough to reach the
        // server.
        post.etArticleContent.setText("四个字啊");
        post.tvSubmit.performClick();
        assertEquals("帖子内容不能少于5个字！", lastToast());
        post.etArticleContent.setText("这个小组并不存在");
        post.tvSubmit.performClick();
        waitUntil("the server's refusal", () -> "发帖失败，请稍后重试！".equals(lastToast()));
        // A refused post keeps the screen open.
        assertFalse(post.isFinishing());
    }

    @Test
    public void aPostTheServerLacksShowsItsRefusals() throws Exception {
        login(PHONE, PASSWORD);
        // Starts the toast count at zero, so each refusal is detected by the count rising by one.
        ShadowToast.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiseaseArticleDetailActivity.class)
                .putExtra("forumId", 99999).putExtra("praiseCount", "0").putExtra("commentCount", "0");
        final DiseaseArticleDetailActivity detail = open(DiseaseArticleDetailActivity.class, intent);
        final String none = detail.getString(R.string.network_no_relevant_information);
        // On open, both the replies and the like status are refused, which gives two toasts.
        waitUntil("replies and like status refused", () -> ShadowToast.shownToastCount() == 2);
        assertEquals(none, lastToast());

        detail.cbRate.performClick();
        waitUntil("the like refused", () -> ShadowToast.shownToastCount() == 3);
        assertEquals("点赞失败，请稍后重试！", lastToast());
        // A refused like leaves the box unchecked and the count at 0.
        assertFalse(detail.cbRate.isChecked());
        assertEquals("0", detail.tvRateNum.getText().toString());

        reply(detail, "有人吗");
        waitUntil("the reply refused", () -> ShadowToast.shownToastCount() == 4);
        assertEquals(none, lastToast());
        assertEquals("0", detail.tvCommentNum.getText().toString());
    }

    private static Intent group(Class<?> screen, String groupId) {
        // The group name is G plus the id, which the list and post headers show.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("groupId", groupId).putExtra("groupName", "G" + groupId);
    }

    private static ActivityController<DiseaseListActivity> list(String groupId) {
        // setup() takes the activity through create, start and resume before the controller is
        // returned.
        return Robolectric.buildActivity(DiseaseListActivity.class, group(DiseaseListActivity.class, groupId)).setup();
    }

    /**
     * Posts a text-only entry with a fixed body and waits until the post screen is finishing, so
     * the post exists when the caller reads the list.
     */
    private static void publish(String groupId, String title) throws Exception {
        final DiseasePostArticleActivity post = open(DiseasePostArticleActivity.class, group(DiseasePostArticleActivity.class, groupId));
        post.etArticleTitle.setText(title);
        post.etArticleContent.setText("一到晚上就咳嗽怎么办？");
        post.tvSubmit.performClick();
        waitUntil("the post to be sent", post::isFinishing);
    }

    private static String title(ListView list, int position) {
        return ((Article) list.getItemAtPosition(position)).getTitle();
    }

    /** Clicks the row with this title once it shows; returns what the click started. */
    private static Intent openRow(final ListView list, String title) throws Exception {
        // Holds the index found inside the lambda; it stays -1 until a row's title matches.
        final int[] at = {-1};
        waitUntil("the row " + title, () -> {
            for (int i = 0; i < list.getCount(); i++) {
                // If several rows match, the last one wins.
                at[0] = title.equals(title(list, i)) ? i : at[0];
            }
            return at[0] >= 0;
        });
        // Builds the row's view and passes it along with the index as both the position and the
        // id.
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
        Intent intent = nextStarted();
        assertEquals(DiseaseArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Opens the reply dialog, submits the given text and returns the dialog so a caller can fill
     * it again.
     */
    private static Dialog reply(DiseaseArticleDetailActivity detail, String text) {
        detail.tvWrite.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etWrite)).setText(text);
        dialog.findViewById(R.id.tvSubmit).performClick();
        return dialog;
    }
}
