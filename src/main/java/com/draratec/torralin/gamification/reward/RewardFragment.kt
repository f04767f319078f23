/*
 * Hosts the reward screen as Compose content and drives RewardViewModel from the fragment's
 * lifecycle. Data is loaded in onCreate and loaded again whenever the permission or upgrade
 * screens return. initFlow ties app events to view model calls: reward events refetch tasks, a
 * survey change marks the login task complete, and user info feeds pendingPoints while the screen
 * is resumed. readArguments turns the page source into viewModel.userSurveyKey and can open the
 * upgrade route at once, through upgradeLauncher.
 */
package com.draratec.torralin.gamification.reward

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.aleyn.router.LRouter
import com.blankj.utilcode.util.ActivityUtils
import com.draratec.torralin.common.auth.UserManager as AccountHolder
import com.draratec.torralin.common.auth.GlobalViewModel
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.compose.BaseComposeFragment
import com.draratec.torralin.common.eventbus.launchAndCollect
import com.draratec.torralin.common.eventbus.observeEvent
import com.draratec.torralin.common.eventbus.observeEventWithState
import com.draratec.torralin.common.kts.PermissionResultCallback
import com.draratec.torralin.common.kts.launchInLifecycle
import ext.orZero
import com.draratec.torralin.common.stat.DialogType as PageSource
import app.model.TaskStatus as UserTaskStatus
import kotlinx.coroutines.flow.mapNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel

class RewardFragment : BaseComposeFragment<Any>() {

    /**
     * Filled by readArguments; only its value is kept, as viewModel.userSurveyKey.
     */
    private var pageSource: PageSource? = null
    private var goUpgradeImmediately = false

    val viewModel: RewardViewModel by viewModel()
    private val pageDataLazy = lazy { PageData() }
    private val rewardStateLazy = lazy { RewardState() }
    private val surveyStateLazy = lazy { SurveyState() }
    private val userStateLazy = lazy { UserState() }
    private val balanceStateLazy = lazy { BalanceState() }

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment is created; the first callback reloads data and the second does nothing.
     */
    private val permissionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionResultCallback({ viewModel.loadData() }, {})
    )

    /**
     * Reloads data whatever result code the upgrade screen returns.
     */
    private val upgradeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.loadData()
        }

    @Composable
    override fun renderContent() {
        RewardContent(Modifier.padding(bottom = 56.dp), viewModel)
    }

    fun readArguments(bundle: Bundle) {
        bundle.getString("source")
        goUpgradeImmediately = bundle.getBoolean("go_upgrade_immediately", false)
        // API 33 has the typed getParcelable; older versions use the untyped call with a safe
        // cast, so a value of another type gives null instead of throwing.
        pageSource = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("extra_page_source", PageSource::class.java)
        } else {
            bundle.getParcelable("extra_page_source") as? PageSource
        }
        // A missing page source leaves the key null, and that null is also what the upgrade route
        // gets as "source".
        viewModel.userSurveyKey = pageSource?.value

        // Goes through upgradeLauncher, so coming back from the upgrade screen reloads the data.
        if (goUpgradeImmediately) {
            LRouter.build("/FreeIntroduce1")
                .withString("source", viewModel.userSurveyKey)
                .apply {
                    upgradeLauncher?.let { this.withActivityLaunch(it) }
                }.navigation(ActivityUtils.getTopActivity())
        }
    }

    override fun LifecycleOwner.initFlow() {
        observeEvent(RewardEvent.InviteRegisterChange::class, InviteRegisterHandler(this@RewardFragment))
        // Any of the three events refetches tasks, but only while the fragment is at least
        // STARTED.
        launchAndCollect(
            RewardEvent.TasksChanged::class,
            RewardEvent.RewardsChanged::class,
            RewardEvent.ProgressChanged::class,
            state = Lifecycle.State.STARTED
        ) {
            viewModel.getUserTasks()
        }
        // Observed from CREATED rather than STARTED, so the event can still arrive while
        // UserSurveyActivity covers this screen and the fragment is stopped.
        observeEventWithState(RewardEvent.SurveyChangeEvent::class, Lifecycle.State.CREATED) {
            viewModel.setLoginTaskStatus(UserTaskStatus.COMPLETE.name)
        }
        launchInLifecycle {
            // Collection is cancelled when the fragment leaves RESUMED and starts again on each
            // resume.
            this@initFlow.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Emissions without userInfo are dropped, so pendingPoints keeps its last value.
                GlobalViewModel.userState.mapNotNull { it.userInfo }.collect { userInfo ->
                    // VIP users take the total points, others the points of the account summary
                    val userId = if (AccountHolder.current().isVip) {
                        userInfo.points
                    } else {
                        // If detail, summary or points is null, orZero makes the value 0.
                        userInfo.detail?.summary?.points.orZero()
                    }
                    viewModel.pendingPoints.value = userId
                }
            }
        }
    }

    override fun LifecycleOwner.initViewObserver() {
        UserManager.observeUser(this, UserObserver(this@RewardFragment))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so a recreated fragment loads again.
        viewModel.loadData()
    }

}
