/*
 * Exercises the disease tab of the older MainActivity, the third child of main_tabs, through the
 * pages it hosts as child fragments. The helper tab stores user id 1, opens MainActivity and
 * clicks the tab. The helper page polls the tab fragment's child fragment manager for a resumed
 * instance of the wanted class that has a view. The helper list then waits until that page's list
 * has an adapter and at least two rows. Each test compares rows with their backing objects and
 * checks the intents that clicks start. One test also flips a group's follow state and re-reads it
 * from a newly opened MainActivity.
 */
package com.talvovia.fragment.disease_house;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovia.ChronicDisease.ChronicDiseaseActivity;
import com.talvovia.ChronicDisease.GroupInfoActivity;
import com.talvovia.activity.main.MainActivity;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.vo.DiseaseGroupsList;
import com.talvovia.activity.vo.GroupInfoActivityVoList;
import com.talvovia.patient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The disease community tab of the older UI: its groups, hot posts, hot topics and special projects. */
@RunWith(RobolectricTestRunner.class)
public class DiseaseHouseTest {

    @Test
    public void aGroupIsFollowedAndUnfollowedAndTheGroupsAndHotPostsOpen() throws Exception {
        // No page button is clicked first, so MyTeamFragment has to be the page the tab shows on
        // its own.
        MyTeamFragment team = page(tab(), MyTeamFragment.class);
        ListView hot = list(team, R.id.myteam_listview);
        assertEquals(5, hot.getCount());
        DiseaseGroupsList first = (DiseaseGroupsList) hot.getItemAtPosition(0);
        // Summing the two forum ids makes the check independent of the order of the first two
        // rows; their ids only have to add up to 3.
        assertEquals("the two pinned posts first", 3, first.getForumId() + ((DiseaseGroupsList) hot.getItemAtPosition(1)).getForumId());
        assertEquals(first.getContent(), text(hot, 0, R.id.textView_content));
        // performItemClick with a null view still calls the list's item click listener with the
        // position and id given.
        hot.performItemClick(null, 0, 0);
        Intent topic = nextStarted();
        assertEquals(ChronicDiseaseActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(first.getForumId(), topic.getIntExtra("forumId", 0));
        // image6 is the group tile whose click must start GroupInfoActivity with groupId 6.
        team.getView().findViewById(R.id.image6).performClick();
        Intent group = nextStarted();
        assertEquals(GroupInfoActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(6, group.getIntExtra("groupId", 0));

        // The loop starts from whatever state the server holds and flips it twice, so a passing
        // run leaves the group as it found it.
        boolean followed = followed(team);
        for (int i = 0; i < 2; i++) {
            followed = !followed;
            team.getView().findViewById(R.id.image6_add).performClick();
            // The lambda below can only capture final locals, hence these copies of the changing
            // team and followed.
            final MyTeamFragment shown = team;
            final boolean expected = followed;
            waitUntil("the follow shown", () -> followed(shown) == expected);
            // tab() opens a new MainActivity, so the state read after this comes from a fresh load
            // and not from the tile that was just clicked.
            team = page(tab(), MyTeamFragment.class);
            list(team, R.id.myteam_listview);
            assertEquals("read again", followed, followed(team));
        }
    }

    @Test
    public void theHotTopicsListAndOpenAsTopicDetails() throws Exception {
        MainActivity main = tab();
        main.findViewById(R.id.disease_huati).performClick();
        HottestTopicFragemnt topics = page(main, HottestTopicFragemnt.class);
        ListView list = list(topics, R.id.grou_info_listview);
        // The hot topics list must hold at least 7 rows, and its first row must be pinned, with
        // is_top "1".
        assertTrue(list.getCount() >= 7);
        GroupInfoActivityVoList top = (GroupInfoActivityVoList) list.getItemAtPosition(0);
        assertEquals("1", top.getIs_top());
        assertEquals(top.getPraiseCount(), text(list, 0, R.id.text_zans));
        // The click is on the third row, and the started intent must carry that row's forum_id as
        // forumId.
        list.performItemClick(null, 2, 2);
        Intent intent = nextStarted();
        assertEquals(((GroupInfoActivityVoList) list.getItemAtPosition(2)).getForum_id(), intent.getIntExtra("forumId", 0));
        // Opening the started intent proves it reaches a topic screen whose title reads 话题详情.
        assertEquals("话题详情", ((TextView) open(ChronicDiseaseActivity.class, intent).findViewById(R.id.text_title)).getText().toString());
    }

    @Test
    public void aSpecialProjectOpensItsPageInTheBrowser() throws Exception {
        MainActivity main = tab();
        main.findViewById(R.id.disease_huodong).performClick();
        final ListView list = list(page(main, ProjectActivitiesFragment.class), R.id.grou_info_listview);
        assertEquals(2, list.getCount());
        // Each child of this list is cast to ImageView, so every project row is a bare picture.
        // The click waits until the second row has been laid out and its picture has loaded.
        waitUntil("the pictures", () -> list.getChildCount() == 2 && ((ImageView) list.getChildAt(1)).getDrawable() != null);
        list.performItemClick(null, 1, 1);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The second project's row must start a view intent for its page's address.
        assertEquals("http://app.example/pages/ad2.html", intent.getDataString());
    }

    private static MainActivity tab() throws Exception {
        new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "users").getEditor().putInt("userid", 1).commit();
        MainActivity main = open(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(2).performClick();
        // disease_huodong belongs to the disease tab's layout, so finding it in the activity shows
        // that the tab has been put in place.
        waitUntil("the disease tab", () -> main.findViewById(R.id.disease_huodong) != null);
        return main;
    }

    private static <T extends Fragment> T page(MainActivity main, Class<T> cls) throws Exception {
        // A one-element array lets the polling lambda hand its result back out.
        final Fragment[] found = new Fragment[1];
        waitUntil(cls.getSimpleName(), () -> {
            Fragment house = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
            for (Fragment f : house.getChildFragmentManager().getFragments()) {
                // The last fragment that fits wins. Fragments not yet resumed or still without a
                // view are skipped, and an earlier match is kept when later ones don't fit.
                found[0] = cls.isInstance(f) && f.isResumed() && f.getView() != null ? f : found[0];
            }
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }

    private static ListView list(Fragment page, int id) throws Exception {
        final ListView list = (ListView) page.getView().findViewById(id);
        // More than one row is required, so a list that stays empty or holds a single row fails
        // after the 15 s limit of waitUntil.
        waitUntil("the list", () -> list.getAdapter() != null && list.getCount() > 1);
        return list;
    }

    private static String text(ListView list, int position, int id) {
        // Passing null as convertView makes the adapter build a new row, so any position can be
        // read whether or not it is on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static boolean followed(MyTeamFragment team) {
        ImageView add = (ImageView) team.getView().findViewById(R.id.image6_add);
        // Followed is shown by the tile's drawable having been created from yiguanzhu_icon, and
        // any other drawable counts as not followed.
        return shadowOf(add.getDrawable()).getCreatedFromResId() == R.drawable.yiguanzhu_icon;
    }
}
