/*
 * Keeps the signed-in user's invite state: a cached own invite code, the last rewards snapshot,
 * and the flow for redeeming someone else's code, plus a quota gate that opens upsell dialogs.
 * Each network call first gets a bearer token from UserManager.syncUser on the IO dispatcher, then
 * calls ApiServiceHolder.api. syncReward compares each fetched snapshot with the stored one and
 * tells registered RewardListeners the differences before replacing it. Login start clears the
 * cached code and snapshot, so the next account fetches fresh values.
 */
package com.draratec.torralin.manager

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import appcontext.AppContextHolder
import app.core.ObjectDelegate
import logging.AppLogger
import com.blankj.utilcode.util.NetworkUtils
import ext.orZero
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.MmkvDelegateProvider
import com.draratec.torralin.common.config.SettingStringDecoder
import com.draratec.torralin.common.config.SettingStringEncoder
import com.draratec.torralin.common.auth.LoginCallback
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.launchOnAppScope
import com.draratec.torralin.common.network.response.GetRewardsResponse
import com.draratec.torralin.common.repository.ApiServiceHolder
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.account.pack.SuperAiPackDialogs
import com.draratec.torralin.home.ask.main.dialog.GeometryModeDialog
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import ocr.OcrMode
import com.draratec.torralin.strings.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object InviteManager : ConfigOwner, LoginCallback {
    /**
     * Written only inside this object; while it holds the empty default, fetchInviteCode goes to
     * the network.
     */
    var myInviteCode: String by MmkvDelegateProvider(SettingStringDecoder, SettingStringEncoder, "")
        private set

    /**
     * Returns whether the action may proceed. skipCheckQuota wins over everything; PDF mode checks
     * only the PDF upload count and shows no dialog; other modes check the general quota only when
     * checkQuota is true, and otherwise pass.
     */
    fun checkAccessAndShowDialog(activity: FragmentActivity,  currentMode: String?,checkQuota:Boolean,skipCheckQuota:Boolean = false): Boolean {
        if (skipCheckQuota) return true
        val ocrMode = OcrMode.PDF.value
        val flag = if(currentMode == ocrMode){
            AuthManager.remainingCount(AuthManager.QuotaType.PDF_UPLOAD) > 0L
        }else if(checkQuota){
            val hasQuota = AuthManager.hasQuota()
            if(!hasQuota) {
                // Without quota, VIP users get the pack-limit dialog after an analytics event;
                // everyone else gets a mode-specific dialog.
                if (UserInfoUtils.isCurrentUserVip()) {
                    AnalyticsReporter.reportAdjustEvent(
                        "superai_runout",
                        mapOf(),
                        "ADJUST_EVENT_TOKEN"
                    )
                    SuperAiPackDialogs.showSuperAiPackLimit(activity)
                } else {
                    if (currentMode == OcrMode.GEOMETRY.value) {
                        GeometryModeDialog().also {
                            it.show(activity.supportFragmentManager, it.getLogTag())
                        }
                    } else {
                        SuperAIReadyDialog().also {
                            it.arguments = Bundle().apply {
                                // Maps the mode string to a numeric scan mode; a null or unmatched
                                // mode gives null, which orZero turns into 0, e.g. null -> "" ->
                                // else -> 0.
                                putInt("scanMode", (when (currentMode ?: "") {
                                    OcrMode.GEOMETRY.value -> 5
                                    OcrMode.FLASHCARD.value -> 1
                                    OcrMode.TRANSLATE.value -> 2
                                    OcrMode.GENERAL.value -> 3
                                    OcrMode.MATH.value -> 4
                                    OcrMode.SOCRATIC.value -> 6
                                    else -> null
                                }).orZero())
                            }
                        }.also {
                            it.show(activity.supportFragmentManager, it.getLogTag())
                        }
                    }
                }
            }
            hasQuota
        }else {
            true
        }
        return flag
    }

    interface RewardListener {
        fun onRewardSynced(
            response: GetRewardsResponse,
            invitesDiff: Long,
            rewardDiff: Long,
            rewardsResponseExists: Boolean
        )
    }

    /**
     * The baseline for syncReward's differences; it is null before the first sync and after a
     * login starts.
     */
    var rewardsResponse: GetRewardsResponse? by ObjectDelegate(GetRewardsResponse::class.java)

    @JvmField
    val rewardListeners = mutableListOf<RewardListener>()
    var syncing = false

    /**
     * Returns the cached code without a request; when offline and uncached it returns null; a null
     * code from the server leaves the cache untouched and returns null.
     */
    suspend fun fetchInviteCode(): String? {
        if (myInviteCode.isNotEmpty()) {
            return myInviteCode
        }

        if (!NetworkUtils.isConnected()) {
            return null
        }

        val response = withContext(Dispatchers.IO) {
            val authToken = UserManager.syncUser()
            ApiServiceHolder.api.getInviteCode(
                "Bearer $authToken",
            )
        }.data.code

        return response?.let {
            AppLogger.log("invite code : $it")
            myInviteCode = it
            myInviteCode
        }
    }

    @JvmStatic
    fun syncReward(
        after: ((data: GetRewardsResponse?) -> Unit)? = null,
    ) {
        // after receives null when the user is logged out or the request fails, and otherwise the
        // fetched data, which may itself be null.
        if (!UserManager.isLoggedIn()) {
            after?.invoke(null)
            return
        }
        launchOnAppScope(error = { after?.invoke(null) }) {
            val response = withContext(Dispatchers.IO) {
                val authToken = UserManager.syncUser()
                ApiServiceHolder.api.getRewards("Bearer $authToken").data
            }?.also {
                // Listeners hear only about changes. With no stored snapshot the diffs are the
                // absolute totals and rewardsResponseExists is false; otherwise they are deltas,
                // e.g. 3 stored invites and 5 fetched give invitesDiff 2.
                if (rewardListeners.isNotEmpty()) {
                    var invitesDiff = it.invites
                    var rewardDiff = it.getRealRewarded()
                    if (it.invites != rewardsResponse?.invites ||
                        rewardsResponse?.getRealRewarded() != it.getRealRewarded()
                    ) {
                        var rewardsResponseExists = false
                        rewardsResponse?.also { _ ->
                            rewardsResponseExists = true
                            invitesDiff = it.invites - rewardsResponse!!.invites
                            rewardDiff = it.getRealRewarded() - rewardsResponse!!.getRealRewarded()
                        }
                        AppLogger.log("syncReward invitesDiff = $invitesDiff rewardDiff=$rewardDiff")
                        rewardListeners.forEach { listener ->
                            listener.onRewardSynced(
                                response = it,
                                invitesDiff = invitesDiff,
                                rewardDiff = rewardDiff,
                                rewardsResponseExists
                            )
                        }
                    }
                }
                // Stored even when no listener was notified, so later diffs are measured from the
                // newest snapshot.
                rewardsResponse = it
            }
            after?.invoke(response)
            AppLogger.log("syncReward ${response} time:${System.currentTimeMillis()}")
        }
    }

    fun tryFillInviteCode(
        code: String?,
        fromHome: Boolean,
        callback: (Boolean, Long) -> Unit,
    ) {
        // An empty code or a logged-out user fails at once with reward 0, with no request and no
        // toast.
        if (code.isNullOrEmpty()) {
            callback.invoke(false,0)
            return
        }
        if (!UserManager.isLoggedIn()) {
            callback.invoke(false,0L)
            return
        }
        // Thrown errors go to FillCodeErrorHandler, which also clears lastFillCode and reports
        // failure.
        launchOnAppScope(
            error = FillCodeErrorHandler(callback, fromHome)
        ){
            val response = withContext(Dispatchers.IO) {
                val authToken = UserManager.syncUser()
                ApiServiceHolder.api.fillInviteCode(code, "Bearer $authToken")
            }
            lastFillCode = ""
            // Only a body code of 200 counts as success, passing back the server's
            // rewardPerInvite; toasts are suppressed when fromHome is true.
            if (response.code == 200) {
                callback.invoke(true, response.data.rewardPerInvite)
                if (!fromHome) {
                    ToastUtils.showToast(AppContextHolder.getApp().getString(R.string.invite_fill_code_success))
                }
            } else {
                callback.invoke(false,0L)
                if (!fromHome) {
                    ToastUtils.showToast(AppContextHolder.getApp().getString(R.string.invite_fill_code_error))
                }
            }
            AppLogger.log("fillCode response : $response")
        }
    }

    /**
     * Uses ConfigOwner's default id unchanged.
     */
    override val id: String
        get() = super.id

    /**
     * Clearing both caches makes fetchInviteCode and the next syncReward treat the new account as
     * having no prior data, so the first sync reports absolute totals.
     */
    override fun onLoginStarted() {
        myInviteCode = ""
        rewardsResponse = null
    }

    override fun onLoginFinished() {

    }

    /**
     * Reset to empty by each fill request that reaches launchOnAppScope, on both success and
     * failure.
     */
    internal var lastFillCode:String = ""


    /** The user's own invite code, as shown on the invite page. */
    val myInviteCode2: String get() = myInviteCode
}
