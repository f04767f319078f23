/*
 * Packs many unrelated callbacks into one (Any?) -> Any object, where the tag given at
 * construction picks the branch of invoke that runs. Each branch casts target and the argument p0
 * to the types it expects, then updates login state, views driven by remote config, purchase
 * results with analytics, countdown views or subject selection. A tag outside 0 to 13 instead
 * fills in the descriptor of a polymorphic serializer. Each branch returns Unit. A tag paired with
 * a target or argument of the wrong type fails with ClassCastException at the cast, so callers
 * must build the pair to match.
 */
package com.draratec.torralin.common.auth

import app.api.ApiError
import ad.config.model.ConfigResponse
import appcontext.AppContextHolder
import com.aleyn.router.LRouter
import com.draratec.torralin.common.audio.record.RecordState
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.config.PromoPluginType
import com.draratec.torralin.common.kts.loadResource
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.network.model.QuotaResponse
import com.draratec.torralin.common.network.response.SubscriptionListResponse
import app.model.PackItemEntity
import com.draratec.torralin.home.ask.voice.VoiceCard
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.account.AccountFragment
import com.draratec.torralin.home.account.GameBannerClickListener
import com.draratec.torralin.home.account.feedback.report.FeedbackViewModel
import com.draratec.torralin.home.account.pack.SuperAIPackDialog
import com.draratec.torralin.home.account.subscribe.UpgradeActivity
import com.draratec.torralin.home.account.subscribe.UpgradeViewModel
import com.draratec.torralin.home.ask.voice.VoiceConversationActivity
import com.draratec.torralin.home.hub.HubFragment
import com.draratec.torralin.home.hub.ap.challenge.question.ApChallengeQuestionActivity
import com.draratec.torralin.home.hub.ap.challenge.question.ApChallengeQuestionViewModel
import com.draratec.torralin.home.hub.ap.question.ApQuestionActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.subjects.SelectSubjectFragment
import com.draratec.torralin.home.orc.OcrViewModel
import com.draratec.torralin.splash.welcome.step.Subject
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.draratec.torralin.home.hub.subjects.chosen
import com.draratec.torralin.strings.R
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import list.adapter.MultiTypeListAdapter.Companion.submitList
import util.toListOf

/**
 * tag is a val, so one instance always runs the same branch, and target may be null only where the
 * branch uses a safe call (tag 13). The opt-ins cover buildSerialDescriptor and
 * SerialKind.CONTEXTUAL in the else branch.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class ResultCallback(
    @JvmField val target: Any?,
    @JvmField val tag: Int
) : (Any?) -> Any {

    /**
     * Each branch returns Unit; the Any return type only satisfies the function type.
     */
    override fun invoke(p0: Any?): Any {
        // Views are toggled between 0 (View.VISIBLE) and hidden, 8 (View.GONE), so hidden views
        // also give up their layout space.
        val hidden = 8
        // Used only by tag 5, for the error reason sent with the subscribe event.
        var s: String? = null
        when (tag) {
            0 -> {
                val e = p0 as Throwable
                for (listener in GoogleLoginHelper.listeners) {
                    // Listeners are notified only while the helper's inProgress flag is false. The
                    // flag is read again for each listener, and runCatching keeps one throwing
                    // listener from stopping the rest.
                    if (!(target as GoogleLoginHelper).inProgress.get()) {
                        runCatching { listener.onError(e) }
                    }
                }
                // Listeners are cleared even when none was notified, so the registered set
                // receives this error at most once.
                GoogleLoginHelper.clearListeners()
                return Unit
            }

            1 -> {
                // Handle login result.
                val isLoggedIn = p0 as Boolean
                val activity = target as HomeActivity

                // true always turns Super AI on and posts logged-in. false posts logged-out only
                // when AuthManager also reports no login, so a false result does not override a
                // session AuthManager still holds.
                if (isLoggedIn) {
                    AuthManager.setSuperAIState(true, false)
                    activity.viewModel.isLoggedInLive.postValue(true)
                } else if (!AuthManager.isLoggedIn()) {
                    AuthManager.setSuperAIState(false, false)
                    activity.viewModel.isLoggedInLive.postValue(false)
                }

                return Unit
            }

            2 -> {
                val config = p0 as ConfigResponse
                val fragment = target as AccountFragment
                // With the quota test flag on, the AP quest and geometry rows show and the flash
                // card row hides; with it off, the reverse holds.
                fragment.binding.layoutRemainRightApQuest.root.visibility =
                    if (ConfigManager.isQuotaTestEnabled(config)) 0 else hidden
                fragment.binding.layoutRemainRightGeometryMode.root.visibility =
                    if (ConfigManager.isQuotaTestEnabled(config)) 0 else hidden
                fragment.binding.layoutRemainRightFlashCard.root.visibility =
                    if (ConfigManager.isQuotaTestEnabled(config)) hidden else 0
                fragment.binding.clRizz.visibility =
                    if (ConfigManager.isApRizzEnabled(config)) 0 else hidden

                // log event
                if (ConfigManager.isApRizzEnabled(config)) {
                    AnalyticsReporter.logEvent("aprizz_banner_show")
                }

                // Only the first creative is used. With no ad config or no creatives, clGame keeps
                // its current visibility and no game event is logged.
                config.profileInternalAdConf?.creatives?.firstOrNull()?.let { cfg ->
                    fragment.binding.tvGameTitle.text = cfg.title
                    fragment.binding.tvGameDesc.text = cfg.content
                    fragment.binding.ivGame.loadResource(
                        cfg.background
                    )
                    fragment.binding.btnGame.text = cfg.buttonText
                    // The button and the whole banner get separate listener instances built from
                    // the same fragment and creative, so both clicks behave alike.
                    fragment.binding.btnGame.setOnClickListener(
                        GameBannerClickListener(
                            fragment,
                            cfg
                        )
                    )
                    fragment.binding.clGame.visibility = 0
                    fragment.binding.clGame.setOnClickListener(
                        GameBannerClickListener(
                            fragment,
                            cfg
                        )
                    )
                    AnalyticsReporter.logEvent("game_banner_show")
                }
                return Unit
            }

            3 -> {
                val viewModel = target as FeedbackViewModel
                // The argument is ignored; this branch only resets submitState to false.
                viewModel.submitState.sendValue(false)
                return Unit
            }

            4 -> {
                val dialog = target as SuperAIPackDialog
                val data = p0 as SubscriptionListResponse.SubscriptionListData<PackItemEntity>
                // A null list is shown as an empty product list.
                dialog.updateProductList(data.list ?: emptyList())
                return Unit
            }

            5 -> {
                // p0 carries the success flag and an optional error; failure below holds the same
                // value as error.
                val ae = p0 as Pair<Boolean, Throwable?>
                val activity = target as UpgradeActivity
                val (isSuccess, error) = ae
                if (isSuccess) {
                    activity.successDialog.value.show(
                        activity.supportFragmentManager,
                        activity.successDialog.value.getLogTag()
                    )
                    // On success, loggedIn is set directly before Super AI is turned on.
                    AuthManager.loggedIn = true
                    AuthManager.setSuperAIState(true, false)
                } else {
                    val failure = ae.second
                    // Response code 1068 shows the sold-out toast and returns early. That skips
                    // both the failed dialog and the subscribe analytics below.
                    if (failure is ApiError && failure.responseCode == 1068) {
                        activity.showToast(activity.getString(R.string.promotion_sold_out), 0)
                        return Unit
                    }
                    activity.failedDialog.apply {
                        // isNetworkError takes the view model's isPayInProgress value at the
                        // moment the dialog is shown.
                        isNetworkError = (activity.viewModel as UpgradeViewModel).isPayInProgress
                    }.show(
                        activity.supportFragmentManager,
                        "UpgradeFailedDialog"
                    )
                }
                // Analytics is sent only when a product is selected; without one, the dialog is
                // still shown but nothing is logged.
                val product = (activity.viewModel as UpgradeViewModel).selectedProduct
                if (product != null) {
                    val source = (activity.viewModel as UpgradeViewModel).pendingOrderId
                    val productId = product.productId
                    // s is the helper's message for the error, or "" on success or when no error
                    // came, and the reason key is added only when s is non-empty.
                    s = error?.let { GoogleLoginHelper.toErrorMessage(it) } ?: ""

                    val receiverMap: MutableMap<String, Any?> = mutableMapOf()
                    receiverMap["source"] = source
                    receiverMap["product_id"] = productId ?: ""
                    receiverMap["state"] = if (isSuccess) "success" else "fail"
                    if (!s.isNullOrEmpty()) {
                        receiverMap["reason"] = s
                    }
                    // The same map goes to logEvent and to reportAdjustEvent as subscribe_result.
                    // subscribe_purchase is reported as well only on success.
                    AnalyticsReporter.logEvent("subscribe_result", receiverMap)
                    receiverMap.let {
                        AnalyticsReporter.reportAdjustEvent(
                            "subscribe_result",
                            it,
                            "clt4lp"
                        )
                    }
                    if (isSuccess) {
                        receiverMap.let {
                            AnalyticsReporter.reportAdjustEvent(
                                "subscribe_purchase",
                                it,
                                "hxbas4"
                            )
                        }
                    }

                }
                return Unit
            }

            6 -> {
                // Show the cards while the assistant is responding.
                val cards = p0 as List<*>
                // An empty list leaves the screen unchanged. Cards appear only while the status
                // equals RESPONDING, in which case the lottie and voice circle views are removed.
                if (cards.isNotEmpty()) {
                    val activity = target as VoiceConversationActivity
                    val currentState = activity.viewModel.status.value
                    if (currentState == RecordState.RESPONDING.value) {
                        activity.binding.cardPageView.setVisible()
                        activity.binding.lottie.setGone()
                        activity.binding.voiceCircleView.setGone()
                        // Items that are not VoiceCard are dropped by filterIsInstance.
                        activity.binding.cardPageView.cards = cards.filterIsInstance<VoiceCard>()
                        return Unit
                    }
                }
                return Unit
            }

            7 -> {
                val config = p0 as ConfigResponse
                val fragment = target as HubFragment
                fragment.binding.mathTutor.visibility =
                    if (ConfigManager.isMathTutorEnabled(config)) 0 else hidden
                // apTest shows only if a config item named with AP_MASTER_WHITELIST's value has
                // optionId 2; a missing item or any other option hides it.
                fragment.binding.apTest.visibility = if (
                    ConfigManager.getConfigItems(config).find { it.name == PromoPluginType.AP_MASTER_WHITELIST.value && it.optionId == 2L } != null
                ) 0 else hidden
                return Unit
            }

            8 -> {
                val seconds = p0 as Int
                val activity = target as ApChallengeQuestionActivity
                // The value always updates the chance view. At 0 or below, the result is navigated
                // to with the application context and this activity finishes; at 1 or more, only
                // the view changes.
                activity.binding.viewApChance.chance = seconds
                if (seconds <= 0) {
                    val result = (activity.viewModel as ApChallengeQuestionViewModel).submitResult
                    LRouter.build("/quavaro/ApChallengeResult")
                        .withParcelable("extra_challenge_result", result).navigation(
                            AppContextHolder.context
                        )
                    activity.finish()
                }
                return Unit
            }

            9 -> {
                val seconds = p0 as Int
                val activity = target as ApQuestionActivity
                // The empty-heart view gets the countdown only while it is visible (0); the banner
                // gets it every time.
                if (activity.binding.heartEmptyView.visibility == 0) {
                    activity.binding.heartEmptyView.countDownSecond = seconds
                }
                activity.binding.heartBanner.countDownSecond = seconds
                return Unit
            }

            10 -> {
                // The response is not read. A logged-out user with Super AI open has it switched
                // off both in AuthManager and in the bottom view.
                val response = p0 as QuotaResponse
                if (!AuthManager.isLoggedIn()) {
                    val binding = (target as StudyGroupChatActivity).binding
                    if (binding.bottomView.superAIOpen) {
                        AuthManager.setSuperAIState(false, false)
                        binding.bottomView.superAIOpen = false
                    }
                }
                return Unit
            }

            11 -> {
                val clickedItem = p0 as Subject
                val fragment = target as SelectSubjectFragment
                val isMock = fragment.isFromMock
                val viewModel = fragment.viewModel
                val adapter = fragment.adapter
                // In mock mode the clicked subject becomes the only chosen item and the whole step
                // list, even if it was already chosen.
                if (isMock) {
                    // 模拟试卷下只能单选
                    adapter.currentList.forEach {
                        it.chosen = it.key == clickedItem.key
                    }
                    viewModel.stepListLiveData.value = clickedItem.toListOf()
                } else {
                    // 正常单选多选逻辑
                    val currentSelections = ArrayList<Subject>()
                    currentSelections.addAll(
                        viewModel.stepListLiveData.value ?: emptyList()
                    )

                    // 选择/取消选择逻辑
                    if (currentSelections.contains(clickedItem)) {
                        currentSelections.remove(clickedItem)
                    } else {
                        if (clickedItem != SubjectCatalog.allSubjectsItem) {
                            if (currentSelections.contains(SubjectCatalog.allSubjectsItem)) {
                                currentSelections.remove(SubjectCatalog.allSubjectsItem)
                            }
                        } else {
                            currentSelections.clear()
                        }
                        currentSelections.add(clickedItem)
                    }

                    // 更新选中状态
                    adapter.currentList.forEach {
                        it.chosen = false
                    }

                    adapter.currentList.forEach {
                        if (currentSelections.contains(it)) {
                            it.chosen = true
                        }
                    }
                    // Assigning value directly requires the main thread.
                    viewModel.stepListLiveData.value = currentSelections
                }

                // 更新整个列表以反映变化
                adapter.submitList(adapter.currentList, true)
                return Unit
            }

            // Sets cropRunning to false whatever the argument.
            12 -> {
                (target as OcrViewModel).cropRunning.set(false)
                return Unit
            }

            // A null target is skipped by the safe call. p0 is not passed on; the target always
            // receives null.
            13 -> {
                (target as ((Any?) -> Any?)?)?.invoke(null)
                return Unit
            }

            else -> {
                // For any other tag, this adds two elements to a class descriptor, in that order:
                // type as a String and value as a contextual descriptor. The value descriptor is
                // named after the base class, so base class Shape gives
                // "kotlinx.serialization.Polymorphic<Shape>".
                val builder = p0 as ClassSerialDescriptorBuilder
                builder.element("type", String.serializer().descriptor)
                val serializer = target as PolymorphicSerializer<*>
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL
                    )
                )
                return Unit
            }
        }
    }
}
