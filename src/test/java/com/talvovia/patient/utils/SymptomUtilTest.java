/*
 * Checks how SymptomUtil formats symptom text, in both its current package and the older
 * activity.util one.
 */
package com.talvovia.patient.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SymptomUtilTest {

    @Test
    public void listsEachSymptomOnItsOwnLineAndFallsBackToOthers() {
        // Each symptom is padded with spaces on its own line, and the output order differs from
        // the input order.
        assertEquals(" 发热问题 \n 咳嗽问题 ", SymptomUtil.getSymptomByStr("咳嗽问题,发热问题"));
        assertEquals(" 皮炎湿疹问题 ", SymptomUtil.getSymptomByStr("湿疹问题"));
        // An unknown symptom and null both fall back to the same "other" label.
        assertEquals(" 其他症状 ", SymptomUtil.getSymptomByStr("头疼"));
        assertEquals(" 其他症状 ", SymptomUtil.getSymptomByStr(null));
    }

    @Test
    public void theOlderListsNameAnEczemaQuestionOnce() {
        assertEquals(" 皮炎湿疹问题 ", com.talvovia.activity.util.SymptomUtil.getSymptomByStr("皮炎湿疹问题\n姓名:小明"));
        assertEquals(" 湿疹问题 ", com.talvovia.activity.util.SymptomUtil.getSymptomByStr("湿疹问题:\n发生部位面部"));
    }
}
