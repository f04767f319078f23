/*
 * Logs one user_state analytics event, but only for a logged-in user. The event carries the user's
 * type and two flags, where "1" means yes and "2" means no: basic is yes when the ASK_AI quota is
 * above zero or the user is VIP, and superai is yes when super AI is active.
 */
package com.draratec.torralin.home;

import com.draratec.torralin.common.auth.AuthManager;
import com.draratec.torralin.common.auth.UserInfoUtils;
import com.draratec.torralin.common.auth.UserManager;
import com.draratec.torralin.common.stat.AnalyticsReporter;

import kotlin.collections.MapsKt;
import kotlin.Pair;

public final class UserStateReporter implements Runnable {
    @Override
    public final void run() {
        int sIsInitialized = HomeActivity.INITIAL_TAB_INDEX;
        UserManager.INSTANCE.getClass();
        if (UserManager.isLoggedIn()) {
            AuthManager authManager = AuthManager.INSTANCE;
            AuthManager.Feature feature = AuthManager.Feature.ASK_AI;
            authManager.getClass();
            long quota = authManager.getQuota(feature);
            String superAiFlag = "1";
            // For example, quota 0 for a non-VIP user gives "2", while quota 3, or quota 0 for a
            // VIP, gives "1".
            String basicFlag = quota > 0 || UserInfoUtils.isCurrentUserVip() ? "1" : "2";
            if (!AuthManager.isSuperAiActive()) {
                superAiFlag = "2";
            }
            AnalyticsReporter.logEvent("user_state", MapsKt.mapOf(
                            new Pair<>("state", String.valueOf(UserInfoUtils.getCurrentUser().getType())),
                            new Pair<>("basic", basicFlag),
                            new Pair<>("superai", superAiFlag)),
                    4);
        }
    }
}
