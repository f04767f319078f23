/*
 * Every navigation goes through LRouter: a method builds a route from a path string, adds extras,
 * and navigates with the context from AppContextHolder. The one exception is navigateToUri, which
 * parses an Intent and hands it to AppContextHolder directly. Crop and feedback routes can carry
 * an ActivityResultLauncher, so the opened screen's result returns to the caller's launcher. Home
 * navigation also logs a show event when the route arrives and then starts SubscribeHelper's
 * discount check. The feedback route first checks UserManager and redirects guests to Login.
 */
package com.draratec.torralin.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import appcontext.AppContextHolder
import com.aleyn.router.LRouter
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.draratec.torralin.ai.AiRect
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.network.model.FlashCardExerciseResult
import com.draratec.torralin.common.network.model.JoinStudyGroupResult
import com.draratec.torralin.common.stat.DialogType
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import app.router.RouteBuilder
import app.ui2.unboxIntOrZero
import app.ui2.unboxLongOrZero
import com.draratec.torralin.common.stat.AnalyticsReporter

/**
 * App 统一导航管理器
 */
object AppNavigator {

    /**
     * 跳转到任务中心首页
     * @param source 来源标识
     * @param pageSource 页面来源
     * @param goUpgradeImmediately 是否立即跳转到升级页面
     */
    fun navigateToHome(
        source: String,
        pageSource: DialogType,
        goUpgradeImmediately: Boolean
    ) {
        // The four values are put into one bundle and passed through flatBundle, and the tab goes
        // in as a Long, so the receiving screen must read it as a Long.
        LRouter.build("/quavaro/Home")
            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            .flatBundle(
                bundleOf(
                    "tab" to 0x1006L,
                    "source" to source,
                    "go_upgrade_immediately" to goUpgradeImmediately,
                    "extra_page_source" to pageSource
                )
            )
            .navigation(AppContextHolder.getContext(), object : NavCallback {
                // The show event is logged inside the arrival callback, tagged with
                // pageSource.value, so it is tied to the route arriving and not to the call being
                // made.
                override fun onArrival(navigator: Navigator) {
                    AnalyticsReporter.logEvent(4, "source", pageSource.value, "task_center_page_show")
                }
            })
        // This runs once navigation() returns, whatever the arrival callback later does.
        SubscribeHelper.checkDiscount()
    }


    /**
     * 根据URI跳转
     */
    fun navigateToUri(strUrl: String) {
            // runCatching swallows any parse or launch failure, such as a URISyntaxException from
            // a malformed string, and the caller gets no signal either way.
            runCatching {
                // URI_INTENT_SCHEME means the string is read in the intent: form that Intent.toUri
                // produces, with action and extras encoded in the string.
                val intent = Intent.parseUri(strUrl, Intent.URI_INTENT_SCHEME)
                AppContextHolder.navigate(intent)
            }
    }


    /**
     * 跳转到裁剪页
     * @param uri 图片 uri
     * @param bound 框选框位置
     * @param scanMode 模式
     * @param useGpt4  是否使用gpt4
     * @param mockProvideQuestion 是否模拟提供题目
     * @param onlyCrop 是否仅裁剪
     */
    fun navigateToCrop(
        context: Context,
        uri: Uri?,
        bound: AiRect?,
        scanMode: Int,
        useGpt4: Boolean = false,
        mockProvideQuestion: Boolean = false,
        onlyCrop: Boolean = false,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        // Both withTransition(0, 0) and a zero custom animation are set, so the crop screen opens
        // without animation. The context argument is used only to build those options, while
        // navigation itself uses AppContextHolder's context.
        LRouter.build("/quavaro/Crop")
            .withParcelable("uri", uri)
            .withParcelable("textBound", bound)
            .withInt("scanMode", scanMode)
            .withBoolean("useGpt4", useGpt4)
            .withBoolean("mockProvideQuestion", mockProvideQuestion)
            .withBoolean("onlyCrop", onlyCrop)
            .withTransition(0, 0)
            .withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(context, 0, 0))
            .withActivityLaunch(launcher)
            .navigation(AppContextHolder.getContext())
    }

    /**
     * 跳转到 FeedbackReport ， 若未登录跳转到登录页
     */
    fun navigateToFeedbackReport(
        launcher: ActivityResultLauncher<Intent>? = null,
        msgId: Long? = null
    ) {
        // For guests the method opens Login with an empty source and a no-op callback, then
        // returns, so msgId and any launcher are dropped and the caller gets no result from this
        // call.
        if (!UserManager.isLoggedIn()) {
            RouteBuilder.buildWithBundle("/quavaro/Login", null, 2, null, bundleOf())
                .withString("source", "")
                .navigation(AppContextHolder.getContext(), NoOpNavCallback())
            return
        }
        // The launcher is attached only when it is non-null, and msgId is passed through
        // unboxLongOrZero before it is stored.
        LRouter.build("/quavaro/FeedbackReport")
            .withLong("msgId", msgId.unboxLongOrZero())
            .apply { launcher?.let { withActivityLaunch(it) } }
            .navigation(AppContextHolder.getContext())
    }

    /**
     * 跳转到 FlashCard 历史页
     */
    fun navigateToFlashCardHistory(
        flashCardExerciseResult: FlashCardExerciseResult,
        setId: Int = 0,
        setTitle: String? = null,
        fromChallenge: Boolean = false
    ) {
        // Source is fixed to "1" here, and setTitle may be null because it goes into withString
        // unchanged.
        LRouter.build("/quavaro/FlashCardHistory")
            .withParcelable("extra_flashcards_mock_exercise", flashCardExerciseResult)
            .withInt("extra_setId", setId)
            .withString("extra_setTitle", setTitle)
            .withBoolean("extra_from_challenge", fromChallenge)
            .withString("source", "1")
            .navigation(AppContextHolder.getContext())
    }

    /**
     * Subject, unit and index are always unboxed from null, so only tutorId and mode change from
     * one call to the next.
     */
    fun navigateToMathTutor(
        tutorId: Long? = null,
        mode: Int,
    ) {
        // apply sets every extra on the same builder, and navigation is then called on that
        // builder.
        LRouter.build("/quavaro/MathTutor").apply {
            withLong("extra_tutor_id", tutorId.unboxLongOrZero())
            withLong("extra_subject_id", null.unboxLongOrZero())
            withLong("extra_unit_id", null.unboxLongOrZero())
            withInt("extra_tutor_mode", mode)
            withInt("extra_index", null.unboxIntOrZero())
        }.navigation(AppContextHolder.getContext())
    }

    /**
     * 跳转到学习小组聊天室
     */
    fun navigateToStudyGroupChat(
        groupId: String,
        result: JoinStudyGroupResult? = null,
        needCreateMeeting: Boolean = false,
        inviter: String = "",
        showCreateReward: Boolean = false
    ) {
        // A null JoinStudyGroupResult is still passed to withParcelable under extra_room_info.
        LRouter.build("/quavaro/StudyGroupChat")
            .withString("extra_group_id", groupId)
            .withParcelable("extra_room_info", result)
            .withBoolean("extra_need_create_meeting", needCreateMeeting)
            .withString("extra_inviter_id", inviter)
            .withBoolean("extra_show_create_reward", showCreateReward)
            .navigation(AppContextHolder.getContext())
    }

    /**
     * The Welcome route is opened with only an empty flat bundle and no extras.
     */
    fun navigateToWelcome() {
        LRouter.build("/quavaro/Welcome")
            .flatBundle(bundleOf())
            .navigation(AppContextHolder.getContext())
    }
}
