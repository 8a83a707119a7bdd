/*
 * Checks that collecting a campaign survives a reopen and appears in MyCollectionActivity.
 * opened() starts CampaignActivity with the extras Home passes and waits for the theme text, and
 * inMyCollection() scans the collection list for that theme. The test toggles the collect box
 * twice. Before each reopen it waits through InformationActivityTest.settle() for server calls to
 * end, so the reopened screen reads the saved state.
 */
package com.talvovia.patient.activity.home;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovia.patient.R;
import com.talvovia.patient.activity.mine.MyCollectionActivity;
import com.talvovia.patient.beans.blog.UnderlineCampaign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CampaignActivityTest {
    /**
     * The campaign theme, used both to tell that the screen has loaded and to find its row in the
     * collection.
     */
    private static final String THEME = "新生儿护理讲座";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the activity as Home does: its id (as blogId), title, image name and text; waits for it. */
    private CampaignActivity opened() throws Exception {
        Intent intent = new Intent(app, CampaignActivity.class).putExtra("blogId", "3").putExtra("title", "近期活动")
                .putExtra("imageUrl", "home_event").putExtra("content", THEME);
        final CampaignActivity screen = open(CampaignActivity.class, intent);
        waitUntil("the activity", () -> THEME.equals(screen.tvTheme.getText().toString()));
        return screen;
    }

    private boolean inMyCollection() throws Exception {
        final ListAdapter rows = ((ListView) open(MyCollectionActivity.class).findViewById(R.id.lvCollection)).getAdapter();
        // Waits for at least one row, so this only works when something is collected; the test
        // calls it only after collecting.
        waitUntil("my collection", () -> rows.getCount() > 0);
        for (int i = 0; i < rows.getCount(); i++) {
            if (THEME.equals(((UnderlineCampaign) rows.getItem(i)).getTheme())) return true;
        }
        return false;
    }

    @Test
    public void collectingShowsOnTheNextOpenAndInMyCollectionAndUncollectingUndoesIt() throws Exception {
        login(PHONE, PASSWORD);
        CampaignActivity screen = opened();
        assertEquals("市妇幼保健院三楼报告厅", screen.tvAdress.getText().toString());
        boolean was = screen.cbCare.isChecked();
        // Two passes: the first flips the box from its starting state and the second flips it
        // back, so the test leaves the state as it found it.
        for (int i = 0; i < 2; i++) {
            screen.cbCare.performClick();
            boolean now = screen.cbCare.isChecked();
            assertEquals(i == 0 ? !was : was, now);
            // The toast has a custom view whose tvCollected text reflects the new state.
            TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvCollected);
            assertEquals(now ? "已收藏" : "取消收藏", toast.getText().toString());
            InformationActivityTest.settle();
            screen = opened();
            assertEquals(now, screen.cbCare.isChecked());
            if (now) assertTrue(inMyCollection());
        }
    }
}
