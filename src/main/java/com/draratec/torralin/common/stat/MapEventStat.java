/*
 * Forwards an analytics event after turning each map value into String.valueOf text, so a null
 * value is sent as "null", in the source map's iteration order.
 */
package com.draratec.torralin.common.stat;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class MapEventStat {

    public static final void logEvent(String str, Map<String, ? extends Object> map) {
        Map map2 = new LinkedHashMap(MapsKt.mapCapacity(map.size()));
        for (Map.Entry entry : map.entrySet()) {
            map2.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        AnalyticsReporter.logEvent(str, map2, 4);
    }
}
