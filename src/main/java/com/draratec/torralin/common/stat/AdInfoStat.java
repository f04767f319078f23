/*
 * Builds an ad_info analytics event from an ad action plus optional placement, type, code, adapter
 * and source values, and passes it to AnalyticsReporter.logEvent with the fixed argument 4. The
 * six-argument reportAdInfo does all the work. The shorter overloads and the $default form only
 * fill in nulls and forward to it.
 */
package com.draratec.torralin.common.stat;

import com.draratec.torralin.common.auth.UserInfoUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdInfoStat {

    /**
     * A null optional argument leaves its key out of the map instead of sending an empty value, so
     * only action and user_type are present every time. The code is sent as a decimal string, so
     * 403 becomes "403".
     */
    public static void reportAdInfo(AdEvent adEvent, String str, AdType adType, Integer num, String str2, String str3) {
        Map map = new LinkedHashMap();
        map.put("action", adEvent.getAction());
        if (str != null) {
            map.put("placement_id", str);
        }
        if (adType != null) {
            map.put("type", adType.getValue());
        }
        if (num != null) {
            map.put("code", String.valueOf(num.intValue()));
        }
        if (str2 != null) {
            map.put("adapter", str2);
        }
        if (str3 != null) {
            map.put("source_name", str3);
        }
        map.put("user_type", UserInfoUtils.getCurrentUser().getReportUserType());
        AnalyticsReporter.logEvent("ad_info", map, 4);
    }

    // The forms Kotlin callers use; the arguments left out are null.
    public static void reportAdInfo(AdEvent adEvent) {
        reportAdInfo(adEvent, null, null, null, null, null);
    }

    public static void reportAdInfo(AdEvent adEvent, String str, AdType adType) {
        reportAdInfo(adEvent, str, adType, null, null, null);
    }

    // Each set bit in the mask drops the matching optional argument to null; the code is never passed.
    public static void reportAdInfo$default(AdEvent adEvent, String str, AdType adType, String str2, String str3, int i) {
        // Example: mask 34 (2 | 32) sends null for placement and source but keeps type and
        // adapter.
        reportAdInfo(adEvent, (i & 2) != 0 ? null : str, (i & 4) != 0 ? null : adType, null,
                (i & 16) != 0 ? null : str2, (i & 32) != 0 ? null : str3);
    }
}
