/*
 * Checks InformationActivity: the article page URL, its paged comment list, writing a comment and
 * sharing to five platforms. article() opens the screen with the extras Home passes. settle()
 * reads OkHttpUtils' private OkHttp client by reflection and waits until its dispatcher has no
 * running or queued calls; the other home tests use it before reopening a screen. A written
 * comment appears in the list at once, and a reopen after settle() confirms the server kept it.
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

import com.talvovia.patient.R;
import com.talvovia.patient.beans.home.Comment;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {
    /**
     * Article page URL for blog 5; the share link is this URL plus the share flag.
     */
    private static final String PAGE = "http://app.medsite.example/api/BlogDetail.aspx?blogId=5";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the article as Home does: its id, title, image name and text. */
    private InformationActivity article(String blogId, String title) {
        return open(InformationActivity.class, new Intent(app, InformationActivity.class).putExtra("blogId", blogId)
                .putExtra("title", title).putExtra("imageUrl", "home_info").putExtra("content", "常备退烧药"));
    }

    private static Comment row(ListAdapter rows, int i) {
        return (Comment) rows.getItem(i);
    }

    /** Waits until the app's calls to the server are answered. */
    static void settle() throws Exception {
        // The client field is private, so it is read by reflection; if the field were renamed,
        // getDeclaredField would throw NoSuchFieldException.
        Field f = OkHttpUtils.class.getDeclaredField("client");
        f.setAccessible(true);
        final Dispatcher calls = ((OkHttpClient) f.get(OkHttpUtils.getInstance())).dispatcher();
        // Both lists being empty means every call made so far has ended. Calls started later are
        // not waited on.
        waitUntil("the calls made", () -> calls.runningCalls().isEmpty() && calls.queuedCalls().isEmpty());
    }

    @Test
    public void theArticleItsCommentsAndMyNewComment() throws Exception {
        login(PHONE, PASSWORD);
        InformationActivity screen = article("5", "家庭小药箱怎么备");
        assertEquals(PAGE, shadowOf(screen.wvCommon).getLastLoadedUrl());
        final ListAdapter rows = screen.lvComment.getAdapter();
        // The first page holds 10 comments, newest first, so row 0 is the eleventh of 11.
        waitUntil("the comments", () -> rows.getCount() == 10);
        assertEquals("第11条留言", row(rows, 0).getContent());
        screen.tvWrite.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请输入评论", lastToast());
        String text = "补液盐要按说明冲调" + System.nanoTime();
        ((EditText) dialog.findViewById(R.id.etWrite)).setText(text);
        dialog.findViewById(R.id.tvSubmit).performClick();
        assertEquals(text, row(rows, 0).getContent());
        // Waits for the posting call to end before reopening, so the reread includes the new
        // comment.
        settle();
        final ListAdapter again = article("5", "家庭小药箱怎么备").lvComment.getAdapter();
        waitUntil("the comments", () -> again.getCount() > 0);
        assertEquals(text, row(again, 0).getContent());
        assertEquals("王明", row(again, 0).getUserName());
    }

    @Test
    public void moreCommentsArePagedInAndAnUnknownArticleHasNone() throws Exception {
        login(PHONE, PASSWORD);
        InformationActivity screen = article("5", "家庭小药箱怎么备");
        final ListAdapter rows = screen.lvComment.getAdapter();
        waitUntil("the first page", () -> rows.getCount() == 10);
        String last = row(rows, 9).getContent();
        // Calls the load-more handler directly. The next page is appended, so row 9 is unchanged
        // and the last row is the oldest comment.
        screen.onLoadMore(screen.refreshLayout);
        waitUntil("the next page", () -> rows.getCount() > 10);
        assertEquals(last, row(rows, 9).getContent());
        assertEquals("第1条留言", row(rows, rows.getCount() - 1).getContent());
        // Blog 999 has no data on the server, which brings up the no-information toast.
        article("999", "无");
        waitUntil("the message", () -> app.getString(R.string.network_no_relevant_information).equals(lastToast()));
    }

    @Test
    public void eachPlatformIsHandedTheTitleTextAndLinkAndWeChatMustBeInstalled() throws Exception {
        // nanoTime in the title lets the checks tell this share's params from an earlier one.
        String title = "家庭小药箱怎么备" + System.nanoTime();
        InformationActivity screen = article("5", title);
        screen.tvMore.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvWeixin).performClick();
        assertEquals("请先安装微信", lastToast());
        Platform.ShareParams before = ShareSDK.getPlatform(Wechat.NAME).getSharedParams();
        // With WeChat missing, nothing is handed over, so the params are either absent or left
        // from an earlier share.
        assertTrue(before == null || !title.equals(before.get("title")));
        for (String pkg : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // The buttons and platform names are parallel arrays: pass i taps buttons[i] and reads the
        // params of names[i].
        int[] buttons = {R.id.tvFriend, R.id.tvWeixin, R.id.tvQqfriend, R.id.tvQqzone, R.id.tvSina};
        String[] names = {WechatMoments.NAME, Wechat.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME};
        String link = PAGE + "&isShare=true";
        for (int i = 0; i < buttons.length; i++) {
            screen.tvMore.performClick();
            ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();
            waitUntil("the share to be reported", () -> "分享成功".equals(lastToast()));
            Platform.ShareParams shared = ShareSDK.getPlatform(names[i]).getSharedParams();
            // The first four platforms get the title, text, image and link. The two WeChat ones
            // take the link as url and the two QQ ones as titleUrl, while Weibo gets the text with
            // the link appended.
            if (i < 4) {
                assertEquals(title, shared.get("title"));
                assertEquals("常备退烧药", shared.get("text"));
                assertEquals("http://img.medsite.example/api/image/Icon/IconDoctor.png", shared.get("imageUrl"));
                assertEquals(link, shared.get(i < 2 ? "url" : "titleUrl"));
            } else {
                assertEquals("常备退烧药" + link, shared.get("text"));
            }
            // Clears the toasts so the next pass's wait sees only its own success toast.
            ShadowToast.reset();
        }
    }
}
