/*
 * Tests the doctor-circle tab (index 1 of the older main screen) with its three sub-tabs, which
 * hold doctors, my posts and offline activities, and the screens they open, against the live
 * service and the data it already holds. tab() sets the acting doctor, builds MainActivity,
 * switches to the circle and one sub-tab, and stores main, circle and page in fields; corner() and
 * later assertions read those fields, so tab() must run first in every test. clickRow() and
 * corner() check which activity a click started before the test goes on.
 */
package com.talvovia.fragment;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovia.activity.about_me.SendMicroblogging;
import com.talvovia.activity.ask_doctor.ShearMyDoctor;
import com.talvovia.activity.ask_doctor.SherarchActivity;
import com.talvovia.activity.doctor_blog.DoctorTheLineInfo;
import com.talvovia.activity.doctor_blog.WeiBoInfo;
import com.talvovia.activity.doctor_blog.WeiboDoctorPopularity;
import com.talvovia.activity.main.MainActivity;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.vo.Blogss;
import com.talvovia.fragment.doctor_blog.DoctorBlogZaiXianFragment;
import com.talvovia.patient.ArticleDetailActivity;
import com.talvovia.patient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The older UI's doctor-circle tab: its doctors, my posts, publishing, offline activities and the corner searches. */
@RunWith(RobolectricTestRunner.class)
public class OldDoctorCircleTest {
    /**
     * Set by tab() and kept so a test can pause and resume the same main screen.
     */
    private ActivityController<MainActivity> main;
    /**
     * Set by tab(); corner() clicks the corner button inside its view.
     */
    private DoctorBlogFragment circle;
    /**
     * The current sub-tab's view, assigned inside tab()'s wait once it exists; header texts are
     * read from it.
     */
    private View page;

    private static String newDoctor(String name) throws Exception {
        // The phone is "15" plus nine zero-padded digits of nanoTime, eleven characters; e.g.
        // 4567890123 % 10^9 gives "15567890123". The profile then gets a name so it can appear in
        // headers.
        String id = "" + register(String.format("15%09d", System.nanoTime() % 1000000000L), "pw").getInt("doctorId");
        call("Doctor/Doctor.asmx/DoctorProfileComplete", "doctorId", id, "doctorName", name);
        return id;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int position, int id) {
        // Builds the row's view straight from the adapter, so it also works for positions that are
        // not laid out.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    /** As doctor me, opens the older main screen, its doctor-circle tab and there the sub-tab; returns its list once filled. */
    private ListView tab(String me, final int tab) throws Exception {
        // The stored id makes MainActivity act as doctor me.
        new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "users").getEditor().putInt("userid", Integer.parseInt(me)).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.main_tabs)).getChildAt(1).performClick();
        // Idling the main looper runs the work the tab click posted, so main_content holds the
        // circle fragment when it is looked up next.
        shadowOf(Looper.getMainLooper()).idle();
        circle = (DoctorBlogFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main_content);
        // The sub-tab index picks the header to click: 0 for doctors, 1 for my posts, 2 for
        // offline activities, matching how the tests use it.
        circle.getView().findViewById(new int[]{R.id.doctor_blog_ren_qi, R.id.doctor_blog_xian, R.id.doctor_blog_xian_xia}[tab]).performClick();
        // The pager's adapter supplies the fragment at the same index, whose view may not exist
        // yet; the wait polls until it does and its list has an adapter.
        final Fragment sub = ((FragmentPagerAdapter) ((ViewPager) circle.getView().findViewById(R.id.doctor_view_pager_main)).getAdapter()).getItem(tab);
        waitUntil("the sub-tab's list", () -> (page = sub.getView()) != null
                && ((ListView) page.findViewById(R.id.techan_xListView)).getAdapter() != null);
        return (ListView) page.findViewById(R.id.techan_xListView);
    }

    /** What the corner button opens, opened. */
    private <T extends Activity> T corner(Class<T> cls) throws Exception {
        circle.getView().findViewById(R.id.detail2_guanzhu).performClick();
        Intent next = nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    private static Intent clickRow(ListView list, int position, Class<?> opens) throws Exception {
        // No row view is passed, and the position is also used as the row id.
        list.performItemClick(null, position, position);
        Intent next = nextStarted();
        assertEquals(opens.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void theDoctorsOpenTheirBlogWhosePostShowsItsCommentsAndLeadsToCommenting() throws Exception {
        String said = "说得好 100% " + System.nanoTime();
        // A uniquely marked comment on post 3 is added before the screen loads; the article screen
        // must later show it first.
        call("Doctor/Doctor.asmx/DoctorCommentBlog", "doctorId", "1", "doctorBlogId", "3", "content", said);
        ListView doctors = tab("1", 0);
        assertEquals("李华", row(doctors, 0, R.id.doatcor_name));
        assertEquals("张丽", row(doctors, 1, R.id.doatcor_name));
        Intent next = clickRow(doctors, 0, WeiBoInfo.class);
        // The first doctor row opens blog id 2, the blog of the doctor whose name the header then
        // shows.
        assertEquals(2, next.getIntExtra("id", 0));
        WeiBoInfo blog = open(WeiBoInfo.class, next);
        final ListView posts = (ListView) blog.findViewById(R.id.techan_xListView);
        waitUntil("the doctor's posts", () -> posts.getAdapter() != null);
        assertEquals("李华", text(posts.getRootView(), R.id.blog_name));
        // Scans rows until it finds post 3, wherever the list places it.
        int post = 0;
        while (((Blogss) posts.getAdapter().getItem(post)).getDoctorBlogId() != 3) post++;
        ArticleDetailActivity article = open(ArticleDetailActivity.class, clickRow(posts, post, ArticleDetailActivity.class));
        final ListView comments = (ListView) article.findViewById(R.id.lvComment);
        waitUntil("the comments", () -> comments.getAdapter() != null);
        assertEquals(said, row(comments, 0, R.id.doctor_content));
        article.findViewById(R.id.ivComment).performClick();
        // The comment button starts the commenting screen with the post's id.
        assertEquals(3, nextStarted().getIntExtra("doctorBlogId", 0));
    }

    @Test
    public void searchingTheDoctorsFindsThemAndOneOpensHisBlogAndAnEmptySearchIsRefused() throws Exception {
        tab("1", 0);
        ShearMyDoctor search = corner(ShearMyDoctor.class);
        click(search, R.id.collection_sossuo);
        // Searching with an empty field is refused with a toast.
        assertEquals("亲，搜搜内容不可以为空哦！", lastToast());
        type(search, R.id.login_tel_number, "市");
        click(search, R.id.collection_sossuo);
        final ListView found = (ListView) search.findViewById(R.id.follow_listview);
        waitUntil("the doctors found", () -> found.getAdapter() != null);
        // The query matches two doctors, listed in this order, and the second one opens blog 2.
        assertEquals("王明", row(found, 0, R.id.follow_name));
        assertEquals("李华", row(found, 1, R.id.follow_name));
        assertEquals(2, clickRow(found, 1, WeiBoInfo.class).getIntExtra("id", 0));
    }

    @Test
    public void myPostsShowWithMyCountsAndOpenTheirPostAndMyNewestPostShowsWithItsComments() throws Exception {
        // A new doctor gets two posts and the second is commented once by doctor 2, so the counts
        // and order are known exactly.
        String t = "" + System.nanoTime(), me = newDoctor("我" + t);
        call("Doctor/Doctor.asmx/InsertBlog", "doctorId", me, "blog", "第一篇" + t);
        String second = "" + call("Doctor/Doctor.asmx/InsertBlog", "doctorId", me, "blog", "第二篇" + t).getInt("doctor_blog_id");
        call("Doctor/Doctor.asmx/DoctorCommentBlog", "doctorId", "2", "doctorBlogId", second, "content", "第二篇的评论");
        final ListView posts = tab(me, 1);
        waitUntil("my two posts", () -> posts.getCount() == 2);
        assertEquals("我" + t, text(page, R.id.blog_name));
        assertEquals("2", text(page, R.id.weiboshu));
        // Newest first: the second post heads the list and shows its one comment.
        assertEquals("第二篇" + t, row(posts, 0, R.id.content));
        assertEquals("1", row(posts, 0, R.id.plNumber));
        assertEquals(second, "" + clickRow(posts, 0, WeiboDoctorPopularity.class).getIntExtra("BlogId", 0));

        // DoctorBlogZaiXianFragment is hosted alone in a plain FragmentActivity; it still acts as
        // doctor me because tab() stored that id.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DoctorBlogZaiXianFragment newest = new DoctorBlogZaiXianFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, newest).commitNow();
        final View view = newest.getView();
        waitUntil("my newest post's comments", () -> ((ListView) view.findViewById(R.id.blog_detail2s)).getAdapter() != null);
        assertEquals("第二篇" + t, text(view, R.id.doctor_shanchan_lingyu2s));
        assertEquals("1", text(view, R.id.blog_pingluns));
        assertEquals("第二篇的评论", row((ListView) view.findViewById(R.id.blog_detail2s), 0, R.id.doctor_content));
        // The arrow starts a screen that carries the newest post's id.
        view.findViewById(R.id.doctor_jiantos).performClick();
        assertEquals(second, "" + nextStarted().getIntExtra("doctorBlogId", 0));
    }

    @Test
    public void aPostPublishedWithTwoPhotosShowsFirstAmongMyPostsAndAnEmptyOneIsRefused() throws Exception {
        final ListView posts = tab(newDoctor("发博" + System.nanoTime()), 1);
        SendMicroblogging send = corner(SendMicroblogging.class);
        click(send, R.id.activity_ask_doctor_sosuo);
        assertEquals("说点什么吧，亲！", lastToast());
        File png = File.createTempFile("pic", ".png");
        // A 64×48 PNG is written with the JVM's ImageIO, since these tests run on the host JVM.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        // Each photo slot starts a picker for a result, which is answered with the same file.
        for (int slot : new int[]{R.id.imageview1, R.id.imageview2}) {
            click(send, slot);
            Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
            shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        }
        final String said = "今天门诊的一点体会 " + System.nanoTime();
        type(send, R.id.content, said);
        click(send, R.id.activity_ask_doctor_sosuo);
        waitUntil("the post sent", send::isFinishing);
        assertEquals("发布成功!", lastToast());
        assertNoRecycledBitmap(send, R.id.imageview1, R.id.imageview2);
        // Pausing and resuming the main screen is what the wait below relies on to bring the new
        // post into the list.
        main.pause().resume();
        waitUntil("the new post among mine", () -> posts.getCount() == 1 && said.equals(row(posts, 0, R.id.content)));
        // The new post carries both photos.
        assertEquals(2, ((Blogss) posts.getAdapter().getItem(0)).getImage().size());
    }

    @Test
    public void offlineActivitiesAndTheirSearchOpenTheActivityAndAnEmptySearchIsRefused() throws Exception {
        ListView activities = tab("1", 2);
        // Doctor 1 sees three offline activities in a fixed order.
        assertEquals(3, activities.getCount());
        assertEquals("新生儿护理讲座", row(activities, 0, R.id.doatcor_name));
        assertEquals("儿童哮喘义诊", row(activities, 1, R.id.doatcor_name));
        assertEquals(2, clickRow(activities, 1, DoctorTheLineInfo.class).getIntExtra("ActivityId", 0));
        SherarchActivity search = corner(SherarchActivity.class);
        click(search, R.id.collection_sossuo);
        assertEquals("亲，搜搜内容不可以为空哦！", lastToast());
        type(search, R.id.login_tel_number, "家");
        click(search, R.id.collection_sossuo);
        final ListView found = (ListView) search.findViewById(R.id.follow_listview);
        waitUntil("the activities found", () -> found.getAdapter() != null);
        // The query 家 matches two activities, listed in the order checked next.
        assertEquals(2, found.getCount());
        assertEquals("儿童哮喘义诊", row(found, 0, R.id.doatcor_name));
        assertEquals("小苹果在线咨询时间", row(found, 1, R.id.doatcor_name));
        assertEquals(1, clickRow(found, 1, DoctorTheLineInfo.class).getIntExtra("ActivityId", 0));
    }
}
