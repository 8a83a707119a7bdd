/*
 * Turns a free-text symptom string into known symptom labels, one per line, falling back to a
 * single default label when none is found.
 */
package com.talvovia.patient.utils;

import android.text.TextUtils;

public class SymptomUtil {

    StringBuffer stringBuffer = new StringBuffer();

    /**
     * 根据 symptom 取症状
     *
     * @param symptomStr
     * @return
     */
    public static String getSymptomByStr(String symptomStr) {


        // A local buffer, so each call starts empty.
        StringBuffer stringBuffer = new StringBuffer();

        if (symptomStr != null && !TextUtils.isEmpty(symptomStr)) {


            // Each label is found by substring, so the output follows this fixed order rather than
            // the input's order, and each label appears at most once.
            if (symptomStr.contains("呕吐问题")) {
                stringBuffer.append(" 呕吐问题 ").append("\n");
            }
            if (symptomStr.contains("腹泻问题")) {
                stringBuffer.append(" 腹泻问题 ").append("\n");
            }
            // Input holding only "湿疹问题" is still written out as "皮炎湿疹问题".
            if (symptomStr.contains("皮炎湿疹问题") || symptomStr.contains("湿疹问题")) {
                stringBuffer.append(" 皮炎湿疹问题 ").append("\n");
            }
            if (symptomStr.contains("快速提问")) {
                stringBuffer.append(" 快速提问 ").append("\n");
            }
            // The two spellings of "other" are checked separately, so input containing both gives
            // two lines; 发热 and 发烧 below behave the same way.
            if (symptomStr.contains("其它问题")) {
                stringBuffer.append(" 其它问题 ").append("\n");
            }
            if (symptomStr.contains("其他问题")) {
                stringBuffer.append(" 其他问题 ").append("\n");
            }
            if (symptomStr.contains("发热问题")) {
                stringBuffer.append(" 发热问题 ").append("\n");
            }
            if (symptomStr.contains("发烧问题")) {
                stringBuffer.append(" 发烧问题 ").append("\n");
            }
            if (symptomStr.contains("咳嗽问题")) {
                stringBuffer.append(" 咳嗽问题 ").append("\n");
            }

            // No match gives " 其他症状 "; otherwise the trailing newline is cut, so "咳嗽问题,呕吐问题" gives
            // " 呕吐问题 \n 咳嗽问题 ".
            if (TextUtils.isEmpty(stringBuffer.toString().trim())) {
                stringBuffer.append(" 其他症状 ");
            } else {
                // 去掉最后一个换行
                stringBuffer.delete(stringBuffer.lastIndexOf("\n"), stringBuffer.length());
            }

            return stringBuffer.toString();
        } else {
            // Null or empty input gives the same default label.
            return " 其他症状 ";
        }

    }

}
