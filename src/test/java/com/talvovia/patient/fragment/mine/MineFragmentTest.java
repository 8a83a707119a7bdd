/*
 * A Robolectric test of the Mine tab for a second account: it checks the card, then opens six
 * function rows and the settings icon, and checks each started activity's class.
 */
package com.talvovia.patient.fragment.mine;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import com.talvovia.patient.R;
import com.talvovia.patient.activity.login.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void theCardShowsMeAndEachFunctionOpensItsScreen() throws Exception {
        MainActivity main = open(MainActivity.class, login("13800000002", "abc123"));
        click(main, R.id.id_indicator_five);
        // The Mine tab is taken as the fifth fragment in the manager.
        final MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().get(4);
        waitUntil("the functions", () -> mine.lvFunction.getChildCount() == 6);
        assertEquals("关于我", mine.tvHead.getText().toString());
        assertEquals("李华 医生", mine.tvName.getText().toString());
        assertEquals("女", mine.tvGender.getText().toString());
        // The age is derived from the current year minus 1980, so the expected text changes each
        // year.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1980) + "岁", mine.tvAge.getText().toString());
        String[] names = {"关注医生", "关注患者", "回答记录", "我的收藏", "修改密码", "设置"};
        // There are seven screens but only six names: the seventh, MyInfo, is reached through
        // ivSetting instead of a row.
        String[] screens = {"FocusDoctor", "FocusUser", "AnsweredQuestion", "MyCollection", "UpdatePassword", "Setting", "MyInfo"};
        for (int i = 0; i < screens.length; i++) {
            if (i < names.length) {
                assertEquals(names[i], ((TextView) mine.lvFunction.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
                mine.lvFunction.performItemClick(mine.lvFunction.getChildAt(i), i, i);
            } else {
                mine.ivSetting.performClick();
            }
            // The class name is built as the mine package plus the screen name plus "Activity".
            assertEquals("com.talvovia.patient.activity.mine." + screens[i] + "Activity", nextStarted().getComponent().getClassName());
        }
    }
}
