/*
 * Checks the older blog screens against a server: following a doctor from his page, a post with
 * its comments on three detail screens, sending a comment, and the searchable lists of followed
 * doctors and collected activities. newDoctor registers a fresh doctor and stores his id before
 * any screen opens, so each test acts as a doctor with no follows or collections. page, list and
 * search open a screen or type a query, then wait for the list adapter and, where given, an exact
 * row count. row renders one adapter row to read a text view from it, and clickRow clicks a row
 * and checks which screen it started.
 */
package com.talvovia.activity.doctor_blog;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovia.activity.about_me.BLogActivity;
import com.talvovia.activity.about_me.MyFollowActivity;
import com.talvovia.activity.about_me.UpdatePassword;
import com.talvovia.activity.about_me.WeiBopingLu;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.patient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


/** The older UI's blog screens and my lists: a doctor's page and following, a post, commenting, my followed doctors and collected activities. */
@RunWith(RobolectricTestRunner.class)
public class OldBlogScreensTest {
    /**
     * The texts that the server's posts begin with: BLOG1 is looked for in the blog screen's log,
     * and BLOG3 at the top of post 3.
     */
    private static final String BLOG1 = "夏季是儿童腹泻高发期。";
    private static final String BLOG3 = "宝宝发烧时先测体温";

    /** Logs a new doctor in as the older UI stores him; returns his id. */
    private static String newDoctor() throws Exception {
        // The phone number is 16 followed by nanoTime's remainder, zero-padded to nine digits, so
        // a remainder of 42 gives 16000000042.
        int id = register(String.format("16%09d", System.nanoTime() % 1000000000L), "pw").getInt("doctorId");
        new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "users").getEditor().putInt("userid", id).commit();
        return "" + id;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searching from the decor view finds ids anywhere in the window.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String row(ListView list, int position, int id) {
        // The adapter builds a new view with no convertView, so the row is read as freshly
        // rendered rather than from what is on screen.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    private static Intent clickRow(ListView list, int position, Class<?> opens) throws Exception {
        list.performItemClick(null, position, position);
        Intent next = nextStarted();
        assertEquals(opens.getName(), next.getComponent().getClassName());
        return next;
    }

    private static WeiBoInfo page(String doctorId) throws Exception {
        // The doctor id goes in as an int extra, with BlogId 0.
        final WeiBoInfo page = open(WeiBoInfo.class, new Intent().putExtra("id", Integer.parseInt(doctorId)).putExtra("BlogId", 0));
        waitUntil("the doctor's page", () -> ((ListView) page.findViewById(R.id.techan_xListView)).getAdapter() != null);
        return page;
    }

    private static int icon(Activity page) {
        // Reads which drawable resource the follow icon was created from, through the drawable's
        // shadow.
        return shadowOf(((ImageView) page.findViewById(R.id.detail2_guanzhu)).getDrawable()).getCreatedFromResId();
    }

    private static ListView list(Activity screen, int id, final int rows) throws Exception {
        final ListView list = (ListView) screen.findViewById(id);
        // A negative row count waits only for the adapter, so -1 suits a comment list of unknown
        // length.
        waitUntil(rows + " rows", () -> list.getAdapter() != null && (rows < 0 || list.getCount() == rows));
        return list;
    }

    /** Searches for value and waits for that many rows. */
    private static void search(Activity screen, String value, ListView list, int rows) throws Exception {
        type(screen, R.id.login_tel_number, value);
        click(screen, R.id.collection_sossuo);
        // Waiting for the expected count also covers the empty search, which keeps the current
        // rows.
        list(screen, list.getId(), rows);
    }

    @Test
    public void followingADoctorShowsOnHisNextOpenAndInMyFollowedDoctorsAndUnfollowingUndoesIt() throws Exception {
        newDoctor();
        WeiBoInfo page = page("3");
        assertEquals("张丽", text(page, R.id.blog_name));
        // Before any follow, the icon is guanzhu_yi.
        assertEquals(R.drawable.guanzhu_yi, icon(page));
        int fans = Integer.parseInt(text(page, R.id.fensi));
        // The loop follows and then unfollows; after each toast the page is reopened, and the
        // icon, the fan count and my followed list must agree, so with 5 fans the count reads 6
        // after following and 5 again after unfollowing.
        for (String done : new String[]{"关注成功", "取消成功"}) {
            click(page, R.id.detail2_guanzhu);
            waitUntil(done, () -> done.equals(lastToast()));
            page = page("3");
            boolean on = done.equals("关注成功");
            assertEquals(on ? R.drawable.guanzhu : R.drawable.guanzhu_yi, icon(page));
            assertEquals(fans + (on ? 1 : 0), Integer.parseInt(text(page, R.id.fensi)));
            ListView mine = list(open(MyFollowActivity.class), R.id.follow_listview, on ? 1 : 0);
            if (on) assertEquals("张丽", row(mine, 0, R.id.follow_name));
        }
    }

    @Test
    public void followingMyselfIsRefusedWithTheServersMessage() throws Exception {
        // Following one's own page is refused, and the icon stays unfollowed.
        WeiBoInfo page = page(newDoctor());
        click(page, R.id.detail2_guanzhu);
        waitUntil("the refusal", () -> "不能关注自己".equals(lastToast()));
        assertEquals(R.drawable.guanzhu_yi, icon(page));
    }

    @Test
    public void theDoctorsIFollowAreListedAndSearchedAndOpenTheirBlogAndAnEmptySearchIsRefused() throws Exception {
        String me = newDoctor();
        // Doctors 1 and 2 are followed directly through the server, and the list must show them in
        // that order.
        call("Doctor/Doctor.asmx/DoctorRateDoctor", "doctorId", me, "beRateDoctorId", "1");
        call("Doctor/Doctor.asmx/DoctorRateDoctor", "doctorId", me, "beRateDoctorId", "2");
        MyFollowActivity mine = open(MyFollowActivity.class);
        ListView list = list(mine, R.id.follow_listview, 2);
        assertEquals("王明", row(list, 0, R.id.follow_name));
        assertEquals("李华", row(list, 1, R.id.follow_name));
        // An empty search keeps both rows and shows the refusal toast.
        search(mine, "", list, 2);
        assertEquals("亲，搜搜内容不可以为空哦！", lastToast());
        search(mine, "李", list, 1);
        assertEquals("李华", row(list, 0, R.id.follow_name));
        // Searching part of a name leaves one row, and clicking it opens the blog of doctor 2.
        assertEquals(2, clickRow(list, 0, WeiBoInfo.class).getIntExtra("id", 0));
    }

    @Test
    public void aPostAndItsNewestCommentShowOnEachDetailScreenAndTheLegacyOnesFollowTheDoctor() throws Exception {
        final String said = "第一条 100% 有用 " + System.nanoTime();
        // Doctor 2 comments on post 3 before any screen opens, so the comment is the newest and is
        // expected at row 0 on each detail screen; nanoTime keeps it unique.
        call("Doctor/Doctor.asmx/DoctorCommentBlog", "doctorId", "2", "doctorBlogId", "3", "content", said);
        String me = newDoctor();
        WeiboDoctorPopularity post = open(WeiboDoctorPopularity.class, new Intent().putExtra("BlogId", 3).putExtra("id", 0));
        // Any number of rows is accepted, since the comment count is not fixed.
        ListView comments = list(post, R.id.blog_detail2, -1);
        assertTrue(text(post, R.id.doctor_shanchan_lingyu2).startsWith(BLOG3));
        assertEquals(View.VISIBLE, post.findViewById(R.id.linear_image).getVisibility());
        assertEquals(said, row(comments, 0, R.id.doctor_content));
        assertEquals("李华", row(comments, 0, R.id.doatcor_name));
        // The comment count shown here must read the same on both other detail screens.
        String count = text(post, R.id.blog_pinglun);

        // The two other detail screens take the doctor and post ids as strings, under extra names
        // different from those WeiboDoctorPopularity uses.
        Activity[] legacy = {open(DoctorBlogDetailActivity.class, new Intent().putExtra("doctorId", "2").putExtra("doctorblogId", "3")),
                open(DoctorBlogDetail2Activity.class, new Intent().putExtra("doctorId", "2").putExtra("doctorblogId", "3"))};
        // Parallel arrays: entry i holds the list, post text and follow button ids of screen i.
        int[] lists = {R.id.blog_detail, R.id.blog_detail2}, texts = {R.id.doctor_shanchan_lingyu22, R.id.doctor_shanchan_lingyu2},
                follow = {R.id.detail_guanzhu, R.id.detail2_guanzhu};
        for (int i = 0; i < 2; i++) {
            final Activity screen = legacy[i];
            final ListView list = (ListView) screen.findViewById(lists[i]);
            waitUntil("the post and comments", () -> list.getCount() > 0 && "李华".equals(text(screen, R.id.doctor_name)));
            assertTrue(text(screen, texts[i]).startsWith(BLOG3));
            assertEquals(said, row(list, 0, R.id.doctor_deatil_neirong));
            assertEquals(count, text(screen, R.id.blog_pinglun));
            // The toast record is cleared so that the second screen's follow must produce its own
            // success toast instead of matching the first one's.
            ShadowToast.reset();
            click(screen, follow[i]);
            waitUntil("the follow", () -> "关注成功".equals(lastToast()));
        }
        // Both follows target the post's author, so the server's followed list for me must start
        // with that doctor.
        assertEquals("李华", call("Doctor/Doctor.asmx/GetDoctorRateDoctorList", "doctorId", me, "page", "1", "count", "10")
                .getJSONArray("Content").getJSONObject(0).getString("doctorName"));
        open(BLogActivity.class);
        // BLogActivity is checked only through what it logs under the tag wwwww, whose first entry
        // must include BLOG1.
        waitUntil("the logged post", () -> !ShadowLog.getLogsForTag("wwwww").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("wwwww").get(0).msg.contains(BLOG1));
    }

    @Test
    public void aCommentSentFromAPostShowsUnderItOnReturnAndAnEmptyOneIsRefused() throws Exception {
        newDoctor();
        // Built through a controller kept in hand so that the post can be paused and resumed after
        // the comment is written.
        ActivityController<WeiboDoctorPopularity> post = Robolectric.buildActivity(WeiboDoctorPopularity.class,
                new Intent().putExtra("BlogId", 2).putExtra("id", 0)).setup();
        final ListView comments = list(post.get(), R.id.blog_detail2, -1);
        click(post.get(), R.id.doctor_jianto);
        WeiBopingLu write = open(WeiBopingLu.class, nextStarted());
        click(write, R.id.house_collect_back);
        // Sending with an empty field gives the empty-comment toast.
        assertEquals("评论内容不能为空!", lastToast());
        final String said = "说得对 " + System.nanoTime();
        type(write, R.id.edtext_pl, said);
        click(write, R.id.house_collect_back);
        waitUntil("the comment sent", () -> "评论发表成功!".equals(lastToast()));
        // The field is cleared after a successful send.
        assertEquals("", text(write, R.id.edtext_pl));
        // The test expects resuming the post screen to reload its comments, with the new comment
        // at row 0.
        post.pause().resume();
        waitUntil("the comment under the post", () -> said.equals(row(comments, 0, R.id.doctor_content)));
    }

    @Test
    public void theActivitiesICollectedAreListedAndSearchedAndOpenTheActivityAndAnEmptySearchIsRefused() throws Exception {
        String me = newDoctor();
        // Activities 1 and 3 are collected through the server, and UpdatePassword lists them.
        call("Doctor/Doctor.asmx/DoctorMarkActivity", "doctorId", me, "activityId", "1");
        call("Doctor/Doctor.asmx/DoctorMarkActivity", "doctorId", me, "activityId", "3");
        UpdatePassword mine = open(UpdatePassword.class);
        ListView list = list(mine, R.id.collection_listview, 2);
        assertEquals("新生儿护理讲座", row(list, 0, R.id.doatcor_name));
        assertEquals("小苹果在线咨询时间", row(list, 1, R.id.doatcor_name));
        search(mine, "", list, 2);
        assertEquals("亲。搜搜内容不可以为空哦!", lastToast());
        search(mine, "咨询", list, 1);
        assertEquals("小苹果在线咨询时间", row(list, 0, R.id.doatcor_name));
        // The one remaining row is activity 1, passed on as ActivityId.
        assertEquals(1, clickRow(list, 0, DoctorTheLineInfo.class).getIntExtra("ActivityId", 0));
    }
}
