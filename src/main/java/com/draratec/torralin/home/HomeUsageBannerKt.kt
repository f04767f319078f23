/*
 * Fills a UsageBannerView from the user's free quota. It chooses which quota to show, computes the
 * remaining count, picks a style and tip text from that count and the VIP state, and wires the add
 * button to a ListActionLambda for the given source. Every call makes the banner visible.
 */
package com.draratec.torralin.home

import android.view.View
import util.StringResolver
import app.registry.getRegistry
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.network.model.Quota
import com.draratec.torralin.common.views.usage.UsageBannerView
import com.draratec.torralin.flashcards.list.ListActionLambda
import com.draratec.torralin.strings.R

fun UsageBannerView.bindUsageBanner(isAskPage: Boolean, source: String) {
    reportSource = source
    val freeTotal = AuthManager.quota.free?.total
    // Guests and users without a free quota see the new-user allowance
    val usageQuota = if (!UserManager.isLoggedIn || freeTotal == null) {
        Quota(
            AppSettings.newUserReward2,
            0L
        )
    } else {
        freeTotal
    }
    visibility = View.VISIBLE
    val used = usageQuota.used
    val total = usageQuota.total
    // Guests always see newUserReward2 as remaining. Signed-in users see total minus used, floored
    // at 0: a total of 10 with 12 used gives -2, shown as 0.
    val remaining = ((if (!UserManager.isLoggedIn) AppSettings.newUserReward2 else usageQuota.total - usageQuota.used)).coerceAtLeast(0L)

    // For unlimited quotas this alert is ignored below. With a total of -1 and none used,
    // remaining is 0 and may be under the limit, yet the banner shows ∞ and does not take style 2.
    val isStrongAlert =
        remaining < getRegistry().getLong("strong_remain_limit")
    // A negative total means unlimited usage
    val remainText = if (total < 0L) {
        "∞"
    } else {
        remaining.toString()
    }
    capsuleRemainder = remainText
    // backgroundAlpha is false only on the Ask page.
    backgroundAlpha = !isAskPage
    if (isStrongAlert && total >= 0L) {
        style = 2
        noUsageTip = StringResolver.getString(
            R.string.usage_remain_low_desc
        )
    } else {
        // Without a strong alert, VIP users get style 3 with an upgrade tip that depends on the
        // page. Everyone else gets style 1.
        if(UserInfoUtils.isCurrentUserVip) {
            style = 3
            noUsageTip = if(isAskPage){
                StringResolver.getString(R.string.upgrade_unlimited_askai)
            }else{
                StringResolver.getString(R.string.upgrade_unlimited_scan_question)
            }
        } else {
            style = 1
            noUsageTip = StringResolver.getString(R.string.usage_remain_desc)
        }
    }

    onAddBtnClick = { ListActionLambda(source, 1)(it) }
}
