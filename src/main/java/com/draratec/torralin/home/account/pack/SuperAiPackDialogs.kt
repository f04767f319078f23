/*
 * Shows the limit dialog for the SuperAI pack, choosing the dialog by the current user's paying
 * status. Paying users get a SuperAIPackLimitDialog. Everyone else gets a confirm dialog with the
 * limit message. The show method is an alias that gives the same behaviour.
 */
package com.draratec.torralin.home.account.pack

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.StringUtils
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.strings.R as StringsR

object SuperAiPackDialogs {
    /**
     * 展示 SuperAI 次数包限制对应的弹窗。
     * 行为：
     * - 若当前为付费用户：展示 [SuperAIPackLimitDialog]；
     * - 否则：展示限制提示的确认弹窗。
     */
    fun showSuperAiPackLimit(activity: FragmentActivity) {
        // The paying status is read from the current user at the moment of the call, so it
        // reflects the latest user state.
        if (UserInfoUtils.getCurrentUser().isPayingUser()){
            SuperAIPackLimitDialog().apply {
                // The dialog's log tag doubles as its fragment tag in the activity's fragment
                // manager.
                show(activity.supportFragmentManager, getLogTag())
            }
        }else{
            // Only the content and confirm text come from string resources.
            ConfirmDialog.Builder.show(activity,
                content = StringUtils.getString(StringsR.string.super_ai_limit),
                confirmText = StringUtils.getString(StringsR.string.common_get),
                cancelText = "")
        }
    }

    /** Same dialogs as [showSuperAiPackLimit]; callers on a run-out code use this name. */
    fun show(activity: FragmentActivity) = showSuperAiPackLimit(activity)
}
