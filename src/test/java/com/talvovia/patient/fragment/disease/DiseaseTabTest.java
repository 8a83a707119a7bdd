/*
 * Robolectric tests of the Disease tab's three sub-tabs (group, hot topics, campaigns), run
 * against a live server with fixed posts. diseaseTab() logs in, clicks the fourth bottom indicator
 * and then the sub-tab's indicator, and returns that sub-tab's fragment from the pager. For the
 * two paged sub-tabs, allPages() waits for the first page, pulls for the next one and returns each
 * row keyed by forum id. The tests then check chosen posts by id, without relying on where those
 * posts sit in the list.
 */
package com.talvovia.patient.fragment.disease;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovia.patient.R;
import com.talvovia.patient.activity.disease.DiseaseListActivity;
import com.talvovia.patient.activity.login.MainActivity;
import com.talvovia.patient.beans.disease.Article;

import jason.pulltorefreshlib.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DiseaseTabTest {

    /** Native graphics lay the tab out as a device does, where the list in the scroll view takes the focus. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recommendedPostsComePagedAndAGroupOpensItsList() throws Exception {
        MyGroupFragment group = (MyGroupFragment) diseaseTab(0);
        Map<Integer, View> rows = allPages(group, group.refreshLayout, group.lvSick);
        // Even with native layout, the scroll view must still be at the top after both pages load.
        assertEquals(0, group.svPull.getScrollY());
        assertTrue(rows.containsKey(1));
        View row = rows.get(7);
        assertEquals("营养组通知：辅食添加图解", text(row, R.id.tvTitle));
        assertEquals("李华", text(row, R.id.tvName));
        assertEquals("六个月起添加辅食，由稀到稠，一次只加一种。", text(row, R.id.tvContent));

        // Group 3 is expected under the third indicator, and clicking it opens DiseaseListActivity
        // with that group's id and name.
        group.idIndicatorThree.performClick();
        Intent intent = nextStarted();
        assertEquals(DiseaseListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("groupId"));
        assertEquals("消化疾病", intent.getStringExtra("groupName"));
    }

    @Test
    public void hotTopicsComePagedWithTheirTopAndNoticeMarks() throws Exception {
        HotTopicFragment hot = (HotTopicFragment) diseaseTab(1);
        Map<Integer, View> rows = allPages(hot, hot.refreshLayout, hot.lvArticle);
        // Post 2 carries the top mark, post 7 the picture mark, and post 3 has no mark, so its
        // type view is gone.
        TextView top = (TextView) rows.get(2).findViewById(R.id.tvType);
        TextView notice = (TextView) rows.get(7).findViewById(R.id.tvType);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals("置顶", top.getText().toString());
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("图", notice.getText().toString());
        assertEquals(View.GONE, rows.get(3).findViewById(R.id.tvType).getVisibility());
    }

    @Test
    public void aCampaignBannerOpensItsUrl() throws Exception {
        SpecialCampaignFragment campaign = (SpecialCampaignFragment) diseaseTab(2);
        final ListView list = campaign.lvSpecialCampaign;
        // Exactly two banners are expected from the server.
        waitUntil("the banners", () -> list.getCount() == 2);
        // The clicked view is a freshly built row, not one laid out in the list.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://app.example/pages/ad2.html"), intent.getData());
    }

    /** Logs in, opens the Disease tab and its sub-tab {@code index}. */
    private static Fragment diseaseTab(int index) throws Exception {
        MainActivity main = open(MainActivity.class, login(PHONE, PASSWORD));
        main.findViewById(R.id.id_indicator_four).performClick();
        DiseaseFragment disease = null;
        // If no DiseaseFragment is found, disease stays null and the indexing below throws a
        // NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiseaseFragment) {
                disease = (DiseaseFragment) f;
            }
        }
        new View[]{disease.idIndicatorOne, disease.idIndicatorTwo, disease.idIndicatorThree}[index].performClick();
        return ((FragmentPagerAdapter) disease.vpDisease.getAdapter()).getItem(index);
    }

    /** Waits for the first page, pulls up for the next one and returns the rows by post id; a post shows once. */
    private static Map<Integer, View> allPages(PullToRefreshLayout.OnPullListener screen, PullToRefreshLayout layout, final ListView list) throws Exception {
        // More than one row is needed on the first page, because the tests look up posts 1 and 7
        // together.
        waitUntil("the first page", () -> list.getAdapter() != null && list.getCount() > 1);
        // A one-element array lets the listener set a flag that the lambda passed to waitUntil can
        // read.
        final boolean[] changed = {false};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        screen.onLoadMore(layout);
        waitUntil("the next page", () -> changed[0]);
        Map<Integer, View> rows = new HashMap<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Map.put returns the earlier view for a repeated forum id, so a post shown twice
            // fails the assertNull; the map keeps no row order.
            assertNull(rows.put(((Article) list.getItemAtPosition(i)).getForum_id(), list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
