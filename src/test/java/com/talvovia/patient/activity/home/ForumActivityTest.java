/*
 * Checks ForumActivity against the server. opened() starts the post with the extras Home passes,
 * waits for the author and replies, then lets server calls end. The test likes the post from one
 * screen and sees a second, older screen's like refused. It then adds a reply and reopens to find
 * the like, both counts and the reply at the end of the list. Last, it shares to QQ once that
 * package is installed. The nanoTime title keeps the share check specific to this run.
 */
package com.talvovia.patient.activity.home;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.talvovia.patient.R;
import com.talvovia.patient.beans.home.Comment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

@RunWith(RobolectricTestRunner.class)
public class ForumActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the post as Home does: its id (as blogId), title, image name and text; waits for its header. */
    private ForumActivity opened(String title) throws Exception {
        Intent intent = new Intent(app, ForumActivity.class).putExtra("blogId", "5").putExtra("title", title)
                .putExtra("imageUrl", "home_forum").putExtra("content", "不要两种退烧药交替使用");
        final ForumActivity screen = open(ForumActivity.class, intent);
        // Both the author name and at least one reply must arrive before the screen is used.
        // settle() then lets the remaining calls end.
        waitUntil("the post", () -> "李华".equals(screen.tvName.getText().toString()) && screen.lvComment.getAdapter().getCount() > 0);
        InformationActivityTest.settle();
        return screen;
    }

    private static int num(TextView view) {
        // Reads a counter label as an int; parseInt throws if the label is not a number.
        return Integer.parseInt(view.getText().toString());
    }

    @Test
    public void thePostItsRepliesOneLikeMyReplyAndSharingIt() throws Exception {
        login("13800000002", "abc123");
        String title = "退烧药的两个常见误区" + System.nanoTime();
        final ForumActivity screen = opened(title);
        assertEquals("http://app.clinic-app.example/portal/DiseaseDetail.aspx?forumId=5", shadowOf(screen.wvArticle).getLastLoadedUrl());
        assertEquals("学习了，谢谢医生。", ((Comment) screen.lvComment.getAdapter().getItem(0)).getContent());
        final int likes = num(screen.tvRateNum), replies = num(screen.tvCommentNum);
        assertFalse(screen.cbRate.isChecked());
        // A second screen opened before the like still shows the box unchecked. Its later click
        // sends a second like for the same user, which the server refuses.
        final ForumActivity other = opened(title);
        screen.cbRate.performClick();
        waitUntil("the like", () -> num(screen.tvRateNum) == likes + 1);
        other.cbRate.performClick();
        waitUntil("the refusal", () -> "点赞失败，请稍后重试！".equals(lastToast()));
        assertFalse(other.cbRate.isChecked());
        // The refused screen keeps its old count.
        assertEquals(likes, num(other.tvRateNum));

        screen.tvWrite.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请输入评论", lastToast());
        String text = "睡前别吃太饱" + System.nanoTime();
        ((EditText) dialog.findViewById(R.id.etWrite)).setText(text);
        dialog.findViewById(R.id.tvSubmit).performClick();
        // The new reply is placed at row 0 at once, while the counter only rises after the server
        // answers.
        assertEquals(text, ((Comment) screen.lvComment.getAdapter().getItem(0)).getContent());
        waitUntil("the reply counted", () -> num(screen.tvCommentNum) == replies + 1);

        final ForumActivity again = opened(title);
        waitUntil("my like", () -> again.cbRate.isChecked());
        assertEquals(likes + 1, num(again.tvRateNum));
        assertEquals(replies + 1, num(again.tvCommentNum));
        ListAdapter rows = again.lvComment.getAdapter();
        // After a reread, the server lists this reply last, the opposite of where it was placed
        // locally.
        Comment mine = (Comment) rows.getItem(rows.getCount() - 1);
        assertEquals(text, mine.getContent());
        assertEquals("李华", mine.getUserName());
        again.cbRate.performClick();
        // Clicking again leaves the like in place.
        assertTrue(again.cbRate.isChecked());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing the QQ package in the shadow package manager lets the share go through.
        shadowOf(app.getPackageManager()).installPackage(qq);
        again.tvMore.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvQqfriend).performClick();
        waitUntil("the share to be reported", () -> "分享成功".equals(lastToast()));
        Platform.ShareParams shared = ShareSDK.getPlatform(QQ.NAME).getSharedParams();
        assertEquals(title, shared.get("title"));
        // QQ takes the link as titleUrl: the article URL with the share flag.
        assertEquals("http://app.clinic-app.example/portal/DiseaseDetail.aspx?forumId=5&isShare=true", shared.get("titleUrl"));
    }
}
