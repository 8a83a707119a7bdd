/*
 * Robolectric tests of the doctor-blog tab's three sub-tabs (online doctors, my blog, offline
 * campaigns) and of the blog-publishing screen, run against a live server with fixed data.
 * subTab() must run first in each test, because it fills main, blog and list, which text() and the
 * assertions read. subTab() also registers an observer that counts adapter changes after the first
 * page, so a test waits for a load-more or a refresh by the value of changes. Rows are clicked,
 * and the started intents are checked for the target screen and the parcelled bean.
 */
package com.talvovia.patient.fragment.blog;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovia.patient.R;
import com.talvovia.patient.activity.blog.PopDoctorArticleDetailActivity;
import com.talvovia.patient.activity.blog.PopDoctorDetailActivity;
import com.talvovia.patient.activity.blog.ReleaseBlogActivity;
import com.talvovia.patient.activity.home.CampaignActivity;
import com.talvovia.patient.activity.login.MainActivity;
import com.talvovia.patient.beans.blog.BlogContentDetail;
import com.talvovia.patient.beans.blog.Doctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DoctorBlogFragmentTest {
    /**
     * Kept so that a test can pause and resume MainActivity to make my blog reload.
     */
    private ActivityController<MainActivity> main;
    private DoctorBlogFragment blog;
    private ListView list;
    /**
     * Counts the adapter's onChanged calls since subTab registered the observer: 1 after the first
     * load-more, 2 after the following refresh.
     */
    private int changes;

    /** Logs in, opens the Doctor-blog tab and the sub-tab by their indicators and waits for the sub-tab's first page. */
    private Fragment subTab(int index) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, login(PHONE, PASSWORD)).setup();
        ((View) main.get().findViewById(R.id.id_indicator_five).getParent()).findViewById(R.id.id_indicator_two).performClick();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            // If no DoctorBlogFragment is found, blog stays null and the click below throws a
            // NullPointerException.
            if (f instanceof DoctorBlogFragment) blog = (DoctorBlogFragment) f;
        }
        // index picks the indicator and, below, the list id: 0 is lvDoctor, 1 is lvArticle and 2
        // is lvCampaign.
        new TextView[]{blog.idIndicatorOne, blog.idIndicatorTwo, blog.idIndicatorThree}[index].performClick();
        Fragment tab = ((FragmentPagerAdapter) blog.vpDoctor.getAdapter()).getItem(index);
        list = (ListView) tab.getView().findViewById(new int[]{R.id.lvDoctor, R.id.lvArticle, R.id.lvCampaign}[index]);
        waitUntil("the first page", () -> list.getAdapter() != null && list.getCount() > 0);
        // Registered only after the first page arrives, so that page does not add to changes.
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes++;
            }
        });
        return tab;
    }

    private String text(int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void onlineDoctorsPageByPullAndARowOpensTheDoctorsPage() throws Exception {
        OnlineDoctorFragment online = (OnlineDoctorFragment) subTab(0);
        // The size of the first page, which a refresh must bring the list back to.
        int first = list.getCount();
        assertEquals("李华", text(0, R.id.tvName));
        assertEquals("市妇幼保健院", text(0, R.id.tvHospital));
        assertEquals("张丽", text(1, R.id.tvName));

        online.onLoadMore(online.refreshLayout);
        waitUntil("the next page", () -> changes == 1);
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < list.getCount(); i++) {
            // HashSet.add returns false for an id already seen, so a doctor repeated across pages
            // fails here.
            assertTrue("no doctor twice", ids.add(((Doctor) list.getAdapter().getItem(i)).getDoctorId()));
        }
        assertEquals("李华", text(0, R.id.tvName));
        // After the refresh, the list holds only the first page again and drops the page loaded
        // before it.
        online.refreshLayout.refreshOnce();
        waitUntil("the refresh", () -> changes == 2);
        assertEquals(first, list.getCount());

        list.performItemClick(null, 1, 1);
        Intent detail = nextStarted();
        assertEquals(PopDoctorDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row at position 1 is doctor 3, and the bean travels as the "doctor" parcelable.
        assertEquals(3, ((Doctor) detail.getParcelableExtra("doctor")).getDoctorId());
    }

    @Test
    public void myBlogShowsMyCountsAndPostsAndAPostOpensItsPage() throws Exception {
        MyDoctorBlogFragment mine = (MyDoctorBlogFragment) subTab(1);
        assertEquals("王明 医生", mine.tvName.getText().toString());
        int posts = Integer.parseInt(mine.tvBlogNum.getText().toString());
        // The first page shows at most 10 posts: 12 posts give 10 rows, and 2 posts give 2.
        assertEquals(Math.min(posts, 10), list.getCount());
        assertTrue(posts >= 2 && Integer.parseInt(mine.tvFunNum.getText().toString()) >= 1);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < list.getCount(); i++) titles.add(text(i, R.id.tvTitle));
        // The titles go into a set because their order in the list is not asserted.
        assertTrue(titles.contains("儿童腹泻应该这样预防") && titles.contains("春季流感高发，家长要注意"));

        list.performItemClick(null, 0, 0);
        Intent article = nextStarted();
        assertEquals(PopDoctorArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        BlogContentDetail post = article.getParcelableExtra("blogContentDetail");
        assertEquals(((BlogContentDetail) list.getAdapter().getItem(0)).getDoctorBlogId(), post.getDoctorBlogId());
    }

    @Test
    public void aPublishedPostShowsInMyBlogAndAnEmptyTitleOrTextIsRefused() throws Exception {
        MyDoctorBlogFragment mine = (MyDoctorBlogFragment) subTab(1);
        int posts = Integer.parseInt(mine.tvBlogNum.getText().toString());
        blog.tvMore.performClick();
        ReleaseBlogActivity release = open(ReleaseBlogActivity.class, nextStarted());
        String title = "发布测试 " + System.nanoTime(), body = "一段足够长的博客正文";
        // A title of a single space is refused with the same toast as a missing title.
        type(release, R.id.et_blogTitle, " ");
        type(release, R.id.et_blogContent, body);
        click(release, R.id.btEnSure);
        assertEquals(release.getString(R.string.release_blog_title), lastToast());
        type(release, R.id.et_blogTitle, title);
        // A body as short as this is refused even though the title is valid.
        type(release, R.id.et_blogContent, "太短");
        click(release, R.id.btEnSure);
        assertEquals(release.getString(R.string.release_blog_content), lastToast());

        type(release, R.id.et_blogContent, body);
        click(release, R.id.btEnSure);
        // A successful post finishes the release screen, and its toast is checked afterwards.
        waitUntil("the post to be sent", release::isFinishing);
        assertEquals(release.getString(R.string.release_blog_success), lastToast());
        // The pause and resume cycle makes my blog fetch again, and the new post must then come
        // first.
        main.pause().resume();
        waitUntil("my blog to show it", () -> title.equals(text(0, R.id.tvTitle)));
        assertEquals(body, text(0, R.id.tvContent));
        assertEquals(posts + 1, Integer.parseInt(mine.tvBlogNum.getText().toString()));
    }

    @Test
    public void aPostTheServerRefusesKeepsTheScreenOpen() throws Exception {
        // This test makes no login() call, so the server refuses the post, the network-anomaly
        // toast shows and the screen stays open.
        ReleaseBlogActivity release = open(ReleaseBlogActivity.class);
        type(release, R.id.et_blogTitle, "未登录的博客");
        type(release, R.id.et_blogContent, "一段足够长的博客正文");
        click(release, R.id.btEnSure);
        waitUntil("the refusal", () -> release.getString(R.string.network_anomaly).equals(lastToast()));
        assertFalse(release.isFinishing());
    }

    @Test
    public void offlineActivitiesPageAndARowOpensTheActivity() throws Exception {
        UnderlineCampaignFragment campaigns = (UnderlineCampaignFragment) subTab(2);
        int count = list.getCount();
        assertEquals("新生儿护理讲座", text(0, R.id.tvTheme));
        assertEquals("儿童哮喘义诊", text(1, R.id.tvTheme));
        campaigns.onLoadMore(campaigns.refreshLayout);
        waitUntil("the next page", () -> changes == 1);
        // A load-more past the last campaign notifies the adapter (changes becomes 1) but adds no
        // rows.
        assertEquals(count, list.getCount());
        assertEquals("新生儿护理讲座", text(0, R.id.tvTheme));

        list.performItemClick(null, 1, 1);
        Intent intent = nextStarted();
        assertEquals(CampaignActivity.class.getName(), intent.getComponent().getClassName());
        // The id of the campaign in row 1 is passed as the string "2" under blogId.
        assertEquals("2", intent.getStringExtra("blogId"));
        CampaignActivity campaign = open(CampaignActivity.class, intent);
        TextView theme = (TextView) campaign.findViewById(R.id.tvTheme);
        waitUntil("the activity", () -> "儿童哮喘义诊".equals(theme.getText().toString()));
    }
}
