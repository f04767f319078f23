/*
 * Runs a six-step onboarding wizard by swapping one child fragment at a time into a single
 * container, with a progress bar, a shared continue button and a looping Lottie elf above it. The
 * step list built in onCreate gives each step an id from 1 to 6. gotoNextStep, the
 * backStackListener and the back-press callback all treat the count of child fragments as the
 * number of steps reached and look up the step whose id matches it. Child pages and this host talk
 * through fragment-result keys. The shared WelcomeViewModel carries the reward fetch and the final
 * save, and the save's LiveData opens Home.
 */
package com.draratec.torralin.splash.welcome.step

import android.Manifest
import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import appcontext.AppContextHolder
import logging.AppLogger as Logger
import kotlinx.coroutines.launch
import app.model.popFragmentBackStack
import app.model.replaceFragment
import app.touch.AnimatorEndAdapter
import app.touch.DebouncedClickListener
import app.welcome.step.StepMainResultHandler
import com.airbnb.lottie.LottieDrawable
import com.aleyn.router.LRouter
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.draratec.torralin.common.base.binding.BaseBindingFragment
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.launchRequest
import com.draratec.torralin.common.kts.launchSafely
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.showToast
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.databinding.FragmentStepMainBinding
import com.draratec.torralin.splash.welcome.WelcomeViewModel
import com.draratec.torralin.splash.welcome.fetchNewUserReward
import com.draratec.torralin.splash.welcome.updateUserSubjectsAndGrade
import com.draratec.torralin.strings.R

class StepMainFragment : BaseBindingFragment<FragmentStepMainBinding>() {

    private val viewModel: WelcomeViewModel by activityViewModels()
    /**
     * Position in elfAnimations; onAnimationEnd moves it forward and playElfAnimation clamps it to
     * the last entry.
     */
    private var stepIndex = 0
    /**
     * Played in order, one per finished animation; the last entry is then looped forever.
     */
    private val elfAnimations = listOf(
        "lottie/motion_02_welcome.json",
        "lottie/motion_03_writing.json",
        "lottie/motion_04_waiting.json",
        "lottie/motion_04_waiting.json",
    )
    /**
     * Set once the gift page has been told to open; it selects the continue text and decides
     * whether the next continue click opens the gift or finishes the flow.
     */
    var giftOpened = false
    var rewardShown = false
    /**
     * Makes the super AI result go out only once per visit to the gift step; the backStackListener
     * resets it when the gift step shows again.
     */
    private var superAiShown = false

    /**
     * Reported as an analytics event and cleared on the next continue click, so each value entered
     * is sent once.
     */
    var userAge: String? = null

    /**
     * Registered with the activity dispatcher in initView and also called directly by the back
     * icon, so both paths share this logic.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The callback can outlive the view, and binding and childFragmentManager must not be
            // touched once the fragment is gone.
            if (!isAdded || isDetached) {
                return
            }
            try {
                val fragments = childFragmentManager.fragments
                val size = fragments.size
                // With more than one child page, back means going to the previous step; otherwise
                // the wizard is left.
                if (size > 1) {
                    childFragmentManager.popFragmentBackStack()
                    // Uses the size from before the pop, so with 5 pages the bar drops to 4, the
                    // id of the step now shown.
                    binding.stepProgressBar.progress = fragments.size - 1
                    binding.continueTv.isEnabled = true
                    // If the page we return to is the permission step and the camera is already
                    // allowed, that page has nothing to do, so a second back press is dispatched
                    // to skip past it.
                    val step = viewModel.steps.firstOrNull { it.type == StepType.PERMISSION }
                    if (step != null && binding.stepProgressBar.progress == step.id) {
                        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                            binding.stepProgressBar.progress = fragments.size - 1
                            binding.continueTv.isEnabled = true
                            requireActivity()
                                .onBackPressedDispatcher
                                .onBackPressed()
                        }
                    }
                } else {
                    // Turning the callback off before dispatching lets the activity's own back
                    // handling run instead of calling this callback again.
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * After each child back-stack change it sets the title and button text for the step whose id
     * equals the current page count; counts with no matching step are ignored.
     */
    private val backStackListener =
        FragmentManager.OnBackStackChangedListener {
            val fragments = childFragmentManager.fragments
            val size = fragments.size
            val step = viewModel.steps.firstOrNull { it.id == size } ?: return@OnBackStackChangedListener
            when (step.type) {
                StepType.SUBJECT -> {
                    binding.stepTipsTv.text = getString(R.string.install_step1_title)
                    binding.continueTv.text = getString(R.string.install_continue)
                }

                StepType.GRADE -> {
                    binding.stepTipsTv.text = getString(R.string.install_step_grade)
                    binding.continueTv.text = getString(R.string.install_continue)
                }

                // Returning to the animation page restarts its Lottie, looked up by the class-name
                // tag.
                StepType.ANIMATION -> {
                    binding.stepTipsTv.text = getString(R.string.install_step2_title)
                    binding.continueTv.text = getString(R.string.install_continue)
                    (childFragmentManager.findFragmentByTag(StepAnimatorFragment::class.java.name)
                            as? StepAnimatorFragment)
                        ?.setupLottieAnimation()
                }

                StepType.ONBOARD -> {
                    binding.stepTipsTv.text = getString(R.string.install_step_tag)
                    binding.continueTv.text = getString(R.string.install_continue)
                }

                StepType.PERMISSION -> {
                    binding.stepTipsTv.text = getString(R.string.install_step3_title)
                    binding.continueTv.text = getString(R.string.install_continue)
                }

                // Returning to the gift page allows the super AI prompt to be sent again. The
                // button shows OK once the gift was opened, and the claim-reward text before that.
                StepType.GIFT -> {
                    superAiShown = false
                    binding.stepTipsTv.text = getString(R.string.install_step4_title)
                    binding.continueTv.text = getString(
                        if (giftOpened) R.string.common_ok else R.string.install_claim_reward
                    )
                }
            }
        }

    /**
     * Order matters: the progress max must be set before gotoNextStep writes the first progress
     * value.
     */
    override fun initView() {
        requireActivity().onBackPressedDispatcher.addCallback(backPressCallback)
        // One more than the step count, so showGiftFragment can fill the bar completely (7 for six
        // steps).
        binding.stepProgressBar.max = viewModel.steps.size + 1
        gotoNextStep()
        // Each finished animation moves on to the next file. After the looped last file, stepIndex
        // can pass lastIndex, and then the listeners are removed.
        binding.stepElfIv.addAnimatorListener(object : AnimatorEndAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (stepIndex > elfAnimations.lastIndex) {
                    binding.stepElfIv.removeAllAnimatorListeners()
                    return
                }
                stepIndex++
                playElfAnimation()
            }
        })
    }

    override fun initData() {}

    override fun initListener() {
        // Child pages post this key to change the continue button's state; the handler gets this
        // fragment so it can reach its fields.
        childFragmentManager.setFragmentResultListener(
            "key_enable_continue", viewLifecycleOwner, StepMainResultHandler(this)
        )
        // The 200 ms debounce keeps a double tap from skipping two steps.
        binding.continueTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                gotoNextStep()

                // Report the entered age once
                userAge?.apply {
                    AnalyticsReporter.logEvent("age_report",
                        mapOf( "source" to "1", "age" to this)
                    )
                    userAge = null
                }

                // 获取当前焦点的 View
                val currentFocusView: View? = activity?.currentFocus
                // 获取系统输入法管理器
                val inputMethodManager: InputMethodManager? =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                // 隐藏键盘
                currentFocusView?.let {
                    inputMethodManager?.hideSoftInputFromWindow(it.windowToken, 0)
                }
            }
        })
        // Sends the back icon through the same step-aware logic as the system back button.
        binding.backIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                backPressCallback.handleOnBackPressed()
            }
        })
    }

    override fun LifecycleOwner.initViewObserver() {
        // A true result opens the gift page; false does nothing.
        viewModel.resultLiveData.observe(this, ::dispatchResult)
        // Any status value, success or failure, ends the loading shown by gotoNextStep.
        viewModel.statusLiveData.observe(this) {
            hideLoading()
        }
        // Grade and subjects are saved: the onboarding is over and Home replaces it.
        viewModel.subjectsUpdated.observe(this) {
            hideLoading()
            // FinishOnArrivalCallback closes the welcome activity once Home is reached, so back
            // from Home does not come here.
            LRouter.build("/quavaro/Home").navigation(requireActivity(), FinishOnArrivalCallback(requireActivity()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each id is the list size plus one, so ids run 1 to 6 in this order. The step count and
        // the progress numbers depend on this numbering.
        viewModel.steps = mutableListOf<StepItem>().apply {
            add(StepItem(1, StepType.SUBJECT))
            add(StepItem(size + 1, StepType.GRADE))
            add(StepItem(size + 1, StepType.ANIMATION))
            add(StepItem(size + 1, StepType.ONBOARD))
            add(StepItem(size + 1, StepType.PERMISSION))
            add(StepItem(size + 1, StepType.GIFT))
        }
        val ctx = requireContext()
        // The elf starts only when the shared-element move ends, and only if the fragment is still
        // visible, starting again from the first file.
        sharedElementEnterTransition =
            TransitionInflater.from(ctx).inflateTransition(android.R.transition.move)
                ?.addListener(
                    object : Transition.TransitionListener {
                        override fun onTransitionEnd(transition: Transition) {
                            if (isVisible) {
                                stepIndex = 0
                                playElfAnimation()
                            }
                        }

                        override fun onTransitionResume(transition: Transition) {}
                        override fun onTransitionPause(transition: Transition) {}
                        override fun onTransitionCancel(transition: Transition) {}
                        override fun onTransitionStart(transition: Transition) {}
                    }
                )
        // Removing before adding keeps the listener from being registered twice.
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        childFragmentManager.addOnBackStackChangedListener(backStackListener)

        // The reward fetch starts early and its job is kept so showGiftFragment can cancel it. The
        // amounts it sets feed the gift page's arguments.
        viewModel.rewardJob = viewModel.launchRequest {
            viewModel.fetchNewUserReward()
        }
    }

    /**
     * With four files, stepIndex 0 to 2 plays once each; at 3 or above, index 3 loops forever.
     */
    private fun playElfAnimation() {
        var index = stepIndex
        if (index >= elfAnimations.lastIndex) {
            index = elfAnimations.lastIndex
            binding.stepElfIv.repeatCount = LottieDrawable.INFINITE
        }
        binding.stepElfIv.setAnimation(elfAnimations[index])
        binding.stepElfIv.playAnimation()
    }

    private fun dispatchResult(code: Boolean) {
        if (code) {
            showGiftFragment()
        }
    }

    /**
     * Fills the progress bar and replaces the current page with the gift page, passing whether it
     * was already opened and the two reward amounts.
     */
    private fun showGiftFragment() {
        binding.stepProgressBar.progress = viewModel.steps.size + 1
        childFragmentManager.replaceFragment(
            binding.stepFragmentContainerView.id,
            StepOpenGiftFragment::class,
            bundle = Bundle().apply {
                putBoolean("key_gift_opened", giftOpened)
                // The reward request is no longer needed once the gift page opens
                viewModel.rewardJob?.cancel(null)
                // A reward amount that has not arrived falls back to 5, for both the normal and
                // the super AI reward.
                putInt("key_new_user_reward", viewModel.rewardAmount ?: 5)
                putInt("key_new_user_reward_superai", viewModel.superAiRewardAmount ?: 5)
            }
        )
    }

    /**
     * Moves the wizard forward one step, or, past the last step, opens the gift, then shows the
     * super AI prompt, then saves and leaves.
     */
    fun gotoNextStep() {
        // Sent first so the current child page can react to the click before it is replaced.
        childFragmentManager.setFragmentResult("key_continue_click", Bundle.EMPTY)
        // Pages reached so far: with 2 child pages the next step id is 3 (the animation step) and
        // the progress shows 3.
        val size = childFragmentManager.fragments.size
        binding.stepProgressBar.progress = size + 1
        val index = size + 1
        val step = viewModel.steps.firstOrNull { it.id == index }
        // No step id matches once the gift page is showing, so later clicks drive the end of the
        // flow.
        if (step == null) {
            // First click on the gift page: the page is told to open the gift and the button
            // becomes OK.
            if (!giftOpened) {
                giftOpened = true
                binding.continueTv.text = getString(R.string.common_ok)
                childFragmentManager.setFragmentResult(
                    "key_gift_opened", Bundle().apply {
                        putBoolean("key_gift_opened", true)
                    }
                )
                AnalyticsReporter.logEvent("onboarding_page_show",
                    hashMapOf("class" to "6"))
            } else {
                // Second click: if the cached config enables super AI by default, the prompt is
                // sent once and the flow stops here until the next click.
                if(!superAiShown && ConfigManager.isSuperAiDefault(ConfigManager.getCachedConfig()) ){
                    superAiShown = true
                    childFragmentManager.setFragmentResult(
                        "key_show_superai", Bundle().apply {
                            putBoolean("key_show_superai", true)
                        }
                    )
                    return
                }
                showLoading()
                // Offline, a false status clears the loading right away. Online, the save runs and
                // subjectsUpdated leads to Home, while an error sends a false status.
                if (!NetworkUtils.isConnected()) {
                    showToast(AppContextHolder.appContext().getString(R.string.net_work_error))
                    viewModel.statusLiveData.sendValue(false)
                } else {
                    Logger.tag("WelcomeViewModel").d("age=${viewModel.age}")
                    viewModel.launchRequest(
                        onError = { viewModel.statusLiveData.sendValue(false) }
                    ) {
                        viewModel.updateUserSubjectsAndGrade()
                    }
                }
            }
            return
        } else {
            // Each step except permission disables continue, so the child page has to enable it
            // through key_enable_continue.
            when (step.type) {
                StepType.SUBJECT -> {
                    AnalyticsReporter.logEvent("onboarding_page_show",
                        hashMapOf("class" to "2"))
                    binding.continueTv.isEnabled = false
                    childFragmentManager.replaceFragment(
                        binding.stepFragmentContainerView.id,
                        StepSubjectFragment::class
                    )
                }

                StepType.GRADE -> {
                    AnalyticsReporter.logEvent("onboarding_page_show",
                        hashMapOf("class" to "3"))
                    val userSubjects = SubjectCatalog.userSubjects?.subjects ?: emptyList()
                    var subjectStr = ""
                    if(userSubjects.isNotEmpty()) {
                        // A first subject with key 1 is reported on its own
                        if (userSubjects.first().key == 1) {
                            subjectStr = "1"
                        } else {
                            // Joins every subject key with commas, for example keys 3 and 5 give
                            // "3,5"; an empty list reports "".
                            for (subject in userSubjects) {
                                subjectStr =
                                    if (subjectStr.isEmpty()) "${subject.key}"
                                    else "$subjectStr,${subject.key}"
                            }
                        }
                    }
                    AnalyticsReporter.logEvent("subject_report",
                        mapOf("subject" to subjectStr, "source" to "1"))
                    binding.continueTv.isEnabled = false

                    childFragmentManager.replaceFragment(
                        binding.stepFragmentContainerView.id,
                        StepGradeFragment::class
                    )
                }

                StepType.ANIMATION -> {
                    binding.continueTv.isEnabled = false
                    childFragmentManager.replaceFragment(
                        binding.stepFragmentContainerView.id,
                        StepAnimatorFragment::class
                    )
                }

                StepType.ONBOARD -> {
                    AnalyticsReporter.logEvent("onboarding_page_show",
                        hashMapOf("class" to "4"))
                    binding.continueTv.isEnabled = false
                    childFragmentManager.replaceFragment(
                        binding.stepFragmentContainerView.id,
                        StepOnboardingFragment::class
                    )
                }

                StepType.PERMISSION -> {
                    childFragmentManager.replaceFragment(
                        binding.stepFragmentContainerView.id,
                        StepPermissionFragment::class
                    )
                    // Camera already granted: go straight on to the gift page
                    if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                        // The gift page is opened in a coroutine, so the permission page
                        // replacement is queued first.
                        viewLifecycleOwner.lifecycleScope.launch {
                            showGiftFragment()
                        }
                    } else {
                        binding.continueTv.isEnabled = true
                    }
                }

                StepType.GIFT -> {
                    AnalyticsReporter.logEvent("onboarding_page_show",
                        hashMapOf("class" to "5"))
                    // With camera access a true result opens the gift page at once. Without it,
                    // getNewUserReward runs through launchSafely.
                    if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                        viewModel.resultLiveData.value = true
                    } else {
                        viewModel.launchSafely {
                            viewModel.getNewUserReward()
                        }
                    }
                }
            }
        }
    }

    /**
     * Navigation callback that finishes the given activity once the target route is reached.
     */
    class FinishOnArrivalCallback(private val activity: FragmentActivity) : NavCallback {
        override fun onArrival(navigator: Navigator) {
            // Skips finish when the activity is already finishing or destroyed.
            if (!activity.isDestroyed && !activity.isFinishing) {
                activity.finish()
            }
        }
    }

}
