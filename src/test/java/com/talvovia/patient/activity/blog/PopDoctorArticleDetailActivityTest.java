/*
 * Drives the article detail screen under Robolectric against the server's data. post() opens the
 * screen with a BlogContentDetail extra and waits for comments, and comment() reads one text out
 * of a rendered comment row. The tests check the loaded page URL, comment writing, the list on a
 * later read, the Weibo share text and the message for an unknown post. Comments are tied to the
 * logged-in account, so login comes before post().
 */
package com.talvovia.patient.activity.blog;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.talvovia.patient.R;
import com.talvovia.patient.beans.blog.BlogContentDetail;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PopDoctorArticleDetailActivityTest {
    /**
     * Base of the article page URL: the blog id is appended to it, so post 1 loads PAGE + 1.
     */
    private static final String PAGE = "http://www.clinic.example/app/BlogDetail.aspx?blogId=";

    /**
     * Opens the screen for the given blog id with a fixed title, the body 正文 and a date. It
     * returns only once the comment list has a row, so callers can read rows at once.
     */
    private PopDoctorArticleDetailActivity post(int blogId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopDoctorArticleDetailActivity.class)
                .putExtra("blogContentDetail", new BlogContentDetail(blogId, "儿童腹泻应该这样预防", "正文", 0, "2016-04-01"));
        final PopDoctorArticleDetailActivity page = open(PopDoctorArticleDetailActivity.class, intent);
        waitUntil("the comments", () -> page.lvComment.getCount() > 0);
        return page;
    }

    /**
     * Builds a fresh row view for the position through the adapter and reads the text of the view
     * with this id. In these tests, position 0 holds the newest comment.
     */
    private static String comment(PopDoctorArticleDetailActivity page, int position, int id) {
        return ((TextView) page.lvComment.getAdapter().getView(position, null, page.lvComment).findViewById(id)).getText().toString();
    }

    @Test
    public void aPostShowsItsPageAndCommentsTakesACommentAndIsShared() throws Exception {
        login(PHONE, PASSWORD);
        PopDoctorArticleDetailActivity page = post(1);
        assertEquals(PAGE + 1, shadowOf(page.wvCommon).getLastLoadedUrl());
        int comments = page.lvComment.getCount();
        assertTrue(comments >= 2);

        page.tvWrite.performClick();
        Dialog write = ShadowDialog.getLatestDialog();
        write.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请输入评论", lastToast());
        // nanoTime makes the text unique to this run, so the later read can tell this comment from
        // ones left on the server.
        String text = "写得好 100% +1 " + System.nanoTime();
        ((TextView) write.findViewById(R.id.etWrite)).setText(text);
        write.findViewById(R.id.tvSubmit).performClick();
        // The dialog closes and the comment is placed at row 0 at once, before the server is read
        // again.
        assertFalse(write.isShowing());
        assertEquals(text, comment(page, 0, R.id.tvContent));

        final PopDoctorArticleDetailActivity[] again = {null};
        // Reopens post 1 until the server's list starts with this comment. The array hands the
        // last screen opened inside the lambda back out.
        waitUntil("the comment on the next read", () -> text.equals(comment(again[0] = post(1), 0, R.id.tvContent)));
        page = again[0];
        // The reread list has one more row, capped at 10. With 3 earlier comments it shows 4; with
        // 10 it still shows 10.
        assertEquals(Math.min(comments + 1, 10), page.lvComment.getCount());
        assertEquals("王明", comment(page, 0, R.id.tvName));

        page.tvMore.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSina).performClick();
        waitUntil("the share to finish", () -> "分享成功".equals(lastToast()));
        // The Weibo text is the body followed by the page URL with the share flag: 正文 + PAGE +
        // 1&isShare=true.
        assertEquals("正文" + PAGE + "1&isShare=true", ShareSDK.getPlatform(SinaWeibo.NAME).getSharedParams().get("text"));
    }

    @Test
    public void aPostTheServerDoesNotKnowShowsItsMessage() throws Exception {
        // Id 999999 is one the server has no post for. The test expects the no-information toast
        // and no comment rows.
        final PopDoctorArticleDetailActivity page = open(PopDoctorArticleDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), PopDoctorArticleDetailActivity.class)
                .putExtra("blogContentDetail", new BlogContentDetail(999999, "", "", 0, "")));
        waitUntil("the message", () -> page.getString(R.string.network_no_relevant_information).equals(lastToast()));
        assertEquals(0, page.lvComment.getCount());
    }
}
