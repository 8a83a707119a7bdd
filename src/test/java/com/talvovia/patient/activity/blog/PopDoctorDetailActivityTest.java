/*
 * Checks the doctor detail screen reached through a search. page() searches a name in
 * QueryDoctorActivity, taps the first result, opens the intent that tap started and waits for
 * posts. followed() reads the followed-doctor list from FocusDoctorActivity. The test toggles the
 * follow box and confirms each change through a fresh page and a fresh followed list, then taps a
 * post. Finally it logs in as the doctor to see that a self-follow does not stick. Whose follows
 * are read depends on the login, so each login precedes its page() calls.
 */
package com.talvovia.patient.activity.blog;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.database.DataSetObserver;
import android.widget.ListView;

import com.talvovia.patient.R;
import com.talvovia.patient.activity.mine.FocusDoctorActivity;
import com.talvovia.patient.beans.blog.BlogContentDetail;
import com.talvovia.patient.beans.blog.Doctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopDoctorDetailActivityTest {

    /**
     * Always taps result row 0, so the searched name must put the wanted doctor first.
     */
    private PopDoctorDetailActivity page(String name) throws Exception {
        final QueryDoctorActivity query = open(QueryDoctorActivity.class);
        query.etKey.setText(name);
        query.tvSearch.performClick();
        waitUntil("the search", () -> query.lvDoctor.getAdapter() != null);
        query.lvDoctor.performItemClick(null, 0, 0);
        final PopDoctorDetailActivity page = open(PopDoctorDetailActivity.class, nextStarted());
        waitUntil("the posts", () -> page.lvArticle.getCount() > 0);
        return page;
    }

    /** The names in Mine's followed doctors. */
    private List<String> followed() throws Exception {
        FocusDoctorActivity focus = open(FocusDoctorActivity.class);
        ListView list = (ListView) focus.findViewById(R.id.lvDoctor);
        // Becomes true on the adapter's first data change, so the wait ends once the list is
        // refreshed. This works even if the list stays empty, which a row-count check could not
        // detect.
        final boolean[] loaded = {false};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                loaded[0] = true;
            }
        });
        waitUntil("the followed doctors", () -> loaded[0]);
        List<String> names = new ArrayList<>();
        // Each item is a Doctor bean; the names are gathered for the contains checks.
        for (int i = 0; i < list.getCount(); i++) names.add(((Doctor) list.getAdapter().getItem(i)).getDoctorName());
        return names;
    }

    @Test
    public void aDoctorsPageShowsHimAndHisPostsAndFollowingShowsOnTheNextOpenAndInMineButNotOnHisOwn() throws Exception {
        login("13800000003", "pass789");
        PopDoctorDetailActivity page = page("李华");
        assertEquals("李华", page.tvName.getText().toString());
        // The post-count label must equal the number of rows in the list.
        assertEquals("" + page.lvArticle.getCount(), page.tvBlogNum.getText().toString());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < page.lvArticle.getCount(); i++) {
            titles.add(((BlogContentDetail) page.lvArticle.getAdapter().getItem(i)).getTitle());
        }
        assertTrue(titles.contains("宝宝发烧怎么办") && titles.contains("儿童营养小贴士"));
        assertFalse(page.cbCare.isChecked());
        assertFalse(followed().contains("李华"));

        // Each click is checked through a new page() and followed(), so the state asserted is what
        // the server kept, not the box's local state.
        page.cbCare.performClick();
        page = page("李华");
        assertTrue(page.cbCare.isChecked());
        assertTrue(followed().contains("李华"));
        page.cbCare.performClick();
        page = page("李华");
        assertFalse(page.cbCare.isChecked());
        assertFalse(followed().contains("李华"));

        // Position 1 is tapped, so the started post's title is checked against titles.get(1).
        page.lvArticle.performItemClick(null, 1, 1);
        Intent article = nextStarted();
        assertEquals(PopDoctorArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        BlogContentDetail post = article.getParcelableExtra("blogContentDetail");
        assertEquals(titles.get(1), post.getTitle());
        // The doctor extra carries the id of the doctor whose page was open, 2 here.
        assertEquals(2, ((Doctor) article.getParcelableExtra("doctor")).getDoctorId());

        // Logs in as the doctor's own account: the box starts unchecked, and a click is reverted
        // once the server answers.
        login("13800000002", "abc123");
        final PopDoctorDetailActivity own = page("李华");
        assertFalse(own.cbCare.isChecked());
        own.cbCare.performClick(); // the server refuses a doctor following himself
        waitUntil("the refusal", () -> !own.cbCare.isChecked());
        assertFalse(followed().contains("李华"));
    }
}
