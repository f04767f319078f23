package com.draratec.torralin.home.account

import com.draratec.torralin.common.stat.AnalyticsReporter

/** The subscribe_entrance_show stat of the account tab's subscribe entrances (a null or empty source reports nothing). */
internal object SubscribeEntranceStat {
    fun reportSubscribeEntrance(source: String?) {
        if (!source.isNullOrEmpty()) AnalyticsReporter.report("subscribe_entrance_show", mapOf("source" to source), "lhc3q3")
    }
}
