/*
 * Groups one-argument callbacks for splash ads, ad SDK start-up, the home, account, purchase and
 * AP question screens, and study groups, with the integer case choosing the body. Each body casts
 * both the argument and the captured receiver to the types it expects, so a wrong pairing throws
 * ClassCastException. Every branch except case 10 returns Unit, while case 10 returns whatever its
 * delegate returns. Several bodies pass work on to other objects: a posted runnable, router
 * navigation callbacks, or a purchase task launched on the view model's scope.
 */
package com.draratec.torralin

import ad.config.model.Creative
import android.app.Activity
import bundles.BundleFactory
import callbacks.ViewModelCallback
import com.aleyn.router.LRouter
import com.draratec.torralin.common.R
import com.draratec.torralin.common.kts.StreamState
import com.draratec.torralin.common.kts.debugLog
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.network.model.OrderPurchaseEntity
import com.draratec.torralin.common.stat.AdInfoStat
import com.draratec.torralin.common.stat.AdStatEvent
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.R as HomeR
import com.draratec.torralin.home.account.delete.DeleteAccountActivity
import com.draratec.torralin.home.account.feedback.inbox.InboxActivity
import com.draratec.torralin.home.account.pack.HandlePurchasesTask
import com.draratec.torralin.home.account.pack.SuperAIPackDialog
import com.draratec.torralin.home.ask.main.dialog.ShareMessageDialog
import com.draratec.torralin.home.hub.ap.challenge.question.ApChallengeQuestionActivity
import com.draratec.torralin.home.hub.ap.question.ApQuestionActivity
import com.draratec.torralin.home.hub.ap.question.ApViewRenderer
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatViewModel
import com.draratec.torralin.home.hub.tutor.MathTutorActivity
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.ironsource.sdk.controller.v_2
import com.ironsource.zf
import com.caldazo.ap.entity.APEntity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import ocr.PhotoOcrResult
import runnables.ViewRunnable
import utils.ActivityTracker
import utils.AppContext
import utils.LocalFiles
import z9.e_2

/** One-argument callback whose body is chosen by [case]; [receiver] is the captured owner. */
class ViewCallbackLambda(private val receiver: Any, private val case: Int) :
    Function1<Any?, Any> {
    /**
     * Cases 2 and 9 accept a null argument and case 8 ignores it; the remaining cases cast to
     * non-null types and throw on null.
     */
    override operator fun invoke(it: Any?): Any {
        when (case) {
            0 -> {
                val creative = it as Creative
                // The creative travels under the "interAd" key, and the navigation callback is
                // bound to this splash activity.
                val bundle = BundleFactory.of("interAd" to creative)
                LRouter.build("/quavaro/AnswerAD")
                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    .flatBundle(bundle)
                    .navigation(AppContext.get(), SplashActivity.AdNavigationCallback(receiver as SplashActivity))
                return Unit
            }

            1 -> {
                val status = it as InitializationStatus
                // One READY adapter is enough to report success; an empty status map reports
                // nothing.
                if (status.adapterStatusMap.any { entry ->
                        entry.value.initializationState == AdapterStatus.State.READY
                    }) {
                    AdInfoStat.report(AdStatEvent.INIT_SUCCESS)
                }
                @Suppress("UNCHECKED_CAST")
                val onComplete = receiver as (Boolean) -> Any?
                onComplete.invoke(true)
                return Unit
            }

            2 -> {
                val result = it as PhotoOcrResult?
                if (result != null) {
                    val activity = receiver as HomeActivity
                    // Posting to the view pager defers the work to the main thread's message
                    // queue; a null result returns without posting anything.
                    activity.binding.vpContent.post(ViewRunnable(4, result, activity))
                }
                return Unit
            }

            3 -> {
                val checked = it as Boolean
                val activity = receiver as DeleteAccountActivity
                activity.binding.checkIv.setImageResource(
                    if (checked) HomeR.drawable.ic_check else HomeR.drawable.ic_check_empty,
                )
                // The confirm button follows the checkbox: unchecked shows the empty icon and
                // disables confirmation.
                activity.binding.confirmTv.isEnabled = checked
                return Unit
            }

            4 -> {
                val activity = receiver as InboxActivity
                // Looks for an exact HomeActivity class match in the tracked list; a subclass does
                // not match.
                val homeActivity = ActivityTracker.instance.activityList.firstOrNull { opened ->
                    (opened as Activity).javaClass == HomeActivity::class.java
                }
                if (homeActivity != null) {
                    activity.finish()
                } else {
                    val bundle = BundleFactory.empty()
                    // With no home screen tracked, home is routed to first, the subscription check
                    // starts, and the inbox finishes last; when home is present, the inbox only
                    // finishes.
                    LRouter.build("/quavaro/Home")
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .flatBundle(bundle)
                        .navigation(AppContext.get(), InboxActivity.HomeNavigationCallback())
                    SubscribeHelper.checkSubscription()
                    activity.finish()
                }
                return Unit
            }

            5 -> {
                val entity = it as OrderPurchaseEntity
                val billingResult = entity.billingResult
                val code = billingResult?.responseCode
                val message = billingResult?.debugMessage
                val purchaseList = entity.purchaseList ?: emptyList()
                val dialog = receiver as SuperAIPackDialog
                // Traced: code 0 with purchases goes to the final branch. Code 0 with an empty or
                // null list, a null code, or any code other than 0 and 7 ends in failure. Code 7
                // skips the failure and hands the list, even an empty one, to the task.
                if (code == null || code != 0 || purchaseList.isEmpty()) {
                    if (code == null || code != 7) {
                        val errorMessage = "\u652f\u4ed8\u5931\u8d25\uff0c\u9519\u8bef\u7801\uff1a" + code
                        // Loading is marked complete before the failure pair is posted; the
                        // exception message carries the raw code and debug message, and either may
                        // print as "null".
                        dialog.purchaseViewModel().loadingState.value = StreamState.Complete
                        val model = dialog.purchaseViewModel()
                        model.purchaseResult.value =
                            Pair(false, IllegalStateException("code: $code, msg: $message"))
                    } else {
                        debugLog(
                            "\u5f53\u524d\u5546\u5e97\u7528\u6237\u5df2\u7ecf\u8ba2\u9605\u8fc7\u8be5\u4ea7\u54c1\uff0c\u8bf7\u68c0\u67e5\u8ba2\u5355",
                            "Google Pay",
                        )
                        val model = dialog.purchaseViewModel()
                        // Both processing paths launch the same task with the same callback case;
                        // only the third task argument differs, true here and false in the success
                        // branch.
                        model.launchOnLifecycleScope(
                            null,
                            false,
                            ViewModelCallback(model, 7),
                            HandlePurchasesTask(model, purchaseList, true, null),
                        )
                    }
                } else {
                    val model = dialog.purchaseViewModel()
                    model.launchOnLifecycleScope(
                        null,
                        false,
                        ViewModelCallback(model, 7),
                        HandlePurchasesTask(model, purchaseList, false, null),
                    )
                }
                return Unit
            }

            6 -> {
                // The countdown view takes every tick, but only seconds 5, 3 and 0 add sound or
                // animation; any other value only updates the view.
                val second = it as Int
                val activity = receiver as ApChallengeQuestionActivity
                activity.binding.viewCountDown.setSecond(second)
                if (second == 5) {
                    activity.playSound(R.raw.ap_challenge_bell)
                } else if (second == 3) {
                    val lottie = activity.binding.lottie
                    lottie.setVisible()
                    activity.binding.lottie.setAnimation("lottie/ap_challenge_countdown.json")
                    activity.binding.lottie.f()
                    activity.playSound(R.raw.ap_challenge_countdown)
                } else if (second == 0) {
                    val lottieMinus = activity.binding.lottieMinus
                    lottieMinus.setVisible()
                    activity.binding.lottieMinus.setAnimation("lottie/ap_challenge_minus_one.json")
                    activity.binding.lottieMinus.f()
                    // Options are disabled first, then an answer derived from the current
                    // selection is submitted with true as the second argument.
                    activity.enableOptions(false)
                    // Traced: a selectedOption of 0 submits 1, and any other value, such as 2,
                    // submits 0.
                    val answer = if (activity.viewModel.selectedOption() == 0) 1 else 0
                    activity.viewModel.submitAnswer(answer, true)
                }
                return Unit
            }

            7 -> {
                val entity = it as APEntity
                val activity = receiver as ApQuestionActivity
                // Switches from the special layout to the normal one and shows feedback before
                // binding the entity to the AP view through a renderer.
                activity.binding.specialGroup.setGone()
                activity.binding.normalGroup.setVisible()
                activity.binding.ivFeedback.setVisible()
                activity.binding.apView.setup(activity, ApViewRenderer(activity, entity))
                return Unit
            }

            8 -> {
                (receiver as StudyGroupChatViewModel).sendStatus.sendValue(0)
                return Unit
            }

            9 -> {
                val path = it as String?
                val activity = receiver as MathTutorActivity
                // Loading is hidden before any check, so it clears even when the path is null,
                // blank or missing on disk; a null path logs as "null".
                activity.hideLoading()
                debugLog(path.toString(), "Image")
                if (!path.isNullOrBlank() && LocalFiles.exists(path)) {
                    val supportFragmentManager = activity.supportFragmentManager
                    val dialog = ShareMessageDialog()
                    dialog.arguments = BundleFactory.of("EXTRA_PATH" to path)
                    // The file path reaches the dialog under "EXTRA_PATH", and the dialog's own
                    // tag names the fragment transaction.
                    dialog.show(supportFragmentManager, dialog.dialogTag())
                }
                return Unit
            }

            10 -> return v_2.l(receiver as v_2, it as zf)
            else -> {
                // Adds one element per entry of the receiver's map in its iteration order, which
                // sets the element indices; each key must be a String and each value a
                // KSerializer.
                val builder = it as ClassSerialDescriptorBuilder
                for (entry in (receiver as e_2).e.entries) {
                    builder.element(entry.key as String, (entry.value as KSerializer<*>).descriptor)
                }
                return Unit
            }
        }
    }
}
