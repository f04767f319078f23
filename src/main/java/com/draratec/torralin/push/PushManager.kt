/*
 * Keeps the push token in persisted config and reports it with the timezone offset to the backend.
 * updateToken stores a new non-empty token and forces a report. report needs a stored token, a
 * successful last sync unless forced, and a 10-second gap before it launches reportUserCoroutine
 * on the app scope. That coroutine sends a report without an ad ID and records whether the
 * response code was 200. It then asks Adjust for the Google ad ID and sends a second report that
 * includes it.
 */
package com.draratec.torralin.push

import appcontext.AppContextHolder.appContext
import com.adjust.sdk.Adjust
import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.StringDecoder
import com.draratec.torralin.common.config.StringEncoder
import com.draratec.torralin.common.config.longProperty
import com.draratec.torralin.common.kts.launchOnAppScope
import com.draratec.torralin.common.network.request.UserReportParam
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.utils.AppActions
import logging.AppLogger
import com.draratec.torralin.common.config.MmkvProperty

object PushManager : ConfigOwner {

    private var pushToken by MmkvProperty(
        decoder = StringDecoder,
        encoder = StringEncoder,
        defaultValue = null
    )

    /**
     * Time of the last launched report in epoch milliseconds; starting at 0 lets the first report
     * pass the 10-second gap.
     */
    private var lastUpdateTime by longProperty(0L)

    /**
     * Held only in memory and starts true; only the first report's response code sets it, and
     * while false, non-forced reports are dropped.
     */
    var syncSuccess: Boolean = true

    fun getPushToken2(): String? = pushToken

    fun report(force: Boolean) {
        // Returns when no token is stored or it is empty, since null makes the comparison true as
        // well.
        if (getPushToken2()?.isNullOrEmpty() != false) {
            return
        }
        // 如果上次同步失败 且还有强制同步的需求 ，还是需要进行重新上报
        if (!force) {
            if (!syncSuccess) {
                AppLogger.tag("PushManager")
                AppLogger.info("force = $force syncSuccess=$syncSuccess")
                return
            }
        }


        val curTime = System.currentTimeMillis()
        // Example: a report 4 seconds after the last one gives 4_000 < 10_000 and is skipped, even
        // when forced.
        if (curTime - lastUpdateTime < 10_000) {
            AppLogger.tag("PushManager")
            AppLogger.info("report 间隔太短 不上报")
            return
        }
        lastUpdateTime = System.currentTimeMillis()
        AppLogger.tag("PushManager")
        AppLogger.info("force = $force syncSuccess=$syncSuccess lastUpdateTime=$lastUpdateTime" )
        launchOnAppScope {
            reportUserCoroutine()
        }

    }

    fun updateToken(token: String) {
        if (token.isEmpty()) {
            return
        }
        if (token == getPushToken2()) {
            return
        }
        pushToken = token
        AppLogger.info("firebase token = $token")
        report(true)
    }

    private suspend fun reportUserCoroutine() {

        val timezone = AppActions.getTimezoneOffsetSeconds()
        val token = getPushToken2().orEmpty()
        val api = QuavaRoRepository.api
        val response = api.reportUser(
            UserReportParam(
                tzOffset = timezone,
                fcmToken = token,
                gpsAdid = null
            )
        )
        // Only this first report's result sets syncSuccess; the response of the ad-ID report below
        // is not read.
        syncSuccess = response.code == 200

       Adjust.getGoogleAdId(appContext) { adid ->
           launchOnAppScope {
               reportUser(adid)
           }
       }


    }

    suspend fun reportUser(adid : String?) {

        val timezone = AppActions.getTimezoneOffsetSeconds()
        val token = getPushToken2().orEmpty()
        val api = QuavaRoRepository.api
        api.reportUser(
            UserReportParam(
                tzOffset = timezone,
                fcmToken = token,
                gpsAdid = adid
            )
        )
    }

    override val id: String
        get() = ConfigOwner.AppIdHelper.buildId()
}
