/*
 * Shows the learning hub in Compose, passing HubContent subject and plan state held in this
 * fragment along with hubViewModel. Level and plan events only act on Loading, which resets the
 * matching state to null, while Error and TooFrequent are ignored. A login and logout listener is
 * registered in initViewObserver and removed in onDestroyView. While registered, it sets
 * hubViewModel.firstEnterHub to true.
 */
package com.draratec.torralin.gamification.learning

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.draratec.torralin.common.auth.UserAuthListener
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.compose.BaseComposeFragment
import com.draratec.torralin.common.config.ConfigStore
import com.draratec.torralin.common.config.configLiveData
import com.draratec.torralin.common.eventbus.observeEvent
import com.draratec.torralin.home.HomeViewModel
import com.draratec.torralin.home.hub.game.GameViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class GameHubFragment : BaseComposeFragment<Any>() {

    val gameViewModel: GameViewModel by viewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val hubViewModel: HubViewModel by viewModel()
    /**
     * Starts as null, and only a level Loading event sets it again in this file, back to null.
     */
    private val subjectState by lazy { mutableStateOf<SubjectState?>(null) }
    private val plansState by lazy { mutableStateOf<List<StudyPlanState>?>(null) }

    /**
     * Login and logout act the same, so any change of account sets firstEnterHub back to true.
     */
    private val userStateListener: UserAuthListener = object : UserAuthListener {
        override fun onLogin() {
            hubViewModel.firstEnterHub.value = true
        }

        override fun onLogout() {
            hubViewModel.firstEnterHub.value = true
        }
    }

    override fun LifecycleOwner.initFlow() {
        observeEvent(LevelEvents.LevelChangedEvent::class) { event ->
            when (event) {
                is LevelEvents.LevelChangedEvent.Error -> {}
                LevelEvents.LevelChangedEvent.Loading -> {
                    subjectState.value = null
                }

                LevelEvents.LevelChangedEvent.TooFrequent -> {}
            }
        }
        observeEvent(LevelEvents.PlanChangedEvent::class) { event ->
            when (event) {
                is LevelEvents.PlanChangedEvent.Error -> {}
                is LevelEvents.PlanChangedEvent.Loading -> {
                    plansState.value = null
                }

                LevelEvents.PlanChangedEvent.TooFrequent -> {}
            }
        }
    }

    override fun LifecycleOwner.initViewObserver() {
        // Observed with viewLifecycleOwner, unlike the observers below, which use the
        // LifecycleOwner receiver of this method.
        gameViewModel.loadingState.observe(
            viewLifecycleOwner
        ) { isLoading ->

        }
        homeViewModel.userLiveData.observe(
            this
        ) { user ->

        }
        ConfigStore.configLiveData.observe(
            this
        ) { config ->

        }
        gameViewModel.gameResult.observe(
            this
        ) { gameData ->

        }
        // Added once for each view, and the removal in onDestroyView keeps the listener from
        // outliving that view.
        UserManager.addUserStateListener(userStateListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        UserManager.removeUserStateListener(userStateListener)
    }

    @Composable
    override fun renderContent() {
        // Suppliers are passed rather than values, so HubContent reads the current state each time
        // it calls them.
        HubContent(
            subjectStateSupplier = { subjectState.value },
            plansStateSupplier = { plansState.value },
            null,
            hubViewModel = hubViewModel
        )
    }
}
