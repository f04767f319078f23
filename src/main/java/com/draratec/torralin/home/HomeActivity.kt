/*
 * Hosts the main screen: a ViewPager2 of tab pages driven by a bottom navigation bar. Tab changes,
 * whether from the bar, back presses, intents or view-model events, go through switchTab.
 * switchTab finds the adapter tab whose stageId matches and moves the pager without animation. The
 * page-change callback then syncs the bar's selection and runs per-tab side effects. Observers set
 * up in initViewObserver react to config, login and view-model events. They rebuild the bottom
 * menu and refresh the Ask badge, which combines two settings flags with an unread IM count.
 * Screenshot detection runs only between onStart and onStop and reports only while pager item 1 is
 * shown.
 */
package com.draratec.torralin.home

import com.draratec.torralin.flashcards.result.FlashCardResultHandler
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.aleyn.router.LRouter
import com.akexorcist.screenshotdetection.ScreenshotDetectionDelegate
import com.blankj.utilcode.util.PermissionUtils
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.config.ConfigValues
import com.draratec.torralin.common.config.PromoPluginType
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.common.im.wrap.ConversationInfoWrap
import com.draratec.torralin.common.kts.PermissionRequester
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.setupNavigationBar
import com.draratec.torralin.common.repository.AdRepository
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.DialogType
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.home.account.subscribe.UpgradeViewModel
import com.draratec.torralin.home.ask.main.dialog.DiscountDialog
import com.draratec.torralin.home.databinding.ActivityMainPageBinding
import com.draratec.torralin.manager.InviteManager
import com.draratec.torralin.push.PushManager
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.reward.RewardPageSourceArguments
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.draratec.torralin.strings.R as StringsR
import com.gyf.immersionbar.ImmersionBar
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.models.ConversationInfo
import java.net.URLDecoder
import kotlinx.coroutines.launch
import ad.config.model.ConfigResponse
import app.askinput.LoginNavCallback
import appcontext.AppContextHolder
import bundles.BundleBuilder
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.draratec.torralin.SplashActivity
import com.draratec.torralin.common.stat.AnalyticsReporter as PageEventReporter
import density.DensityUtils
import density.DensityUtils as DimenUtils
import logging.AppLogger

/**
 * Keyboard-height and screenshot notifications from the two listener interfaces are not handled
 * here; they are forwarded into HomeViewModel state.
 */
class HomeActivity : BaseViewModelActivity<ActivityMainPageBinding, HomeViewModel>(),
    ScreenshotHelper.OnSoftInputChangedListener,
    ScreenshotDetectionDelegate.ScreenshotDetectionListener {

    /**
     * Built on the first read of the adapter property declared further down; initView reads
     * itemCount before installing it, so the first read is there.
     */
    private val adapterLazy = unsafeLazy { HomePagerAdapter(this) }

    /** The page that opened home (LRouter extra "from"). */
    var from: String? = null

    /**
     * Set by refreshUnReadMsgCount; any value above zero keeps the Ask badge visible in
     * updateAskAiBadge.
     */
    private var unreadMessageCount: Int = 0

    /**
     * Used only below API 34, where onStart starts it and onStop stops it.
     */
    private val screenshotDetector = ScreenshotDetectionDelegate(this, this)

    /**
     * Activity-scoped; initData uses its cached subscription list to skip a query when one is
     * already loaded.
     */
    private val upgradeViewModel: UpgradeViewModel by viewModels()

    override fun initWindowConfig(window: Window) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun initBarConfig(immersionBar: ImmersionBar): ImmersionBar {
        // Adds a transparent status bar in full screen on top of the base bar setup, which is why
        // initView pads the bottom view for the navigation bar itself.
        return super.initBarConfig(immersionBar)
            .transparentStatusBar()
            .fullScreen(true)
    }

    override fun onSoftInputChanged(height: Int) {
        // Receives heights from the ScreenshotHelper registration made in initListener.
        viewModel.softInputHeight.value = height
    }

    // Screenshots are only reported while the second tab is shown
    override fun onScreenCapturedWithDeniedPermission() {
        if (binding.vpContent.currentItem == 1) {
            viewModel.screenshotEvent.sendValue(true)
        }
    }

    /**
     * Follows the same second-tab rule; the captured file path is ignored and only a flag event is
     * sent.
     */
    override fun onScreenCaptured(path: String) {
        if (binding.vpContent.currentItem == 1) {
            viewModel.screenshotEvent.sendValue(true)
        }
    }

    override fun initView() {
        viewModel.isUsageBannerVisible.value = false
        binding.vpContent.run {
            // With swiping off, pages change only through setCurrentItem in switchTab.
            isUserInputEnabled = false
            // The offscreen limit equals the page count, so once pages are created none is dropped
            // for being off screen.
            offscreenPageLimit = this@HomeActivity.adapter.itemCount
            adapter = this@HomeActivity.adapter
        }

        binding.bottomView.setupNavigationBar(
            menu = R.menu.menu_bottom,
            withLabelVisibility = true,
        )

        // Pad the bottom navigation by the system navigation bar inset
        val bottomView = binding.bottomView
        // Clears any listener on the bottom view so that only the root listener below sets its
        // bottom padding.
        bottomView.setOnApplyWindowInsetsListener(null)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            bottomView.updatePadding(
                bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom,
            )
            // Returns the insets unconsumed, so other views still receive them.
            insets
        }

        AdRepository.requestConsentIfNeeded({
            updateAskAiBadge()
        })

        // Schedules DelayedInitTask 3000 ms after initView on the root view's message queue.
        binding.root.postDelayed(DelayedInitTask(), 3000)
    }

    override fun initListener() {
        binding.bottomView.setOnItemSelectedListener { item ->
            val itemId = item.itemId
            // Maps the chosen menu item to a tab stage id. An unknown item gives 0, which
            // switchTab logs and then drops unless some tab has stage id 0.
            val targetStageId = when (itemId) {
                R.id.menu_scan_photo -> 4097L
                R.id.menu_ask_ai -> 4098L
                R.id.menu_learning_hub -> 4100L
                R.id.menu_earn -> 4102L
                R.id.menu_setting -> 4101L
                else -> 0L
            }
            switchTab(null, targetStageId)
            // Returning true lets the bar mark the item as selected.
            true
        }

        // Runs on every page change, including ones made by switchTab, and keeps the bar's
        // selection in line with the page.
        binding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // position indexes adapter.tabs directly, so the tab list must be in pager order.
                val stageId = adapter.tabs[position].stageId
                if (stageId == 4097L) {
                    binding.bottomView.selectedItemId = R.id.menu_scan_photo
                    AppSettings.lastStageFeature = 0
                }
                if (stageId == 4098L) {
                    binding.bottomView.selectedItemId = R.id.menu_ask_ai
                    // The first visit to the Ask tab clears the math bubble flag and refreshes the
                    // badge, so that dot disappears.
                    if (AppSettings.showNewMathBubble) {
                        AppSettings.showNewMathBubble = false
                        updateAskAiBadge()
                    }
                    AppSettings.lastStageFeature = 0
                }
                if (stageId == 4100L) {
                    binding.bottomView.selectedItemId = R.id.menu_learning_hub
                    // The parked question is used once: it navigates when present and is cleared
                    // below in either case, so returning to this tab does not relaunch it.
                    val param = viewModel.apQuestionParam
                    param?.let {
                        // jump to the gaming interface
                        LRouter.build("/quavaro/ApTestGame")
                            .withParcelable("extra_ap_question", it)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation(AppContextHolder.get())
                    }
                    viewModel.apQuestionParam = null
                }
                if (stageId == 4102L) {
                    binding.bottomView.selectedItemId = R.id.menu_earn
                    AppSettings.lastStageFeature = 0
                }
                if (stageId == 4101L) {
                    binding.bottomView.selectedItemId = R.id.menu_setting
                    // Every visit to the settings tab calls signIn; the returned value is not used
                    // here.
                    AuthManager.signIn(this@HomeActivity)
                }
            }
        })

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back on any other page returns to the stage 4097 tab instead of leaving; the
                    // stage 4097 tab is expected to sit at INITIAL_TAB_INDEX.
                    if (binding.vpContent.currentItem != INITIAL_TAB_INDEX) {
                        switchTab(null, 4097L)
                    } else {
                        // Stop intercepting and let the system handle the back gesture
                        isEnabled = false
                        // The callback is disabled for this one dispatch, so the dispatcher skips
                        // it and falls through to default handling instead of calling it again. It
                        // is re-enabled afterwards so the next back press is intercepted.
                        onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        )

        // Registers this activity as the soft-input listener that feeds onSoftInputChanged.
        ScreenshotHelper.register(this, this)
    }

    override fun initData() {
        UserManager.addListener(InviteManager)
        // The notification permission is requested only when it is not yet granted, from a
        // coroutine tied to this owner.
        if (!PermissionUtils.isGranted(Manifest.permission.POST_NOTIFICATIONS)) {
            launchWithOwner {
                PermissionRequester.requestPermission(
                    Manifest.permission.POST_NOTIFICATIONS,
                    33
                )
            }
        }
        if (ConfigValues.isSupportUpdate()) {
            AppUpdateHelper.checkUpdate(this)
        }

        // Subscriptions are queried only when none are cached yet.
        if (upgradeViewModel.subscriptionListLiveData.value == null) {
            upgradeViewModel.querySubscriptions(false)
        }

        // Tied to this activity's lifecycle. Each conversation event recomputes the total unread
        // count rather than using the counts passed in.
        ImChatHelper.conversationListeners.addLifecycleListener(this, object : OnConversationListener {
            override fun onConversationChanged(list: List<ConversationInfo>?) {
                (list ?: emptyList()).map { ConversationInfoWrap(it) }
                refreshUnReadMsgCount()
            }

            override fun onNewConversation(list: List<ConversationInfo>?) {
                (list ?: emptyList()).map { ConversationInfoWrap(it) }
                refreshUnReadMsgCount()
            }

            // The count argument is ignored; refreshUnReadMsgCount fetches the total itself.
            override fun onTotalUnreadMessageCountChanged(count: Int) {
                refreshUnReadMsgCount()
            }

            override fun onConversationUserInputStatusChanged(s: String) {
            }

            override fun onSyncServerFailed() {
            }

            override fun onSyncServerFinish() {
            }

            override fun onSyncServerStart() {
            }
        })

        val freeTryVersion = AppSettings.ocrSuperAITryVersionCode
        // With no grade selected yet, the launch counts as a first launch.
        val isFirstLaunch = SubjectCatalog.selectedGrade == null
        // Posting defers this to a later pass of the main message loop, after the current
        // initialization.
        binding.vpContent.post {
            if (isFirstLaunch) {
                // When isAlreadyLaunchedException is set, the flag is cleared and the first-open
                // time is kept. Otherwise the current time is recorded. The launcher is opened in
                // both cases.
                if (!AppSettings.isAlreadyLaunchedException) {
                    AppSettings.appFirstOpenTime = System.currentTimeMillis()
                } else {
                    AppSettings.isAlreadyLaunchedException = false
                }
                SplashActivity.startNavigateToLauncher(this)
            }
        }
    }

    override fun initIntentData(intent: Intent, bundle: Bundle, isNextCreate: Boolean) {
        // Runs for every intent, whether it starts the activity or is delivered to a running one.
        InviteManager.tryFillInviteCode(InviteManager.lastFillCode, true, InvitedRewardCallback(this))
        if (isNextCreate) {
            // The activity is already running, handle the new intent now
            handleDeepLink(intent)
            // The "tab" extra is read as a Long with -1 meaning absent. Any other value is passed
            // to switchTab together with the intent's extras, or with BundleBuilder.build() when
            // there are none.
            intent.getLongExtra("tab", -1).let {
                if (it != -1L) {
                    switchTab(intent.extras ?: BundleBuilder.build(), it)
                }
            }
        } else {
            // Keep the intent to handle it later
            viewModel.pendingIntent = intent
        }
        // Missing extras become empty strings. Only a non-empty group id starts joinMeeting; the
        // room and inviter ids may still be empty.
        val roomId = intent.getStringExtra("extra_room_id") ?: ""
        val groupId = intent.getStringExtra("extra_group_id") ?: ""
        val invitedId = intent.getStringExtra("extra_inviter_id") ?: ""
        if (groupId.isNotEmpty()) {
            viewModel.joinMeeting(this, groupId, roomId, invitedId)
        }
    }

    /**
     * Handles only intents carrying "deeplink_uri". The Home path hands the tab extras to
     * JoinQuizInvoker, and the Browser path opens the decoded extraUrl. Both return before the
     * extra is removed, so it stays on the intent. Any other path goes to LRouter with all extras
     * flattened, and then the extra is removed so a repeat call on the same intent does nothing.
     * Every exception is caught and printed.
     */
    fun handleDeepLink(intent: Intent?) {
        val joinQuizInvoker = JoinQuizInvoker(this)
        intent ?: return
        try {
            val extras = intent.extras
            if (extras != null && extras.containsKey("deeplink_uri")) {
                val uri = Uri.parse(intent.extras!!.getString("deeplink_uri"))
                when (uri.path) {
                    "/quavaro/Home" -> {
                        val tab = extras.getString("tab")
                        val tabName = extras.getString("tabName")
                        // Only the exact string "true" turns math mode on.
                        val math = extras.getString("mathMode") == "true"
                        // A "tab" of "2" becomes 2 and a missing one becomes 0. A value such as
                        // "x" throws NumberFormatException, which the catch below absorbs, so the
                        // invoker is not called.
                        joinQuizInvoker.invoke(
                            math,
                            if (tab != null) Integer.parseInt(tab) else 0,
                            tabName,
                            extras
                        )
                        return
                    }

                    "/quavaro/Browser" -> {
                        extras.getString("extraUrl")?.let {
                            // Percent escapes are decoded as UTF-8, so "a%20b" becomes "a b";
                            // URLDecoder also turns "+" into a space.
                            val extraUrl = URLDecoder.decode(it, "utf-8")
                            AppActions.openUrl(this, extraUrl)
                        }
                        return
                    }
                }
                LRouter.build(uri.path).flatBundle(extras).navigation()
                intent.removeExtra("deeplink_uri")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun LifecycleOwner.initViewObserver() {
        // Inside viewModel.run, this refers to the view model, so the receiver LifecycleOwner is
        // captured first for the observe calls.
        val owner: LifecycleOwner = this
        viewModel.run {
            ConfigManager.configLiveData.observe(owner) {
                // A null config means none is loaded yet, and each null emission schedules its own
                // two checks. At 500 ms the loader appears if the config is still null and no
                // loader is showing. At 2000 ms ConfigError is reported if the config is still
                // null. A config that arrives earlier suppresses both checks; a non-null emission
                // cancels loading.
                if (it == null) {
                    // Don't show loading immediately, wait to see if we can get cached data
                    binding.root.postDelayed({
                        if (ConfigManager.configLiveData.value == null && !isLoading()) {
                            showLoading("loading config")
                        }
                    }, 500)

                    // Report error after 2 seconds if still no data
                    binding.root.postDelayed({
                        if (ConfigManager.configLiveData.value == null) {
                            ConfigError().report()
                        }
                    }, 2000)
                } else {
                    cancelLoading()
                }
            }
            UserManager.loginStateLiveData.observe(owner) {
                launchWithOwner {
                    // Every login state change shows the loader. It is dismissed when
                    // handleLogout finishes; a failure is also logged.
                    showLoading("logout")
                    try {
                        LogoutService.handleLogout(it)
                        dismissLoading()
                    } catch (e: Throwable) {
                        AppLogger.logError(e)
                        dismissLoading()
                    }
                }
            }
            // A link that opened the home screen is handled once the user is found signed in.
            loggedInLive.observe(owner, FlashCardResultHandler(this@HomeActivity, 1))
            UserManager.observeUser(owner, HomeActionCallback(this@HomeActivity, 0))
            operationResult.observe(owner) {
                // Only an explicit false shows the toast; null and true are ignored.
                if (it == false) {
                    showToast(getString(StringsR.string.common_failed_tips), Toast.LENGTH_SHORT)
                }
            }

            openEarnRewardEvent.observe(owner) { bundle ->
                bundle ?: return@observe
                switchTab(bundle, 4102L)
            }

            // A question read on the scan tab is answered on the Ask tab (a result with no content or link stays here).
            dialogEvent.observe(owner) { result ->
                if (!result?.content.isNullOrEmpty() || !result?.accessUrl.isNullOrEmpty()) switchTab(null, 4098L)
            }

            // An index outside adapter.tabs is ignored. A valid index goes through switchTab with
            // that tab's stage id, so logging and the login check still apply.
            tabIndex.observe(owner) { index ->
                adapter.tabs.getOrNull(index)?.let { switchTab(null, it.stageId) }
            }

            refreshUnreadEvent.observe(owner) {
                refreshUnReadMsgCount()
            }

            // Every non-null events config rebuilds the bottom menu. When either enabled check
            // passes, the in-site message dot is also turned off and the badge refreshed.
            ConfigManager.configLiveDataForEvents.observe(owner) {
                if (it == null) return@observe

                val configResponse = ConfigManager.getConfigResponse(it)
                updateBottomMenu(configResponse)

                if (
                    ConfigManager.isEnabled(it) ||
                    ConfigManager.isCandidateEnabled(it)) {
                    AppSettings.showNewInSiteMessageDot = false
                    updateAskAiBadge()
                }
            }

        }
    }

    /**
     * The challenge menu is used only when the config holds a CHALLENGE item with optionId 2 and
     * the user is logged in; otherwise the default menu is used. If the pager is on index 4,
     * menu_setting is reselected, so index 4 is taken to be the settings page. For example, on
     * index 4 while logged out, menu_bottom is built with menu_setting selected; on any other
     * index 0 is passed.
     */
    fun updateBottomMenu(configResponse: ConfigResponse) {
        val restore = binding.vpContent.currentItem == 4

        val promoPluginType = ConfigManager.getConfigItems(configResponse)
            .find {
                it.name == PromoPluginType.CHALLENGE.value
                        && it.optionId == 2L
            }
        if (promoPluginType != null && UserManager.isLoggedIn()) {
            binding.bottomView.setupNavigationBar(
                menu = R.menu.menu_bottom_challenge,
                selectedId = if (restore) {
                    R.id.menu_setting
                } else {
                    0
                },
            )
        } else {
            binding.bottomView.setupNavigationBar(
                menu = R.menu.menu_bottom,
                selectedId = if (restore) {
                    R.id.menu_setting
                } else {
                    0
                },
            )
        }
    }

    /**
     * Logs the click, then pushes the cached user into loggedInLive. A logged-out request for
     * stage 4102 opens the login route and returns without moving. Otherwise it finds the tab
     * position for the stage id, returning silently when none matches, and moves the pager only if
     * it is elsewhere. For example, logged in on page 0 with the 4102 tab at position p,
     * switchTab(null, 4102) moves to p and then calls showEarnRewardPage(null).
     */
    fun switchTab(bundle: Bundle?, stageId: Long) {
        // Module ids used for analytics; 4101 maps to "5" and 4102 to "6", and unknown stage ids
        // give an empty string.
        fun getModuleId(): String {
            return when (stageId) {
                4097L -> "1"
                4098L -> "2"
                4100L -> "4"
                4102L -> "6"
                4101L -> "5"
                else -> ""
            }
        }
        AnalyticsReporter.logEvent(
            "tab_switch_click",
            mapOf("class" to getModuleId()),
        )

        // Runs on every call, before the login check and even when the pager does not move.
        viewModel.loggedInLive.sendValue(AuthManager.getCachedUser(null))
        if (stageId == 4102L) {
            if (!UserManager.isLoggedIn()) {
                LRouter.build("/quavaro/Login").flatBundle(BundleBuilder.build())
                    .withString("source", "")
                    .navigation(AppContextHolder.get(), LoginNavCallback())
                return
            }
        }

        val index = adapter.tabs.find { it.stageId == stageId }?.position ?: return
        val itemId = binding.vpContent.currentItem
        // Already on the target page: nothing moves and showEarnRewardPage is skipped, so
        // selecting the Earn tab again does not reapply a bundle.
        if (index != itemId) {
            binding.vpContent.setCurrentItem(index, false)
            if (stageId == 4102L) {
                showEarnRewardPage(bundle)
            }
        }
    }

    /**
     * Uses the first EarnRewardFragment in the fragment manager; if there is none, only the
     * null-bundle analytics event can happen. A null bundle means the bottom tab opened the page:
     * the show event is logged, and a bundle built from BOTTOM_TAB under "extra_page_source"
     * stands in.
     */
    fun showEarnRewardPage(bundle: Bundle?) {
        val rewardFragment = supportFragmentManager.fragments.find { it is EarnRewardFragment }
            as? EarnRewardFragment
        if (bundle == null) {
            PageEventReporter.logEvent(
                4,
                "source",
                DialogType.BOTTOM_TAB.value,
                "task_center_page_show",
            )
        }

        rewardFragment?.also {
            val bundleExt = bundle ?: BundleBuilder.build(
                "extra_page_source" to DialogType.BOTTOM_TAB,
            )
            it.source = bundleExt.getString("source")
            val reported = bundleExt.getBoolean("go_upgrade_immediately", false)
            // The page source is read through RewardPageSourceArguments from API 33; older
            // versions read the Parcelable directly.
            it.statTracker = if (Build.VERSION.SDK_INT >= 33) {
                RewardPageSourceArguments.getPageSource(bundleExt)
            } else {
                // The cast yields null when the extra is missing or not a DialogType.
                bundleExt.getParcelable<Parcelable>("extra_page_source") as? DialogType
            }
            // When "go_upgrade_immediately" is true, the upgrade introduction route is opened with
            // the fragment's source, which may be null.
            if (reported) {
                // Take the user directly to the upgrade introduction page
                val source = it.source
                LRouter.build("/answerai/FreeIntroduce1")
                    .withString("source", source)
                    .navigation(AppContextHolder.get())
            }
        }
    }

    /**
     * The badge is removed only when all three sources are clear: the math bubble flag, the
     * in-site message dot and an unread count of zero or less. Otherwise it is created if needed
     * and its offsets are set on each call: 10 dp vertically and 5 dp horizontally, converted to
     * pixels. For example, 3 unread messages with both flags off still show the badge.
     */
    fun updateAskAiBadge() {
        val mathBubbleDot = AppSettings.showNewMathBubble
        if (!mathBubbleDot && !AppSettings.isShowNewInSiteMessageDot() && unreadMessageCount <= 0) {
            binding.bottomView.removeBadge(R.id.menu_ask_ai)
        } else {
            binding.bottomView.getOrCreateBadge(R.id.menu_ask_ai)
            val badge = binding.bottomView.getBadge(R.id.menu_ask_ai)
            if (badge != null) {
                badge.verticalOffset = DimenUtils.dp2px(Utils.getApp(), 10)
            }
            if (badge != null) {
                badge.horizontalOffset = DimenUtils.dp2px(Utils.getApp(), 5)
            }
        }
    }

    /**
     * Caps the bar height at half the screen height. On a 2000 px screen, a 180 px bar gives 180
     * and a 1200 px bar gives 1000. Before layout the height is 0.
     */
    fun getBottomViewMaxHeight() = run {
        val bottomViewHeight = binding.bottomView.height
        val halfScreenHeight = DensityUtils.getScreenHeight(this) / 2
        if (bottomViewHeight > halfScreenHeight) {
            halfScreenHeight
        } else {
            bottomViewHeight
        }
    }

    fun setBottomViewHidden(hidden: Boolean) {
        // INVISIBLE keeps the bar's layout space, so the pager's size does not change when it is
        // hidden.
        binding.bottomView.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Waits for the IM login through observeLogin, then fetches the total in lifecycleScope, so
     * the work stops if the activity is destroyed. Calls from onResume and from conversation
     * events can overlap; whichever fetch finishes last sets the count.
     */
    fun refreshUnReadMsgCount() {
        ImChatHelper.observeLogin(this) {
            lifecycleScope.launch {
                unreadMessageCount = ImChatHelper.getTotalUnreadCount()
                updateAskAiBadge()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        UserManager.refreshUserInfo(this)

        // process pending fill invite code card
        InviteManager.onLoginFinished()

        PushManager.report(false)

        refreshUnReadMsgCount()

        // The flag is cleared before the toast, so the toast appears once per sync.
        if (InviteManager.syncing) {
            InviteManager.syncing = false
            showToast(getString(StringsR.string.invite_back_toast), Toast.LENGTH_SHORT)
        }

        viewModel.loggedInLive.sendValue(AuthManager.getCachedUser(null))
        // signIn may return null, in which case nothing is observed. Its emissions send null to
        // openEarnRewardEvent, which that event's observer ignores.
        AuthManager.signIn(this@HomeActivity)?.observe(this) {
            viewModel.openEarnRewardEvent.sendValue(null)
        }

        if (ConfigValues.isSupportUpdate()) {
            AppUpdateHelper.updateResume()
        }

        // Show the discount dialog once when flagged
        if (SubscribeHelper.showSummer2024Dialog && UserManager.isLoggedIn() &&
            !UserInfoUtils.isCurrentUserVip()
        ) {
            val dialog = DiscountDialog()
            dialog.show(supportFragmentManager, dialog.getLogTag())
            viewModel.isAwaitingLogin = true
            SubscribeHelper.showSummer2024Dialog = false
        }

        // Redraws the badge with the count currently stored; the refresh started above updates it
        // again once the fetch completes.
        updateAskAiBadge()
    }

    override fun onDestroy() {
        // Unregisters the keyboard listener before the base class tears down.
        ScreenshotHelper.unregister(window)
        super.onDestroy()
    }

    /**
     * Delegates to adapterLazy, so the pager adapter is created on its first read.
     */
    val adapter by adapterLazy

    /**
     * Created once on first use from API 34, so onStart and onStop register and unregister the
     * same instance; it follows the same second-tab rule.
     */
    private val screenCaptureCallbackLazy = unsafeLazy {
        Activity.ScreenCaptureCallback {
            if (binding.vpContent.currentItem == 1) {
                viewModel.screenshotEvent.sendValue(true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Any exception from starting detection is swallowed, so it cannot fail onStart.
        runCatching {
            if (Build.VERSION.SDK_INT < 34) {
                screenshotDetector.startScreenshotDetection()
            } else {
                registerScreenCaptureCallback(
                    mainExecutor,
                    screenCaptureCallbackLazy.value
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Mirrors onStart: the mechanism that was started for this API level is stopped, and
        // errors are swallowed.
        runCatching {
            if (Build.VERSION.SDK_INT < 34) {
                screenshotDetector.stopScreenshotDetection()
            } else {
                unregisterScreenCaptureCallback(screenCaptureCallbackLazy.value)
            }
        }
    }

    companion object {
        /**
         * The pager index where back presses leave the activity instead of switching tabs.
         */
        const val INITIAL_TAB_INDEX = 0
    }
}
