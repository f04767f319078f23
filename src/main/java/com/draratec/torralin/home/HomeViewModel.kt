package com.draratec.torralin.home

import util.StringResolver
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.navigation.MainTabRouteParam
import livedata.LiveEventData
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.network.model.ApQuestionParam
import com.draratec.torralin.common.network.response.GetRewardsResponse
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.manager.InviteManager
import com.draratec.torralin.strings.R
import ocr.PhotoOcrResult

/**
 * Receives invite reward syncs through InviteManager and holds the home screen's shared state and
 * events.
 */
class HomeViewModel : BaseViewModel(), InviteManager.RewardListener {

    var pendingIntent: Intent? = null
    var isMeetingJoinPending = false
    var isAwaitingLogin = false

    val tabIndex = MutableLiveData<Int>()

    val rewardEvent = MutableLiveData<Pair<Long,Long>>()

    val loggedIn = LiveEventData(false)

    val shareEnabled = LiveEventData<Boolean>()

    val canSkipLogin = LiveEventData<Boolean>()

    val sessionStartTime = LiveEventData<Long>()
    val lastSyncTime = LiveEventData<Long>()

    var apQuestionParam: ApQuestionParam? = null

    val navigateEvent = LiveEventData<MainTabRouteParam>()

    val rewardAmount = MutableLiveData<Long>()

    val isUsageBannerVisible = LiveEventData<Boolean>()

    /**
     * Starts at 3. ApQuestionResultCallback later sets it to 4 on success and to 3 otherwise.
     */
    val tabSelection = MutableLiveData<Int>(3)

    val isLoggedInLive = MutableLiveData(false)

    /** The signed-in user (UserManager's), as the home's screens observe it. */
    val userLiveData get() = UserManager.userLiveData

    val showSuperAiReady = LiveEventData<Boolean>()

    val dialogEvent = LiveEventData<PhotoOcrResult>()

    val softInputHeight = MutableLiveData<Int>()

    /** A screenshot was taken while the Ask tab was shown. */
    val screenshotEvent = LiveEventData<Boolean>()

    val operationResult = LiveEventData<Boolean>()

    /** Opens the Earn tab with the bundle's page source. */
    val openEarnRewardEvent = LiveEventData<Bundle?>()

    val refreshUnreadEvent = LiveEventData<Boolean>()

    val loggedInLive get() = isLoggedInLive

    // State the Ask tab shares with the home screen.
    /** The Ask page shows its welcome message once, until a login clears it. */
    var showDefaultMessage = true
    var shouldLoadHistory = true
    var resetPending = false
    var showFreeText = false
    /** A conversation opened by a shared link, shown by the Ask page. */
    val shareConversationId = MutableLiveData<Long?>()
    // The second chat's page (home/ask2) follows these: a conversation picked elsewhere (and the question in it), one to
    // switch to, whether the shown one was switched, and the user's plan level (3 and 4: the paid levels).
    val conversationPair = MutableLiveData<Pair<Long, Long>>()
    val conversationUpdate = MutableLiveData<Pair<Long, Long>?>()
    var conversationSwitched = false
    val subscriptionLevel = MutableLiveData<Int>()
    val superAiToggle = MutableLiveData<Boolean>()
    /** The model the home screen runs (0 and 1 hide the Ask page's super-AI toggle). */
    val modelType = MutableLiveData<Int>()
    val questionMode = MutableLiveData<Int>()
    val refreshEvent = LiveEventData<Any?>()

    /**
     * Registers this instance with InviteManager so that onRewardSynced reaches it.
     */
    init {
        InviteManager.rewardListeners.add(this)
    }

    /** Paired with the registration above (as in InviteViewModel): a cleared model leaves the static list. */
    override fun onCleared() {
        super.onCleared()
        InviteManager.rewardListeners.remove(this)
    }

    /**
     * Only a successful sync publishes the (days, length) pair and re-runs the login check. A
     * failed sync is dropped without any event.
     */
    override fun onRewardSynced(rewards: GetRewardsResponse, days: Long, length: Long, success: Boolean) {
        if (success) {
            rewardEvent.sendValue(Pair(days,length))
            AuthManager.ensureLogin()
        }
    }

    fun joinMeeting(activity: FragmentActivity, groupId: String?, roomId: String?, studentName: String?) {
        // Does nothing when the cached config does not whitelist study groups.
        if (!ConfigManager.isStudyGroupWhitelisted(ConfigManager.cachedConfig)) return

        // An empty group id means no meeting is active. The prompt needs an active group, a
        // different target and a non-empty room id. Otherwise the join runs directly.
        val currentGroupId = LiveKitManager.getGroupId()

        // Already in another meeting: ask before switching to the new one
        if (currentGroupId.isNotEmpty() && currentGroupId != groupId && roomId.orEmpty().isNotEmpty()) {
            // Spreading an empty array passes no format arguments.
            val title = StringResolver.getString(R.string.meeting_join_new_meeting, *emptyArray())
            val confirm = StringResolver.getString(R.string.meeting_join_new_meeting_confirm, *emptyArray())
            val cancel = StringResolver.getString(R.string.meeting_join_new_meeting_no, *emptyArray())

            ConfirmDialog.Builder.show(
                activity = activity,
                title = title,
                content = "",
                cancelText = cancel,
                confirmText = confirm,
                onConfirm = StudyGroupJoinCallback(this, groupId.orEmpty(), roomId.orEmpty(), studentName.orEmpty())
            )
        } else {
            // This is the same join without confirmation.
            StudyGroupJoinCallback(this, groupId.orEmpty(), roomId.orEmpty(), studentName.orEmpty()).invoke("")
        }
    }

    /** Asks the home screen to show the tab at pager position [index]. */
    fun selectTabIndex(index: Int) = tabIndex.sendValue(index)

    /**
     * Refreshes user info and verifies orders on every view creation.
     */
    override fun onViewCreated() {
        UserManager.updateUserInfo()
        PayHelper.verifyUserOrders()
    }

    /** When the Hub's mock exercise card was last pressed. */
    val mockExerciseTime = MutableLiveData<Long>()

    /** The home screen asks its pages to refresh (the Ask page reloads). */
    val refreshSignal get() = refreshEvent

    /** The Earn tab asks the home screen to run its reward action. */
    val rewardActionEvent = MutableLiveData<Boolean>()

    /** The scan screen's result state as the scan tab reports it. */
    val scanResult = MutableLiveData<Int>()
}
