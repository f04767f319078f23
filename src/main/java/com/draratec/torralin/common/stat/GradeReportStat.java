/*
 * Reports a grade_report analytics event with grade, source, optional age and subject, and skips
 * it entirely when the grade is 0.
 */
package com.draratec.torralin.common.stat;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GradeReportStat {

    public static void reportGrade(int i, Integer num, String str, String str2, String str3) {
        if (i == 0) {
            return;
        }
        Map map = new LinkedHashMap();
        map.put("grade", String.valueOf(i));
        map.put("source", str);
        if (num != null) {
            map.put("age", String.valueOf(num.intValue()));
        }
        // attention is added only when source is exactly "1", and null becomes "". source must be
        // non-null, because equals is called on it.
        if (str.equals("1")) {
            if (str2 == null) {
                str2 = "";
            }
            map.put("attention", str2);
        }
        map.put("subject", str3 == null ? "" : str3);
        AnalyticsReporter.logEvent("grade_report", map, 4);
    }
}
