/*
 * Routes one incoming argument to screen-specific handling, chosen by an integer kind that is
 * fixed when the callback is built. Each branch casts owner, and usually the argument, to the
 * types that kind expects, so an owner and kind that don't match fail with a ClassCastException
 * only when invoked. The branches cover pager scrolling, token reset, confirm dialogs, feeding
 * feedback pages to a web view as JavaScript, deep-link routing, opening history items, the
 * level-up dialog, category lists, game navigation and, as the fallback, the settings toggle. The
 * private extensions at the end give the branches short names for members of those screens. A
 * WeakHashMap keyed by fragment holds one lazily built level-up dialog for each challenge screen.
 */
package callbacks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import list.adapter.MultiTypeListAdapter.Companion.submitList
import ad.config.model.ConfigResponse
import appcontext.AppContextHolder
import bundles.BundleBuilder
import app.model.ContentType
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import logging.AppLogger
import ocr.PhotoOcrResult
import app.ui2.unboxIntOrZero
import app.ui2.unboxLongOrZero
import com.aleyn.router.LRouter
import com.draratec.torralin.GlobalEventHandler
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.config.PromoPluginType
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.ApCategory
import com.draratec.torralin.common.network.model.FlashCard
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.flashcards.edit.FlashCardRemoveCallback
import com.draratec.torralin.flashcards.edit.FlashCardSetEditActivity
import com.draratec.torralin.home.account.edit.EditProfileActivity
import com.draratec.torralin.home.account.feedback.list.FeedbackListActivity
import com.draratec.torralin.home.account.invite.DeeplinkActivity
import com.draratec.torralin.home.account.pack.SuperAiPackDialogs
import com.draratec.torralin.home.account.setting.SettingActivity
import com.draratec.torralin.home.ask.AskContainerFragment
import com.draratec.torralin.home.ask.agent.pager.AgentPagerFragment
import com.draratec.torralin.home.ask.history.GotoAskAction
import com.draratec.torralin.home.ask.history.HistoryItemFragment
import com.draratec.torralin.home.ask.main.history.ChatHistoryDialog
import com.draratec.torralin.home.challenge.ChallengeFragment
import com.draratec.torralin.home.hub.ap.board.page.ApBoardPageFragment
import com.draratec.torralin.home.hub.ap.list.ApTestActivity
import com.draratec.torralin.home.hub.game.SyncGameInfoFromHistoryContinuation
import com.draratec.torralin.home.hub.game.process.GameProcessActivity
import com.draratec.torralin.home.hub.select.SelectMessageActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.tutor.MathTutorViewModel
import com.draratec.torralin.manager.InviteManager
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.splash.welcome.step.StepAgeFragment
import com.draratec.torralin.splash.welcome.step.StepAgeItem
import com.draratec.torralin.strings.R
import com.caldazo.base.JsonCodec
import com.caldazo.chatview.entity.ChatFeedback
import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.history.entity.HistoryEntity

/**
 * Single-argument callback that dispatches on [kind] to the handler belonging to [owner].
 */
class CardActionCallback(val owner: Any, val kind: Int) : (Any?) -> Unit {
    /**
     * The casts to Pair, Triple and List check only the outer type, so a wrong element type is not
     * caught here and fails only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Any kind outside 0 to 17 falls to the else branch, which casts owner to SettingActivity.
        when (kind) {
            0 -> {
                // The argument must be a non-null Int; if the adapter has no pager, nothing
                // happens.
                val position = p1 as Int
                val viewPager = (owner as RightsPagerAdapter).viewPager
                viewPager?.setCurrentItem(position, true)
            }

            1 -> {
                // The argument is ignored. The token is cleared before the owner is told (false,
                // false), and the login error is shown last.
                UserManager.saveToken(UserManager.emptyToken)
                (owner as (Boolean, Boolean) -> Unit).invoke(false, false)
                UserManager.showLoginError()
            }

            2 -> {
                // The card is passed only to FlashCardRemoveCallback, the dialog's last argument,
                // and nothing in this branch removes it.
                val card = p1 as FlashCard
                val activity = owner as FlashCardSetEditActivity
                ConfirmDialog.Builder.show(
                    activity,
                    "",
                    activity.getString(R.string.flash_card_set_del_card_hint_dialog_title),
                    "",
                    activity.getString(R.string.common_delete),
                    activity.getString(R.string.common_no),
                    false,
                    false,
                    false,
                    0,
                    null,
                    null,
                    FlashCardRemoveCallback(activity, card)
                )
            }

            // The argument is ignored; this only asks the profile screen to recompute its save
            // button.
            3 -> {
                (owner as EditProfileActivity).updateSaveButtonVisibility()
            }
            4 -> {
                // The pair holds the feedback items of one page and whether more pages exist.
                val pair = p1 as Pair<List<ChatFeedback>, Boolean>

                val activity = owner as FeedbackListActivity
                // Page 1 calls finishRefresh and later pages call finishLoadSuccess; both get the
                // same JSON and flag.
                if (activity.viewModel.page == 1) {
                    val feedbackList = activity.binding.feedbackList
                    val items = pair.first
                    val hasMore = pair.second
                    for (feedback in items) {
                        // encode() runs on every item before toJson, so the JSON is built from the
                        // items after that call.
                        feedback.encode()
                    }
                    // The JSON goes inside a single-quoted JavaScript string and hasMore is
                    // concatenated as true or false, giving for example
                    // finishRefresh('[...]',true);.
                    feedbackList.callJs(
                        "window.feedbacklist.finishRefresh('" + JsonCodec.toJson(items) + "'," + hasMore + ");",
                        null
                    )
                } else {
                    val feedbackList = activity.binding.feedbackList
                    val items = pair.first
                    val hasMore = pair.second
                    for (feedback in items) {
                        feedback.encode()
                    }
                    feedbackList.callJs(
                        "window.feedbacklist.finishLoadSuccess('" + JsonCodec.toJson(items) + "'," + hasMore + ");",
                        null
                    )
                }

                // The empty view appears only when the first page comes back empty; an empty later
                // page leaves the list visible.
                if (activity.viewModel.page == 1 && pair.first.isEmpty()) {
                    activity.binding.emptyView.visibility = View.VISIBLE
                    activity.binding.addFeedbackTv.visibility = View.GONE
                    activity.binding.feedbackList.visibility = View.GONE
                } else {
                    activity.binding.emptyView.visibility = View.GONE
                    activity.binding.addFeedbackTv.visibility = View.VISIBLE
                    activity.binding.feedbackList.visibility = View.VISIBLE
                }
            }
            5 -> {
                // The argument may be null; then uri is null and the room, group and inviter
                // values all stay empty.
                val dynamicLinkData = p1 as PendingDynamicLinkData?

                val uri = dynamicLinkData?.link
                var roomId = ""
                var groupId = ""
                var inviter = ""
                if (uri != null) {
                    val code = uri.getQueryParameter("code")
                    // This is overwritten only when a deep link is present, and it may become
                    // empty. Without a link, the log below shows the earlier code.
                    InviteManager.lastFillCode = code.orEmpty()
                    // A missing query parameter becomes an empty string rather than null.
                    roomId = uri.getQueryParameter("roomId") ?: ""
                    groupId = uri.getQueryParameter("groupId") ?: ""
                    inviter = uri.getQueryParameter("inviter") ?: ""
                }
                AppLogger.tag("DeeplinkActivity")
                AppLogger.log("invite code = ${InviteManager.lastFillCode} deepLink=$uri")
                val activity = owner as DeeplinkActivity
                // Only groupId decides the route. A link with groupId=7 but no roomId still builds
                // the full bundle, with extra_room_id set to "".
                if (groupId.isNotEmpty()) {
                    activity.routeToTarget(
                        BundleBuilder.of(
                            "extra_room_id" to roomId,
                            "extra_group_id" to groupId,
                            "extra_inviter_id" to inviter
                        )
                    )
                } else {
                    activity.routeToTarget(BundleBuilder.empty())
                }
            }

            6 -> {
                // A null result does nothing; a non-null one only switches the agent, and its
                // contents are not read here.
                val result = p1 as PhotoOcrResult?
                if (result != null) {
                    val fragment = owner as AskContainerFragment
                    fragment.showAgent("answer-ai")
                }
            }

            7 -> {
                val configResponse = p1 as ConfigResponse
                val fragment = owner as AgentPagerFragment
                // find returns the first item whose name matches VOICE and whose optionId is 3 or
                // 4, or null. Voice is enabled only when such an item exists, so an item with
                // optionId 2 leaves it disabled.
                val item = ConfigManager.getConfigItems(configResponse)
                    .find {
                        it.name == PromoPluginType.VOICE.value && (it.optionId == 3L || it.optionId == 4L)
                    }
                fragment.binding.titleBar.setVoiceEnable(item != null)
            }

            8 -> {
                // History type 3 logs an event and then opens a game or the math tutor; the other
                // types open a chat.
                val data = p1 as HistoryEntity
                val fragment = owner as HistoryItemFragment
                if (fragment.viewModel.historyType == 3) {
                    //事件上报
                    val eventParams = mutableMapOf<String, String?>()
                    // The event carries source "2" and is passed 4 as its third argument.
                    eventParams["source"] = "2"
                    AnalyticsReporter.logEvent(
                        "math_tutor_entrance",
                        eventParams,
                        4
                    )
                    // 如果是游戏
                    if (data.socraticType != null && data.socraticType == ContentType.GAME.value) {
                        // The sync runs through launchOnLifecycle with the game view model's
                        // loading state, and failures go to GlobalEventHandler(5).
                        val gameViewModel = fragment.gameViewModel.value
                        gameViewModel.launchOnLifecycle(
                            loadingState = gameViewModel.loadingState,
                            onError = GlobalEventHandler(5),
                            block = SyncGameInfoFromHistoryContinuation(gameViewModel, data, null)
                        )
                    } else {
                        // Any socraticType that reaches here other than 1, including null, opens
                        // in NORMAL mode.
                        AppNavigator.navigateToMathTutor(
                            data.id,
                            when (data.socraticType) {
                                1 -> ContentType.SOCRATIC.value
                                else -> ContentType.NORMAL.value
                            }
                        )
                    }
                } else {
                    // Stops before any intent is built when the fragment is not attached, because
                    // requireActivity and childFragmentManager below need an attached fragment.
                    if (!(fragment.isAdded && !fragment.isDetached)) {
                        return
                    }
                    val intent = Intent()
                    val bundle = Bundle()
                    // The chat id is forced non-null and throws if it is missing; the other three
                    // ids go through unboxLongOrZero.
                    val chatId = data.id!!
                    val QCId = data.refId.unboxLongOrZero()
                    val contentId = data.contentId.unboxLongOrZero()
                    val conversationId = data.conversationId.unboxLongOrZero()
                    // The same keys go into both the intent and the bundle. For example, type 2
                    // with a question item, contentId 42 and conversationId 9 gives questionId 42
                    // and conversionId 9. Any type not listed adds no keys.
                    when (fragment.viewModel.historyType) {
                        0 -> {
                            intent.putExtra("conversionId", chatId)
                            bundle.putLong("conversionId", chatId)
                        }

                        1 -> {
                            intent.putExtra("questionId", chatId)
                            intent.putExtra("conversionId", conversationId)
                            bundle.putLong("questionId", chatId)
                            bundle.putLong("conversionId", conversationId)
                        }

                        2 -> {
                            if (data.isQuestion) {
                                intent.putExtra("questionId", contentId)
                                intent.putExtra("conversionId", conversationId)
                                bundle.putLong("questionId", contentId)
                                bundle.putLong("conversionId", conversationId)
                            } else {
                                intent.putExtra("conversionId", contentId)
                                bundle.putLong("conversionId", contentId)
                            }
                        }
                    }
                    // In select mode the intent opens SelectMessageActivity through the fragment's
                    // launcher, and neither the ask action nor the dialog runs.
                    if (fragment.selectConfig.selectMode) {
                        intent.setClass(fragment.requireActivity(), SelectMessageActivity::class.java)
                        fragment.selectLauncher.launch(intent, null)
                    } else {
                        // 跨会话，直接前往，不展示历史记录弹窗
                        if (data.convType == 1 && QCId > 0) {
                            // This path needs convType 1 and a refId above 0; otherwise the
                            // history dialog opens with the same bundle.
                            fragment.launchWithOwner(loadingState = fragment.viewModel.loadingState, action = GotoAskAction(intent, QCId, bundle, fragment, null))
                        } else {
                            // The bundle becomes the dialog's arguments, and the dialog is shown
                            // in the child fragment manager.
                            val historyChatDialog = ChatHistoryDialog()
                            historyChatDialog.arguments = bundle
                            historyChatDialog.show(fragment.childFragmentManager, historyChatDialog.logTag)
                        }

                    }
                }
            }

            9 -> {
                // The message comes from owner, not from the argument, which is ignored; msgId is
                // null when there is no message.
                val data = (owner as ChatListEventClick).message
                AppNavigator.navigateToFeedbackReport(msgId = data?.msgId)
            }

            10 -> {
                val fragment = owner as ChallengeFragment
                // The triple holds a success flag, the exp and the level, as any Number.
                // Triple(true, 120, 3) gives exp 120L and level 3.
                val level = p1 as Triple<Boolean, Number, Number>
                if (level.first) {
                    val childFragmentManager = fragment.childFragmentManager
                    // lazyConfig returns the same dialog for this fragment each time, so the
                    // isShowing check keeps a second show from running while it is open.
                    val dialog = fragment.lazyConfig.value
                    val exp = level.second.toLong()
                    val levelValue = level.third.toInt()
                    if (!dialog.isShowing) {
                        val bundle = Bundle()
                        bundle.putInt("level", levelValue)
                        bundle.putLong("exp", exp)
                        dialog.arguments = bundle
                        dialog.show(childFragmentManager, dialog.logTag)
                    }
                } else {
                    // On failure a network-error toast is shown, with 0 as its second argument.
                    fragment.showToast(fragment.getString(R.string.net_work_error), 0)
                }
            }

            11 -> {
                // Only the first value, a page position, is read; the second is ignored.
                val pair = p1 as Pair<Number, Any?>
                val fragment = owner as ApBoardPageFragment
                // Only the page whose position matches reacts; other pages ignore the event.
                if (fragment.viewModel.position == pair.first.toInt()) {
                    val adapter = fragment.adapter
                    // indexOfFirst returns -1 when the current user is not in the list, and the
                    // position >= 0 check then skips the scroll.
                    val position = adapter.value.items.indexOfFirst { it.userId == UserInfoUtils.currentUserId }
                    if (adapter.value.itemCount >= position && position >= 0) {
                        fragment.binding.rvContent.smoothScrollToPosition(position)
                    }
                }
            }

            12 -> {
                val categories = p1 as List<ApCategory>
                val activity = owner as ApTestActivity
                // A fixed "AP Challenge" entry with id -1 is placed first, so even an empty server
                // list yields one category.
                val submitCategory = buildList {
                    add(ApCategory(-1L, "AP Challenge", emptyList(), false))
                    addAll(categories)
                }
                activity.categoryAdapter.submitList(submitCategory, true)
            }

            13 -> {
                // first is the subject, second the unit and third the tutor, matching the extras
                // below.
                val triple = p1 as Triple<Long?, Long?, Long?>
                val data = owner as GameProcessActivity

                val builder = LRouter.build("/quavaro/MathTutor")
                    .withLong("extra_tutor_id", triple.third.unboxLongOrZero())
                    .withLong("extra_subject_id", triple.first.unboxLongOrZero())
                    .withLong("extra_unit_id", triple.second.unboxLongOrZero())
                    .withInt("extra_tutor_mode", ContentType.GAME.value)
                    .withInt("extra_index", data.viewModel.progress.unboxIntOrZero())
                // The launcher is attached only when the activity has one; navigation always
                // starts from the application context.
                data.intentLauncher?.let { builder.withActivityLaunch(it) }
                builder.navigation(AppContextHolder.getContext())
            }

            14 -> {
                // The permission result is passed into the coroutine, which runs under the
                // activity's lifecycle.
                val isGranted = p1 as Boolean
                val activity = owner as StudyGroupChatActivity
                activity.launchWithOwner(
                    action = StudyGroupChatActivity.VoiceMicPermissionCoroutine(activity, isGranted, null),
                )
            }

            15 -> {
                // The throwable is forwarded unchanged to the view model's error event.
                val it = p1 as Throwable
                (owner as MathTutorViewModel).errorData.sendValue(it)
            }

            16 -> {
                val fragment = owner as EarnRewardFragment
                // Tasks are reloaded before the remaining usage is refreshed; the argument is
                // ignored.
                fragment.viewModel.reload()
                fragment.updateUsageRemain()
            }

            17 -> {
                val data = p1 as StepAgeItem
                val fragment = owner as StepAgeFragment
                // The selection is stored first, then the list is rebuilt from it and the parent
                // is told it may continue.
                fragment.viewModel.value.selectedAge = data
                fragment.adapter.submitList(StepAgeFragment.createAgeItems(data), true)
                // The parent is sent "1" when the chosen item is selected and "2" otherwise.
                fragment.parentFragmentManager.setFragmentResult("key_enable_continue",
                    BundleBuilder.of(
                        "key_enable_continue" to true,
                        "key_age_type" to if (data.isSelected) "1" else "2"
                    ),
                )
            }

            else -> {
                // This branch handles every kind not matched above.
                val activity = owner as SettingActivity
                // Without VIP in AuthManager, the toggle is always forced off and saved. A dialog
                // appears only if the toggle was already off, and which dialog is chosen by the
                // VIP flag in UserInfoUtils.
                if (!AuthManager.isVip) {
                    if (!activity.binding.superai.toggle) {
                        if (UserInfoUtils.isCurrentUserVip) {
                            SuperAiPackDialogs.showSuperAiPackLimit(activity)
                        } else {
                            val readyDialog = activity.readyDialog.value
                            readyDialog.show(activity.supportFragmentManager, readyDialog.logTag)
                        }
                    }
                    activity.binding.superai.toggle = false
                    AuthManager.updateSuperAiState(activity.binding.superai.toggle, true)
                } else {
                    // With VIP, the toggle flips and the new state is saved.
                    activity.binding.superai.toggle = !activity.binding.superai.toggle
                    AuthManager.updateSuperAiState(activity.binding.superai.toggle, true)
                }
            }
        }
    }

}

// What these cases read under other names in this version's screens: a screen's own field for a Lazy's value, its
// launcher, its view model's error event and reload, the launch form with a loading state, a dialog's tag.
private fun com.caldazo.base.H5View.callJs(script: String, callback: android.webkit.ValueCallback<String>?) = evaluateJsWhenReady(script, callback)
/**
 * Lets the title bar be switched through a call instead of a property write.
 */
private fun com.draratec.torralin.home.ask.main.view.AskTitleView.setVoiceEnable(enable: Boolean) { voiceEnable = enable }
/**
 * Identity getter, so the branches can read .value as though this were a Lazy.
 */
private val com.draratec.torralin.home.hub.game.GameViewModel.value get() = this
private val com.draratec.torralin.home.hub.ap.board.page.ApBoardAdapter.value get() = this
private val com.draratec.torralin.splash.welcome.WelcomeViewModel.value get() = this
/**
 * Tag used when showing dialogs, read from getLogTag().
 */
private val com.draratec.torralin.common.views.dialog.BaseDialogFragment.logTag get() = getLogTag()
/**
 * May be null; case 13 then navigates without a launcher.
 */
private val GameProcessActivity.intentLauncher get() = launcher
private val MathTutorViewModel.errorData get() = error
/**
 * reload() loads the user's tasks again.
 */
private fun com.draratec.torralin.reward.EarnViewModel.reload() = loadUserTasks()
/**
 * Keyed weakly by fragment, so an entry does not keep its fragment alive.
 */
private val levelUpDialogs = java.util.WeakHashMap<com.draratec.torralin.home.challenge.ChallengeFragment, Lazy<com.draratec.torralin.home.challenge.dialog.LevelUpDialog>>()
/**
 * getOrPut stores one Lazy per fragment, and the dialog is built only on the first read of value.
 */
private val com.draratec.torralin.home.challenge.ChallengeFragment.lazyConfig get() = levelUpDialogs.getOrPut(this) { lazy { com.draratec.torralin.home.challenge.dialog.LevelUpDialog() } }
/**
 * False when the fragment has no dialog window yet, as before its first show.
 */
private val com.draratec.torralin.home.challenge.dialog.LevelUpDialog.isShowing get() = dialog?.isShowing == true
/**
 * Each read builds a new SuperAIReadyDialog, so nothing is cached between calls.
 */
private val SettingActivity.readyDialog get() = lazyOf(com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog())
/**
 * Passes loadingState on as state, which defaults to null when a branch omits it.
 */
private fun androidx.lifecycle.LifecycleOwner.launchWithOwner(
    loadingState: androidx.lifecycle.MutableLiveData<com.draratec.torralin.common.kts.StreamState>? = null,
    action: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
) = launchWithOwner(state = loadingState, block = action)

/** The history's open step, as a coroutine body (the trailing continuation of the decompiled form is unused). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
private fun GotoAskAction(intent: Intent, refId: Long, bundle: Bundle, fragment: HistoryItemFragment, completion: Any?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { GotoAskAction(intent, refId, bundle, fragment)() }
