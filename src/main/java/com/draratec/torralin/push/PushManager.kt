package com.draratec.torralin.push

import appcontext.AppContextHolder.appContext
import com.adjust.sdk.Adjust
import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.StringDecoder
import com.draratec.torralin.common.config.StringEncoder
import com.draratec.torralin.common.config.longPreference
import com.draratec.torralin.common.kts.launchOnAppScope
import com.draratec.torralin.common.network.request.UserReportParam
import com.draratec.torralin.common.repository.Repository
import com.draratec.torralin.common.utils.AppActions
import logging.AppLogger
import com.draratec.torralin.common.config.MmkvProperty

object PushManager : ConfigOwner {

    private var pushToken by MmkvProperty(
        decoder = StringDecoder,
        encoder = StringEncoder
    )

    private var lastUpdateTime by longPreference(0L)

    private var syncSuccess: Boolean = true

    fun getPushToken2(): String? = pushToken

    fun report(force: Boolean) {
        // A null token makes the safe call yield null, so both null and empty tokens return here.
        if (getPushToken2()?.isNullOrEmpty() != false) {
            return
        }
        // 如果上次同步失败 且还有强制同步的需求 ，还是需要进行重新上报
        if (!force) {
            if (!syncSuccess) {
                AppLogger.logTree.tag("PushManager")
                AppLogger.logTree.info("force = $force syncSuccess=$syncSuccess")
                return
            }
        }


        val curTime = System.currentTimeMillis()
        // The 10 s throttle also applies to forced reports. lastUpdateTime is persisted and set
        // before the request, so a failed attempt still blocks the next 10 s.
        if (curTime - lastUpdateTime < 10_000) {
            AppLogger.logTree.tag("PushManager")
            AppLogger.logTree.info("report 间隔太短 不上报")
            return
        }
        lastUpdateTime = System.currentTimeMillis()
        AppLogger.logTree.tag("PushManager")
        AppLogger.logTree.info("force = $force syncSuccess=$syncSuccess lastUpdateTime=$lastUpdateTime" )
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
        // Stored before reporting, because report() and the request read the saved token.
        pushToken = token
        AppLogger.logTree.info("firebase token = $token")
        report(true)
    }

    private suspend fun reportUserCoroutine() {

        val timezone = AppActions.getTimezoneOffsetSeconds()
        val token = getPushToken2().orEmpty()
        val api = Repository.quavaRoRepository
        val response = api.reportUser(
            UserReportParam(
                timezone = timezone,
                firebase_token = token,
                ad_id = null
            )
        )
        // Only this first report sets syncSuccess. The result of the ad-id report is ignored.
        syncSuccess = response.code == 200

       // The ad id arrives through a callback, so a second report repeats the timezone and token
       // with the ad id added.
       Adjust.getGoogleAdId(appContext) { adid ->
           launchOnAppScope {
               reportUserWithAdid(adid)
           }
       }


    }

    private suspend fun reportUserWithAdid(adid : String?) {

        val timezone = AppActions.getTimezoneOffsetSeconds()
        val token = getPushToken2().orEmpty()
        val api = Repository.quavaRoRepository
        api.reportUser(
            UserReportParam(
                timezone = timezone,
                firebase_token = token,
                ad_id = adid
            )
        )
    }

    override val id: String
        get() = ConfigOwner.AppIdHelper.buildId()
}
