/*
 * Shows the learning hub screen: five feature cards whose text is set at setup and later updated
 * by observers, and whose taps either open routes or switch the home tab. Hub data is fetched in
 * onResume into the view model's uiState, and each value is handed to a dispatcher observed in
 * initViewObserver. The home view model is shared with the host activity, so its tabIndex can be
 * driven from outside this fragment. Three cards navigate only for a logged-in user, while the AP
 * test card and the math tutor card act regardless.
 */
package com.draratec.torralin.home.hub

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import util.AppProvider
import app.ext.SafeUnbox
import density.DensityUtils
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.AppRepository
import com.draratec.torralin.common.router.RouterPath
import com.draratec.torralin.common.router.navigate
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.HomeViewModel
import com.draratec.torralin.home.databinding.FragmentHubBinding
import com.draratec.torralin.home.hub.game.GameViewModel
import com.draratec.torralin.common.auth.ResultCallback
import com.draratec.torralin.common.base.mvvm.DispatchLambda
import app.listeners.EventHandler
import home.actions.HomeActionInvoker
import com.draratec.torralin.strings.R

class HubFragment : BaseViewModelFragment<FragmentHubBinding, HubViewModel>() {
    /**
     * Scoped to the host activity, so tab selection is shared with it and its other fragments;
     * gameViewModel below lives only as long as this fragment.
     */
    internal val homeViewModel by activityViewModels<HomeViewModel>()
    internal val gameViewModel by viewModels<GameViewModel>()

    // Keeps the scroll content above the host's bottom bar, falling back to 60dp.
    fun adjustScrollViewMargin() {
        // The host must be a HomeActivity or this cast throws. Example: a max height of 0 gives
        // 60dp in pixels, which is 180px at density 3.0, while a height of 210 is used as 210px.
        val activity = hostActivity as HomeActivity
        binding.scrollView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            val h = activity.getBottomViewMaxHeight()
            bottomMargin = if(SafeUnbox.unboxInt(h) == 0) DensityUtils.dpToPx(AppProvider.getApp(), 60) else SafeUnbox.unboxInt(h)
        }
    }

    override fun initView() {
        binding.run {
            titleBar.title = getString(R.string.learning_hub_subtitle)
            apTest.run {
                setIconRes(com.draratec.torralin.home.R.drawable.bg_deco_aptest)
                setTitle(getString(R.string.ap_test))
                setDesc(getString(R.string.learning_hub_apmaster_desc))
                setBtnText(getString(R.string.learning_hub_check))
            }
            cardQuestion.run {
                setIconRes(com.draratec.torralin.home.R.drawable.bg_deco_myq)
                setTitle(getString(R.string.learning_hub_question_title))
                // The "-" here and the "0" below fill the format arguments of these descriptions
                // at setup.
                setDesc(getString(R.string.learning_hub_question_desc,"-"))
                setBtnText(getString(R.string.learning_hub_check))
            }
            cardExercises.run {
                setIconRes(com.draratec.torralin.home.R.drawable.bg_deco_mock)
                setTitle(getString(R.string.learning_hub_mock_title))
                setDesc(getString(R.string.learning_hub_mock_desc,"Quizora"))
                setBtnText(getString(R.string.learning_hub_check))
            }
            cardFlashCards.run {
                setIconRes(com.draratec.torralin.home.R.drawable.bg_deco_flash_card)
                setTitle(getString(R.string.learning_hub_flash_cards_title))
                setDesc(getString(R.string.learning_hub_flash_cards_desc,"0"))
                setBtnText(getString(R.string.learning_hub_check))
            }
            mathTutor.run {
                setIconRes(com.draratec.torralin.home.R.drawable.bg_deco_mathtutor)
                setTitle(getString(R.string.tutor_math))
                setDesc(getString(R.string.learning_hub_math_tutor_desc))
                setBtnText(getString(R.string.learning_hub_check))
            }
        }
        adjustScrollViewMargin()
    }

    override fun initListener() {
        binding.run {
            apTest.setOnClickDone{
                // There is no login check here, unlike the next three cards, and the callback's
                // onArrival is empty, so arrival runs nothing in this fragment.
                navigate(RouterPath.Hub.routePathGames, callback = NoOpNavCallback())
            }
            cardQuestion.setOnClickDone {
                // Taps while logged out do nothing and show no prompt; the next two cards follow
                // the same rule with an early return.
                if (UserManager.isLoggedIn()) {
                    navigate(RouterPath.Home.routePathAsk, callback = NoOpNavCallback2())
                }
            }
            cardExercises.setOnClickDone {
                if (!UserManager.isLoggedIn()) return@setOnClickDone
                navigate(RouterPath.Home.routePathMock, callback = NoOpNavCallback3())
            }
            cardFlashCards.setOnClickDone {
                if (!UserManager.isLoggedIn()) return@setOnClickDone
                navigate(RouterPath.Home.routePathFlashCard, callback = NoOpNavCallback4())
            }
            mathTutor.setOnClickDone {
                // Switches the shared home view model's tab to index 3 instead of opening a route.
                homeViewModel.selectTabIndex(3)
            }
        }


        // When the observer reports false, the question card description is replaced with the none
        // text; a true report leaves it as it is.
        UserManager.observer(this) { isEqual ->
            if (!isEqual) {
                binding.run {
                    cardQuestion.setDesc(getString(R.string.learning_hub_question_none))
                }
            }
        }

    }

    /**
     * Each of the four callbacks has an empty onArrival, so a finished navigation triggers nothing
     * here.
     */
    class NoOpNavCallback : NavCallback {
        override fun onArrival(navigator: Navigator) {
        }
    }

    class NoOpNavCallback2 : NavCallback {
        override fun onArrival(navigator: Navigator) {

        }
    }

    class NoOpNavCallback3 : NavCallback {
        override fun onArrival(navigator: Navigator) {

        }

    }

    class NoOpNavCallback4 : NavCallback {
        override fun onArrival(navigator: Navigator) {

        }

    }
    override fun LifecycleOwner.initViewObserver() {
        gameViewModel.run {
            // Routes gameViewModel's loading state into the base class's loading dialog handling.
            initLoadingDialogObserver(this.loadingState)
        }

        viewModel.run {
            // Every uiState value, including those sent from onResume, is passed to a new
            // DispatchLambda built with this fragment and 11.
            uiState.observe(this@initViewObserver) { DispatchLambda(this@HubFragment, 11)(it) }
        }

        homeViewModel.run {
            tabIndex.observe(this@initViewObserver) { value ->
                HomeActionInvoker(this@HubFragment, 3)()
            }
        }

        // Here this is the LifecycleOwner receiver; null config values are skipped and non-null
        // ones go to a ResultCallback.
        ConfigManager.configLiveData.observe(this) { it?.let(ResultCallback(this@HubFragment, 7)) }


        gameViewModel.run {
            gameResult.observe(this@initViewObserver) { EventHandler(4)(it) }
        }
    }


    override fun onResume() {
        super.onResume()
        viewModel.run {
          // The hub's counts are fetched again on every resume, but only when logged in.
          // Otherwise uiState keeps its previous value.
          if (UserManager.isLoggedIn()) {
              launchOnLifecycle {
                  // The repository result is pushed into uiState, which reaches the observer set
                  // up in initViewObserver.
                  uiState.sendValue(AppRepository.getLearningHub())
              }
          }

        }


        // Written on every resume, logged in or not, right after any refresh has been started.
        AppSettings.lastStageFeature = 6
    }

    /**
     * Left empty; hub data is requested from onResume rather than here.
     */
    override fun initData() {
    }



}
