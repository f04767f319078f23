/*
 * Routes untyped two-argument calls to one of three owners. Action 0 treats the owner as
 * HomeActivity and reacts to user and login changes. Action 1 treats it as AskFragment and toggles
 * share mode. Any other action treats it as FunctionMenuWindow and forwards a hint click. Each
 * branch casts the owner and both arguments, so a mismatched owner or argument throws
 * ClassCastException. The result is Unit in every case.
 */
package com.draratec.torralin.home

import android.view.View
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.launchOnAppScope
import com.draratec.torralin.common.network.model.UserEntity
import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatClickType
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.ask.main.FunctionMenuWindow
import com.draratec.torralin.manager.InviteManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.caldazo.chatview.entity.ChatListMessage

// Shared two-argument callback; `action` selects the owner and behaviour
class HomeActionCallback(
    private val owner: Any,
    private val action: Int
): Function2<Any?, Any?, Any?> {
    override fun invoke(param1: Any?, param2: Any?): Any? {
        when(action) {
            // User state observer of the home screen
            0 -> {
                (owner as HomeActivity).let { activity ->
                    val userEntity = param1 as UserEntity
                    val isLoggedIn = param2 as Boolean
                    // The bottom menu is rebuilt from the cached config on every user change,
                    // whether the user is logged in or not.
                    activity.updateBottomMenu(ConfigManager.cachedConfig)
                    if (isLoggedIn) {
                        val userId = UserInfoUtils.userId
                        // Ties analytics events to the current user id.
                        SensorsDataAPI.sharedInstance().login(userId)
                        // Retries the last stored invite code. If the retry grants a reward,
                        // InvitedRewardCallback shows the reward dialog.
                        InviteManager.tryFillInviteCode(InviteManager.lastFillCode, true, InvitedRewardCallback(activity))
                        AuthManager.ensureLogin(activity)
                        // Subscription items are fetched only when none are cached. The inner
                        // check reads UserManager again rather than the isLoggedIn argument.
                        if (SubscribeHelper.cachedSubscriptionData == null) {
                            if(UserManager.isLoggedIn){
                                launchOnAppScope {
                                    SubscribeHelper.fetchSubscribeItems()
                                }
                            }
                        }

                    } else {
                        // On logout, clears the home's login-dependent state: the logged-in flag,
                        // the usage banner, the in-site message and any pending AP question param.
                        AuthManager.ensureLogin(activity)
                        AuthManager.setLoginState(isLogin = false, silent = false)
                        activity.viewModel.isLoggedInLive.value = false
                        activity.viewModel.isUsageBannerVisible.value = false
                        ConfigManager.inSiteMessageLiveData.value = null
                        activity.viewModel.apQuestionParam = null
                    }
                }
            }
            // Share mode toggle of the ask page
            1 -> {
                (owner as AskFragment).let { askFragment ->
                    val isShareMode = param1 as Boolean
                    // msg may be null, in which case the logged msg_id falls back to 0.
                    val msg = param2 as ChatListMessage?
                    askFragment.setShareMode(isShareMode)
                    // The share click is logged only when share mode turns on after a common share
                    // click. The flag is reset in every case, so a later toggle is not logged as
                    // that click.
                    if (isShareMode && (askFragment.viewModel as AskViewModel).isClickCommonShare) {
                        AnalyticsReporter.logEvent("message_menu_click", mapOf(
                            "class" to StatClickType.SHARE.value,
                            "msg_id" to (msg?.msgId ?: 0L).toString()))
                    }
                    (askFragment.viewModel as AskViewModel).isClickCommonShare = false
                }
            }
            // Hint item click of the function menu
            else -> {
                (owner as FunctionMenuWindow).let { window ->
                    val messageHint = param1 as MessageHint
                    val menuItemView = param2 as View
                    // When itemClick is null, the click does nothing.
                    window.itemClick?.invoke(messageHint)
                }
            }
        }
        return Unit
    }
}
