/*
 * Dispatches one callback to one of several screen or view-model behaviours, chosen by the branch
 * number fixed at construction: 0 to 12 each have their own case, and any other number falls to
 * the study-group list case. Each case casts both the stored target and the incoming argument to
 * the types it expects, so a caller must pair each branch with a matching target and argument, or
 * the cast throws ClassCastException. The private extension helpers after the class give the cases
 * shorter names for members of those target types. invoke returns Unit in every case except branch
 * 1, which passes back the loading helper's result.
 */
package app.handlers

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.aleyn.router.LRouter
import com.draratec.torralin.common.R
import com.draratec.torralin.common.auth.GoogleLoginHelper.Companion as AuthErrorHelper
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.audio.record.AudioRecorderManager
import com.draratec.torralin.common.audio.record.RecordState
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.config.PromoPluginType
import com.draratec.torralin.common.kts.StreamState
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.launchSafely
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.network.model.ProductPromoEntity
import com.draratec.torralin.common.network.model.FlashCardsResult
import com.draratec.torralin.common.network.model.QuotaResponse
import com.draratec.torralin.common.network.response.SubscriptionListResponse
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.flashcards.FlashCardErrorHandler
import com.draratec.torralin.flashcards.list.FlashCardListActivity
import com.draratec.torralin.flashcards.preview.FlashCardPreviewActivity
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.account.AccountFragment
import com.draratec.torralin.home.account.feedback.report.FeedbackReportActivity
import com.draratec.torralin.home.account.pack.PurchaseViewModel
import com.draratec.torralin.home.account.subscribe.UpgradeActivity
import com.draratec.torralin.home.account.subscribe.dialog.OnSaleDialog
import com.draratec.torralin.home.ask.voice.VoiceConversationActivity
import com.draratec.torralin.home.ask.voice.autoTextScrollCoroutine
import com.draratec.torralin.home.hub.ap.ApHeartManager
import com.draratec.torralin.home.hub.ap.question.view.ApHeartBannerDetailView
import com.draratec.torralin.home.hub.ap.unit.ApUnitMapActivity
import com.draratec.torralin.home.hub.select.SelectViewModel
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.studygroup.group.StudyGroupListActivity
import com.draratec.torralin.reward.dialog.PluginDialog
import com.draratec.torralin.strings.R as StringsR
import com.caldazo.fcard.history.entity.FCardHistoryEntity
import com.caldazo.fcard.list.entity.FCardListEventEntity
import app.model.ProductItemEntity
import ad.config.model.ConfigResponse
import util.AppProvider
import app.ui2.TextUtils2.base64Decode
import ext.orZero
import list.adapter.MultiTypeListAdapter.Companion.submitList
import appcontext.AppContextHolder
import util.StringResolver as StringUtils

/**
 * 统一的 Lambda 处理器
 * target: 实际指向的目标实例 (如 Activity, Fragment, ViewModel 等)
 * branch: 代表当前是第几个 Lambda
 */
class CallbackHandler(
    private val target: Any,
    private val branch: Int
) : (Any?) -> Any? {

    /**
     * Each case reads only its own argument type; nothing is kept between calls, so one handler
     * instance can be invoked repeatedly with the same branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                // 处理卡片结果展示 UI
                val data = p1 as FlashCardsResult
                // Each card becomes a history entry: the definition goes into the first item,
                // labelled with the answer string, and the term into the second, labelled with the
                // question string; both flags start false, and a card id of 7 becomes 7L.
                with(target as FlashCardPreviewActivity) {
                    binding.tvTitle.text = data.title
                    val list = data.cards.map { item ->
                        FCardHistoryEntity(
                            item.id.toLong(),
                            FCardHistoryEntity.ItemEntity(
                                item.definition,
                                StringUtils.getString(StringsR.string.flash_card_answer, null),
                                false
                            ),
                            FCardHistoryEntity.ItemEntity(
                                item.term,
                                StringUtils.getString(StringsR.string.flash_card_question, null),
                                false
                            )
                        )
                    }
                    // setCards copies the mapped list into a new ArrayList before handing it to
                    // fillData.
                    binding.cardView.setCards(list)
                }
            }
            // Starting shows the inline loading and Ending hides it; any other stream state does
            // nothing and returns Unit.
            1 -> return (target as BaseViewModelActivity<*, *>).handleContentLoading(p1 as StreamState)
            2 -> {
                val throwable = p1 as Throwable
                // The error is reported first, then the target itself is invoked with 0, so for
                // this branch the target must implement (Any?) -> Any?, such as another
                // CallbackHandler, or the cast fails.
                FlashCardErrorHandler.handleError(throwable)
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Any?).invoke(0)
            }
            3 -> {
                val entity = p1 as FCardListEventEntity
                with(target as FlashCardListActivity) {
                    // 获取卡组ID
                    val categoryId = entity.item?.id.orZero().toInt()
                    // 获取卡组名称
                    val categoryName = (entity.item?.title ?: "").base64Decode()

                    // With no launcher the route opens without a result callback; with one, the
                    // history screen's result comes back through editLauncher.
                    val launcher = activityResultLauncher
                    // The route is opened from the application context, carrying the set id, the
                    // decoded set title and a fixed source of "1".
                    LRouter.build("/quavaro/FlashCardHistory")
                        .withInt("extra_setId", categoryId)
                        .withString("extra_setTitle", categoryName)
                        .withString("source", "1")
                        .let { if (launcher == null) it else it.withActivityLaunch(launcher) }
                        .navigation(AppContextHolder.getApplication())

                    // The mockExercise flag is reported as source "1" when true and "2" when
                    // false.
                    val fromStr = if (this.from) "1" else "2"
                    // A missing item or id falls back to 0 through orZero, so such a click is
                    // logged, and was routed, with set id 0.
                    val setIdStr = entity.item?.id.orZero().toString()
                    // The click is logged after navigation has been requested, always with class
                    // "1".
                    AnalyticsReporter.logEvent(
                        "flashcards_click",
                        mapOf("class" to "1",
                            "source" to fromStr,
                            "set_id" to setIdStr
                        )
                    )
                }
            }
            4 -> {
                val config = p1 as ConfigResponse
                with(target as HomeActivity) {
                    // The bottom menu and the badge are refreshed from every config response
                    // before the plugin check, whether or not a dialog follows.
                    updateBottomMenu(config)
                    updateAskAiBadge()

                    // The first config item whose name is the plugin type value and whose optionId
                    // is 2L is used; with no such item the dialog is skipped.
                    val pluginValue = ConfigManager.getConfigItems(config).find {
                        it.name == PromoPluginType.PLUGIN.value && it.optionId == 2L
                    }
                    // The dialog needs both a matching item and the per-user shown flag being
                    // unset for the current user id.
                    if (pluginValue != null && !AppSettings.isPluginDialogShown(UserInfoUtils.getUserId())) {
                        val dialog = PluginDialog()
                        dialog.show(supportFragmentManager, dialog.logTag)
                    }
                }
            }
            // The quota response is only type-checked; the refresh does not read its contents.
            5 -> {
                (p1 as QuotaResponse)
                (target as AccountFragment).refreshRemainRights()
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val uriList = p1 as List<Uri>
                with(target as FeedbackReportActivity) {
                    val res = ArrayList<Uri>().apply {
                        // 未满 3 张时在前面留一个添加位
                        if (uriList.size < 3) {
                            // A placeholder entry leads the list while fewer than three images are
                            // picked: two picked images give three entries, and three picked give
                            // exactly those three.
                            add(Uri.parse(""))
                        }
                        addAll(uriList)
                    }
                    // updateItems submits the combined list to the picker's adapter.
                    photoPicker.updateItems(res)

                    viewModel.selectedImages.value.orEmpty().size
                }
            }
            7 -> {
                val throwable = p1 as Throwable
                val errorMsg = AuthErrorHelper.toErrorMessage(throwable)
                with(target as PurchaseViewModel) {
                    // Loading is ended before the failure pair (false, throwable) is posted, so
                    // observers of the result see the loading state already at Ending.
                    loadingState.value = StreamState.Ending
                    purchaseResultEvent.value = (false to throwable)
                }
            }
            8 -> {
                val body = p1 as SubscriptionListResponse.SubscriptionListData<ProductItemEntity>
                with(target as UpgradeActivity) {
                    // The item with the largest promo save is taken, counting a missing promo or
                    // save as 0; on a tie maxByOrNull keeps the first, and a null list leaves
                    // defaultItem null.
                    val defaultItem =
                        body.list?.maxByOrNull { it.promo?.save.orZero() }

                    // When no payment is in progress, the product list is published only once the
                    // sale dialog's confirm callback runs; during a payment it is published at
                    // once.
                    if (!viewModel.isPaying) {
                        val fragmentManager = this.supportFragmentManager
                        val price = ProductPromoEntity.formatUnitPrice(defaultItem?.promo)
                        val limitTime = SubscribeHelper.promoLimitTimeProperty
                        val dialog = OnSaleDialog()
                        // The dialog receives the formatted unit price of the chosen item and the
                        // helper's promoLimitTime under these two keys.
                        dialog.arguments = bundleOf(
                            "param_on_sale_price" to price,
                            "param_promo_limit_time" to limitTime
                        )
                        dialog.callback = {
                            viewModel.subscriptionListLiveData.value = body
                        }
                        dialog.show(fragmentManager, "OnSaleDialog")
                    } else {
                        viewModel.subscriptionListLiveData.value = body
                    }
                }
            }
            9 -> {
                // The flag is the state being left: true pauses the turn and false resumes it.
                val isPlaying = p1 as Boolean
                
                with(target as VoiceConversationActivity) {
                    val status = viewModel.recordStatus.value
                    // Only the listening and finish-to-send states touch the recorder; sending and
                    // responding are handled further down.
                    if (status == RecordState.FINISH_TO_SEND.value || status == RecordState.LISTENING.value) {
                        if (isPlaying) {
                            // 从播放状态切换为暂停状态
                            binding.voiceStatusIv.setImageResource(R.drawable.ic_vchat_play)
                            
                            // 暂停录制器
                            val recorder = AudioRecorderManager.recorder
                            // Pausing stamps lastSendTime, clears isSpeaking and cancels and drops
                            // any countdown job, so a resume starts a fresh countdown.
                            if (recorder != null) {
                                recorder.paused.set(true)
                                recorder.lastSendTime = System.currentTimeMillis()
                                recorder.isSpeaking = false
                                recorder.countDownJob?.cancel(null)
                                recorder.countDownJob = null
                                recorder.isCountingDown = false
                            }
                            
                            // 用静音值填满振幅视图
                            val voiceAmplitudeView = binding.voiceAmplitudeView
                            // maxCount zeros are pushed, each push trimming the oldest bar once
                            // the size passes maxCount; with maxCount 5 and five existing values,
                            // after five rounds all five bars read 0.
                            repeat(voiceAmplitudeView.maxBarCount) {
                                val amplitudes = voiceAmplitudeView.amplitudes
                                amplitudes.add(0)
                                if (amplitudes.size > voiceAmplitudeView.maxBarCount) {
                                    amplitudes.removeAt(0)
                                }
                                voiceAmplitudeView.refreshBars()
                            }
                            voiceAmplitudeView.refreshBars()
                            val voiceCircleView = binding.voiceCircleView
                            // The circle reset is posted to the UI thread and sets its volume to
                            // 0.
                            ToastUtils.runOnUiThread { voiceCircleView.reset(true) }
                        } else {
                            // 从暂停状态切换为播放状态
                            binding.voiceStatusIv.setImageResource(R.drawable.ic_vchat_stop)
                            
                            // 重新开始录制
                            val recorder = AudioRecorderManager.recorder
                            if (recorder != null) {
                                // Resuming clears the paused flag, restamps lastSendTime, marks
                                // the user as speaking and restarts the countdown.
                                recorder.paused.set(false)
                                recorder.lastSendTime = System.currentTimeMillis()
                                recorder.isSpeaking = true
                                recorder.startCountDown()
                            }
                        }
                    } else if (status == RecordState.SENDING.value) {
                        if (this.isThinkMode) {
                            viewModel.getAudioPlayer().pause()
                            return Unit
                        } else {
                            // Outside think mode a press while sending calls the view model's
                            // stopResponding.
                            viewModel.stopSending()
                        }
                    } else if (status == RecordState.RESPONDING.value) {
                        if (isPlaying) {
                            // 从播放状态切换为暂停状态
                            binding.voiceStatusIv.setImageResource(R.drawable.ic_vchat_play)
                            
                            // 暂停播放器
                            val playerManager = viewModel.getAudioPlayer()
                            // The player is paused first, then the auto-scroll job is cancelled
                            // and the scrolled text cleared, so the next resume scrolls from the
                            // start.
                            playerManager.pause()
                            
                            // 停止文本跟踪
                            viewModel.trackingJob?.cancel(null)
                            viewModel.trackingJob = null
                            viewModel.trackedText = ""
                        } else {
                            // 从暂停状态切换为播放状态
                            binding.voiceStatusIv.setImageResource(R.drawable.ic_vchat_stop)
                            
                            // 恢复播放器
                            val playerManager = viewModel.getAudioPlayer()
                            val paused = playerManager.paused
                            try {
                                // mediaPlayer.start runs only when the player's paused flag was
                                // set; any throwable is printed rather than rethrown, so the icon
                                // change already made stays in place.
                                if (paused.get()) {
                                    playerManager.mediaPlayer.start()
                                    playerManager.playing.set(true)
                                }
                                paused.set(false)
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                            
                            // 恢复文本跟踪
                            val contentTv = binding.contentTv
                            // A new scroll job is launched through launchSafely and stored in
                            // autoScrollJob, which lets a later pause cancel it.
                            viewModel.trackingJob = viewModel.launchSafely {
                                // syncContentText passes lastScrolledText, read as empty when
                                // null, and the content view to autoTextScrollCoroutine.
                                viewModel.syncContentText(contentTv)
                            }
                        }
                    }
                }
            }
            10 -> {
                // The Int argument is only type-checked; the popup does not use it.
                p1 as Int
                
                with(target as ApUnitMapActivity) {
                    // The popup is anchored to barLayout with the current star count and whether a
                    // heart can be earned, and is kept in heartBannerView; its first callback does
                    // nothing and the other two both call heartBtnClick.
                    heartBannerView = ApHeartBannerDetailView.showAsPopup(
                        binding.barLayout,
                        ApHeartManager.getCurrentStarCount(),
                        earnViewModel.canEarnApHeart(),
                        {},
                        {
                            heartBtnClick()
                        },
                        { 
                            heartBtnClick() 
                        }
                    )
                }
            }
            11 -> {
                p1 as Throwable
                // The same network error toast is shown for any throwable, then false is sent on
                // finishEvent.
                ToastUtils.showToast(AppProvider.getApplication().getString(StringsR.string.net_work_error))
                (target as SelectViewModel).finishEvent.sendValue(false)
            }
            12 -> {
                p1 as Boolean
                with(target as StudyGroupChatActivity) {
                    // The meeting user list is cleared, and meeting mode follows isJoined, a null
                    // value counting as false.
                    updateMeetingUserList(null)
                    setMeetingMode(viewModel.isJoined.value == true)
                    // Group info is refreshed only when needRefresh is set and LiveKitManager
                    // still reports a non-empty room id.
                    if (this.needRefresh && LiveKitManager.getRoomId().isNotEmpty()) {
                        this.refreshGroupInfo()
                    }
                }
            }
            else -> {
                // Every branch number not matched above lands here, negative numbers included.
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<Nothing>
                with(target as StudyGroupListActivity) {
                    adapter.submitList(list)
                    binding.refreshLayout.isRefreshing = false
                    // The mask shows only for an empty list, while the invite button is shown on
                    // every result.
                    binding.clMask.isVisible = list.isEmpty()
                    binding.btnInvite.isVisible = true
                    // The tips receive the list size together with the task result from
                    // earnViewModel.
                    updateCreateGroupTips(list.size, earnViewModel.getUserTaskResult2())
                }
            }
        }
        // Cases that fall through return Unit; only branch 1 and the early return in the sending
        // state leave elsewhere.
        return Unit
    }
}

// What these cases read under other names in this version: the preview's card view, a screen's inline loading,
// the flash card list's launcher and where it was opened from (a mock test), a dialog's tag, the picked images'
// grid, the upgrade screen's sale offer (its promo end, the dialog's confirm), the voice screen's names (status,
// amplitude bars, player, the spoken text's scroll, the stop of a sending turn; it has no think mode), the AP hearts.
private fun com.caldazo.fcard.history.FCardHistoryView.setCards(cards: List<FCardHistoryEntity>) = fillData(ArrayList(cards))
/**
 * The result of showContentLoading or hideContentLoading is passed back as branch 1's return
 * value.
 */
private fun BaseViewModelActivity<*, *>.handleContentLoading(state: StreamState): Any = when (state) {
    StreamState.Starting -> showContentLoading()
    StreamState.Ending -> hideContentLoading()
    else -> Unit
}
/**
 * These accessors give the cases above shorter names for members of the target types; each one
 * only reads or writes the member it names.
 */
private val FlashCardListActivity.activityResultLauncher get() = editLauncher
private val FlashCardListActivity.from get() = mockExercise
private val com.draratec.torralin.common.views.dialog.BaseDialogFragment.logTag get() = getLogTag()
/**
 * updateItems forwards to the adapter's submitList companion extension.
 */
private fun list.adapter.MultiTypeListAdapter<Uri>.updateItems(items: List<Uri>) = submitList(items)
private val SubscribeHelper.promoLimitTimeProperty get() = promoLimitTime
private var OnSaleDialog.callback
    get() = onConfirm
    set(value) { onConfirm = value }
private val com.draratec.torralin.home.ask.voice.VoiceViewModel.recordStatus get() = status
private val com.draratec.torralin.common.views.voice.VoiceAmplitudeView.maxBarCount get() = maxCount
private fun com.draratec.torralin.common.views.voice.VoiceAmplitudeView.refreshBars() = updateWave()
/**
 * The block runs on the UI thread through the utility library's ThreadUtils.runOnUiThread.
 */
private fun ToastUtils.runOnUiThread(block: () -> Unit) = com.blankj.utilcode.util.ThreadUtils.runOnUiThread(block)
/**
 * The smallest flag is not read; every reset sets the circle's volume to 0.
 */
private fun com.draratec.torralin.common.views.voice.VoiceCircleView.reset(smallest: Boolean) = setVolume(0)
private val VoiceConversationActivity.isThinkMode get() = false
private fun com.draratec.torralin.home.ask.voice.VoiceViewModel.getAudioPlayer() = voiceManager
private fun com.draratec.torralin.home.ask.voice.VoiceViewModel.stopSending() = stopResponding()
/**
 * Reads and writes of trackingJob go straight to autoScrollJob, so cancelling it here also clears
 * the view model's own job reference.
 */
private var com.draratec.torralin.home.ask.voice.VoiceViewModel.trackingJob
    get() = autoScrollJob
    set(value) { autoScrollJob = value }
/**
 * A null lastScrolledText reads as empty, and writes replace it directly.
 */
private var com.draratec.torralin.home.ask.voice.VoiceViewModel.trackedText
    get() = lastScrolledText.orEmpty()
    set(value) { lastScrolledText = value }
private suspend fun com.draratec.torralin.home.ask.voice.VoiceViewModel.syncContentText(view: android.widget.TextView) =
    autoTextScrollCoroutine(trackedText, view)
/**
 * Both player flags are read through get and changed through set by the voice branch.
 */
private val app.voice.tts.PlayerManager.paused get() = isPaused
private val app.voice.tts.PlayerManager.playing get() = isPlaying
/**
 * getCurrentStarCount forwards to currentStarCount for the popup's star count.
 */
private fun ApHeartManager.getCurrentStarCount() = currentStarCount()
