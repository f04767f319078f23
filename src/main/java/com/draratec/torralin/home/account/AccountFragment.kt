/*
 * Renders the account tab: click handlers that route to settings, login, grade, subject, profile
 * editing, upgrade and web pages, plus six quota rows showing how much of each feature the user
 * has left. refreshRemainRights redraws every row from scratch and runs when the view is built, on
 * every resume, and whenever auth state, the home tab index or the cached config changes. Each row
 * makes the same choice: signed-out users see "-/-", VIP users see remaining/total or an infinity
 * sign, and other users mostly see "-/-". onResume arms isRefuelPending, so the refuel-entrance
 * exposure event can be logged only once per resume, and only when refuel is enabled and the
 * fragment is visible.
 */
package com.draratec.torralin.home.account

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import bundles.BundleBuilder
import com.aleyn.router.LRouter
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.draratec.torralin.common.R
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.auth.getCurrentQuota
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.common.utils.NoOpNavCallback
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.HomeViewModel
import com.draratec.torralin.home.account.pack.PurchaseViewModel
import com.draratec.torralin.home.account.pack.SuperAIPackDialog
import com.draratec.torralin.home.databinding.FragmentAccountBinding
import com.draratec.torralin.home.databinding.LayoutRemainRightBinding
import com.draratec.torralin.strings.R as StringsR
import density.DensityUtils
import app.ui2.unboxIntOrZero
import com.draratec.torralin.home.account.SubscribeEntranceStat
import app.touch.DebouncedClickListener
import app.touch.applyPressScale
import appcontext.AppContextHolder
import util.AppProvider
import utils.StatusBarHelper
import kotlin.jvm.internal.FunctionAdapter

class AccountFragment :
    BaseViewModelFragment<FragmentAccountBinding, AccountViewModel>() {

    // Activity-scoped view models
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Both view models are activity-scoped, so this fragment shares the same instances with the
     * hosting activity and its other fragments.
     */
    private val purchaseViewModel: PurchaseViewModel by activityViewModels()

    // State flags
    private var isRefuelPending = false
    /**
     * Held per fragment instance, so the banner event is logged once for each instance, while
     * every click still navigates.
     */
    private var isAprizzBannerClickedOnce = false
    internal var unusedFlag = false

    override fun initData() {
        // Asks the activity-scoped purchase view model to reload product info, so other users of
        // that shared instance see the same data.
        purchaseViewModel.refreshProductInfo()
    }

    override fun initListener() {
        // Every listener in this file passes the same 200L value to DebouncedClickListener.
        binding.settingIv.setOnClickListener(
            object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    AnalyticsReporter.logEvent("setting_click")
                    LRouter
                        .build("/quavaro/Settings")
                        .navigation(AppContextHolder.get())
                }
            }
        )

        val tvGrade = binding.tvGrade
        val tvGradeValue = binding.tvGradeValue
        // Clicking the label behaves like clicking its value
        tvGrade.setOnClickListener { tvGradeValue.performClick() }

        binding.tvGradeValue.setOnClickListener(
            object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    // The grade screen needs a signed-in user. A signed-out tap opens login with
                    // an empty bundle and an empty source, and the arrival callback does nothing.
                    if (!UserManager.isLoggedIn()) {
                        LRouter.build("/quavaro/Login")
                            .flatBundle(BundleBuilder.build())
                            .withString("source", "")
                            .navigation(
                                AppContextHolder.get(),
                                object : NavCallback {
                                    override fun onArrival(navigator: Navigator) = Unit
                                }
                            )
                    } else {
                        LRouter
                            .build("/quavaro/Grade")
                            .navigation(AppContextHolder.get())
                    }
                }
            }
        )

        val tvSubject = binding.tvSubject
        val tvSubjectValue = binding.tvSubjectValue
        tvSubject.setOnClickListener { tvSubjectValue.performClick() }

        binding.tvSubjectValue.setOnClickListener(
            object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    // This uses the same sign-in gate as grade. A signed-in tap always opens the
                    // subject screen with subjectId 0.
                    if (!UserManager.isLoggedIn()) {
                        LRouter.build("/quavaro/Login")
                            .flatBundle(BundleBuilder.build())
                            .withString("source", "")
                            .navigation(
                                AppContextHolder.get(),
                                object : NavCallback {
                                    override fun onArrival(navigator: Navigator) = Unit
                                }
                            )
                    } else {
                        LRouter
                            .build("/quavaro/Subject")
                            .withInt("subjectId", 0)
                            .navigation(AppContextHolder.get())
                    }
                }
            }
        )

        binding.btnRights.applyPressScale()
        binding.btnRights.setOnClickListener(
            object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    // Navigation happens on every tap with source "4". The analytics event below
                    // is skipped when the VIPBENIFITS value is null or empty.
                    LRouter
                        .build("/quavaro/UpgradeRights")
                        .withString("source", "4")
                        .navigation(AppContextHolder.get())

                    val source = StatSource.VIPBENIFITS.value
                    if (!source.isNullOrEmpty()) {
                        AnalyticsReporter.logEventWithToken(
                            "subscribe_entrance_click",
                            mapOf("source" to source),
                            "YOUR_EVENT_TOKEN"
                        )
                    }
                }
            }
        )

        binding.btnEdit.applyPressScale()
        binding.btnEdit.setOnClickListener(
            object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    // This is the same sign-in gate, but it passes NoOpNavCallback instead of an
                    // inline empty callback.
                    if (!UserManager.isLoggedIn()) {
                        LRouter.build("/quavaro/Login")
                            .flatBundle(BundleBuilder.build())
                            .withString("source", "")
                            .navigation(
                                AppContextHolder.get(),
                                NoOpNavCallback()
                            )
                    } else {
                        LRouter
                            .build("/quavaro/EditProfile")
                            .navigation(AppContextHolder.get())
                    }
                }
            }
        )

        binding.tvLogin.applyPressScale()
        binding.tvLogin.setOnClickListener(
            object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    val bundle = BundleBuilder.build()
                    // Sign-out runs before navigation, so the login screen opens with the user
                    // already signed out.
                    UserManager.signOut()
                    LRouter
                        .build("/quavaro/Login")
                        .flatBundle(bundle)
                        .withString("source", "")
                        .navigation(
                            AppContextHolder.get(),
                            object : NavCallback {
                                override fun onArrival(navigator: Navigator) = Unit
                            }
                        )
                }
            }
        )

        // The Rizz button's handler is a separate class that receives this fragment.
        binding.btnRizz.setOnClickListener(AccountRizzClickListener(this))

        binding.clRizz.setOnClickListener(
            object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    AppNavigator.navigateToUri("https://study.example/hybrid/ap-rizz-exam?source=profile")
                    // Only the analytics event is limited to the first click. The hybrid page
                    // opens on every click.
                    if (!isAprizzBannerClickedOnce) {
                        AnalyticsReporter.logEvent("aprizz_banner_click")
                        isAprizzBannerClickedOnce = true
                    }
                }
            }
        )

        binding.clScholarship.setOnClickListener(
            object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    AnalyticsReporter.logEvent("scholarship_info_entrance_click")
                    LRouter
                        .build("/quavaro/WebPage")
                        .withString("extra_url", "https://study.example/hybrid/scholarship-profile")
                        .navigation(AppContextHolder.get())
                }
            }
        )

        // The subject value text auto-sizes uniformly between 10 and 16 sp in 1 sp steps, so long
        // names shrink to fit the view's bounds.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.tvSubjectValue, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP)
    }

    override fun initView() {
        binding.root.run {
            val statusBarHeight = StatusBarHelper.getStatusBarHeight()
            // The top padding is replaced with the status bar height rather than added to it, so
            // calling this again does not stack padding. The other three sides keep their values.
            setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
        }
        // The rows are drawn once here. Later redraws come from the observers and onResume.
        refreshRemainRights()
        updateVersionMargin()
    }

    override fun LifecycleOwner.initViewObserver() {
        // Every observer below ignores the emitted value and just redraws all quota rows.
        AuthManager.observeAuthState(this) {
            refreshRemainRights()
        }

        // The lambda is wrapped in FunctionObserver so it can be passed as an Observer.
        homeViewModel.tabIndex.observe(this, FunctionObserver {
            refreshRemainRights()
        })

        // User changes go to AccountInfoObserver, which gets a reference to this fragment.
        UserManager.observeUser(this, AccountInfoObserver(this@AccountFragment))

        ConfigManager.configLiveData.observe(
            this,
            FunctionObserver {
                refreshRemainRights()
            }
        )
    }

    fun updateVersionMargin() {
        val homeActivity = requireActivity() as? HomeActivity
        val versionView = binding.tvVersion
        // The cast throws if the version view's parent does not supply MarginLayoutParams.
        val lp = versionView.layoutParams as ViewGroup.MarginLayoutParams
        // This is null when the host is not a HomeActivity.
        val maxHeight = homeActivity?.getBottomViewMaxHeight()
        val app = AppProvider.getApp()
        val default = DensityUtils.dpToPx(app, 60)
        // If unboxIntOrZero yields 0, the margin falls back to 60 dp converted to pixels. For
        // example, a bottom-view max height of 180 gives a 180 px margin, while 0 gives the 60 dp
        // default.
        lp.bottomMargin = maxHeight.unboxIntOrZero().takeIf { it != 0 } ?: default
        // Assigning layoutParams back is what makes the view apply the changed margin.
        versionView.layoutParams = lp
    }

    internal fun refreshRemainRights() {
        // Section 1: scan & ask AI
        val scanAndAskLayout = binding.layoutRemainRightScanAndAskAi
        // The title string switches on the quota-test flag read from the cached config.
        scanAndAskLayout.tvTitle.text =
            if (ConfigManager.isQuotaTestEnabled(ConfigManager.getCachedConfig())) {
                requireContext().getString(StringsR.string.main_scan_question_upper)
            } else {
                requireContext().getString(StringsR.string.learning_hub_my_remain_rights_scan_and_ask_ai)
            }
        scanAndAskLayout.ivUsage.setImageResource(R.drawable.ic_ask)

        if (!UserManager.isLoggedIn()) {
            showEmptyRights(scanAndAskLayout)
        } else if (UserInfoUtils.isCurrentUserVip()) {
            setRightsProgress(
                scanAndAskLayout,
                total = 1L,
                remaining = 1L,
                isInfinity = true
            )
        } else {
            // Non-VIP users see the FREE quota. For example, 3 remaining of 5 shows "3/5" with the
            // bar at 3 of 5, and a total of -1 shows the infinity sign instead.
            val quotaType = AuthManager.QuotaType.FREE
            val total = AuthManager.getQuotaTotal(quotaType)
            val remaining = AuthManager.getQuotaRemaining(quotaType)
            setRightsProgress(
                scanAndAskLayout,
                total = total,
                remaining = remaining,
                isInfinity = false
            )
        }

        // Section 2: GPT-4 / Super AI
        val gpt4Layout = binding.layoutRemainRightGpt4
        val superAiIcon = gpt4Layout.ivUsage
        superAiIcon.setGone()
        // The icon is hidden and superAiCl is shown on every refresh, so this row always uses its
        // own layout.
        gpt4Layout.superAiCl.setVisible()

        // The Super AI row gets its own progress drawable, which is set again on every refresh.
        gpt4Layout.pbStatus.progressDrawable =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.account_superai_item_progress
            )

        val quotaType = AuthManager.QuotaType.GPT4
        when {
            !UserManager.isLoggedIn() -> showEmptyRights(gpt4Layout)
            UserInfoUtils.isCurrentUserVip() -> {
                val total = AuthManager.getQuotaTotal(quotaType)
                val remaining = AuthManager.getQuotaRemaining(quotaType)
                setRightsProgress(
                    gpt4Layout,
                    total = total,
                    remaining = remaining,
                    isInfinity = false
                )
            }
            else -> {
                // Non-VIP users start from the empty display. If they still have GPT-4 quota, the
                // text becomes something like "2/-", but the bar stays at 0 and the dimmed color
                // set by showEmptyRights is kept.
                showEmptyRights(gpt4Layout)
                val remaining = AuthManager.getQuotaRemaining(quotaType)
                if (remaining > 0) {
                    gpt4Layout.tvRights.text = "$remaining/-"
                }
            }
        }

        // The flag is cleared only when the event is actually logged. If refuel is off or the
        // fragment is hidden, it stays armed, and a later refresh in the same resume (for example,
        // from a config change) can still log it.
        if (isRefuelPending) {
            if (AuthManager.isRefuelEnabled() && isVisible) {
                AnalyticsReporter.logEvent("superai_refuel_entrance_show")
                isRefuelPending = false
            }
        }

        // The add icon's visibility follows the refuel switch on each refresh.
        binding.layoutRemainRightGpt4.usageAddIv.visibility =
            if (AuthManager.isRefuelEnabled()) View.VISIBLE else View.GONE

        // A new listener replaces the previous one on each refresh, so only one is ever attached.
        binding.layoutRemainRightGpt4.usageAddIv.setOnClickListener(
            object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    val dialog = SuperAIPackDialog()
                    val fm = childFragmentManager
                    // The dialog is shown through childFragmentManager, which ties it to this
                    // fragment rather than the activity.
                    dialog.show(fm, dialog.getLogTag())
                    AnalyticsReporter.logEvent("superai_refuel_entrance_click")
                }
            }
        )

        binding.layoutRemainRightGpt4.pbStatus.setOnClickListener(
            object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    // Taps on the bar do nothing for signed-out users.
                    if (!UserManager.isLoggedIn()) return
                    val gpt4TurboAmount =
                        AuthManager.getQuotaAmount(
                            getCurrentQuota().gpt4Turbo
                        )
                    val gpt4TurboPackAmount =
                        AuthManager.getQuotaAmount(
                            getCurrentQuota().gpt4TurboPack
                        )
                    // The two quota amounts are summed, and the toast appears only for a positive
                    // total. For example, 3 + 2 puts "5" into the message, while 0 + 0 shows
                    // nothing.
                    val totalExpired = gpt4TurboPackAmount + gpt4TurboAmount
                    if (totalExpired > 0L) {
                        showToast(
                            getString(
                                StringsR.string.superai_pack_expire_usage_toast,
                                totalExpired.toString()
                            ),
                            0
                        )
                    }
                }
            }
        )

        // Section 3: PDF upload
        val pdfUploadLayout = binding.layoutRemainRightPdfUpload
        pdfUploadLayout.tvTitle.text =
            requireContext().getString(StringsR.string.upgrade_compare_table_pdf_upload)
        pdfUploadLayout.ivUsage.setImageResource(R.drawable.ic_pdf)
        // Only VIP users get real PDF upload counts. Everyone else sees the empty display.
        if (!UserManager.isLoggedIn()) {
            showEmptyRights(pdfUploadLayout)
        } else if (UserInfoUtils.isCurrentUserVip()) {
            val quotaType2 = AuthManager.QuotaType.PDF_UPLOAD
            val total = AuthManager.getQuotaTotal(quotaType2)
            val remaining = AuthManager.getQuotaRemaining(quotaType2)
            setRightsProgress(
                pdfUploadLayout,
                total = total,
                remaining = remaining,
                isInfinity = false
            )
        } else {
            showEmptyRights(pdfUploadLayout)
        }

        // Section 4: Flash cards
        val flashCardsLayout = binding.layoutRemainRightFlashCard
        flashCardsLayout.tvTitle.text =
            requireContext().getString(StringsR.string.learning_hub_flash_cards_title)
        flashCardsLayout.ivUsage.setImageResource(R.drawable.ic_flashcards)
        // Flash cards follow the same rule as PDF upload: counts for VIP users, empty display for
        // everyone else.
        if (!UserManager.isLoggedIn()) {
            showEmptyRights(flashCardsLayout)
        } else if (UserInfoUtils.isCurrentUserVip()) {
            val quotaType3 = AuthManager.QuotaType.FLASH_CARD
            val total = AuthManager.getQuotaTotal(quotaType3)
            val remaining = AuthManager.getQuotaRemaining(quotaType3)
            setRightsProgress(
                flashCardsLayout,
                total = total,
                remaining = remaining,
                isInfinity = false
            )
        } else {
            showEmptyRights(flashCardsLayout)
        }

        // Section 5: AP quest
        val apQuestLayout = binding.layoutRemainRightApQuest
        apQuestLayout.tvTitle.text = getString(StringsR.string.ap_test)
        apQuestLayout.ivUsage.setImageResource(R.drawable.ic_ap_quest)
        // The AP quest row shows infinity for VIP users and the empty display for everyone else.
        if (!UserManager.isLoggedIn()) {
            showEmptyRights(apQuestLayout)
        } else if (UserInfoUtils.isCurrentUserVip()) {
            setRightsProgress(
                apQuestLayout,
                total = 1L,
                remaining = 1L,
                isInfinity = true
            )
        } else {
            showEmptyRights(apQuestLayout)
        }

        // Section 6: Geometry mode
        val geometryModeLayout = binding.layoutRemainRightGeometryMode
        geometryModeLayout.tvTitle.text =
            requireContext().getString(StringsR.string.account_geometry_mode)
        geometryModeLayout.ivUsage.setImageResource(R.drawable.ic_geometry_mode)
        // The geometry mode row uses the same rule as AP quest.
        if (!UserManager.isLoggedIn()) {
            showEmptyRights(geometryModeLayout)
        } else if (UserInfoUtils.isCurrentUserVip()) {
            setRightsProgress(
                geometryModeLayout,
                total = 1L,
                remaining = 1L,
                isInfinity = true
            )
        } else {
            showEmptyRights(geometryModeLayout)
        }
    }

    /**
     * Only the progress is reset to 0. The bar's max keeps whatever value the last
     * setRightsProgress call gave it.
     */
    private fun showEmptyRights(layout: LayoutRemainRightBinding) {
        layout.tvRights.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.color_99FFFFFF)
        )
        layout.tvRights.text = "-/-"
        layout.pbStatus.progress = 0
    }

    // Set rights text + progress bar in one place; a total of -1 means unlimited
    private fun setRightsProgress(
        layout: LayoutRemainRightBinding,
        total: Long,
        remaining: Long,
        isInfinity: Boolean
    ) {
        // Either a total of -1 or the isInfinity flag selects the unlimited display. That display
        // shows the infinity sign and a bar at 1 of 1.
        val infinite = total == -1L || isInfinity
        val context = requireContext()
        layout.tvRights.setTextColor(ContextCompat.getColor(context, R.color.white))
        if (infinite) {
            layout.tvRights.text = "\u221E"
            layout.pbStatus.progress = 1
            layout.pbStatus.max = 1
        } else {
            layout.tvRights.text = "${remaining}/${total}"
            // Max is set before progress so the new value is not clamped to an old, smaller max.
            // For example, with an old max of 1 and a new 7/10, setting progress first would leave
            // the bar at 1.
            layout.pbStatus.max = total.toInt()
            layout.pbStatus.progress = remaining.toInt()
        }
    }

    override fun onResume() {
        super.onResume()
        // Order checks and a user-info reload start each time the tab is resumed. The reload is
        // bound to the view lifecycle owner.
        PayHelper.verifyUserOrders()
        UserManager.updateUserInfo(viewLifecycleOwner)
        // The refuel flag is armed before the refresh below, so that same refresh can log the
        // exposure event.
        isRefuelPending = true
        refreshRemainRights()
        // Subscribe-entrance exposure is reported for two sources on every resume.
        SubscribeEntranceStat.reportSubscribeEntrance(StatSource.LEARN_HUB.value)
        SubscribeEntranceStat.reportSubscribeEntrance(StatSource.VIPBENIFITS.value)
        AppSettings.lastStageFeature = 0
    }

    /**
     * FunctionObserver adapts a plain lambda to Observer. Its equals and hashCode follow the
     * wrapped function, so two wrappers around the same lambda compare equal.
     */
    private class FunctionObserver(
        private val function: (Any?) -> Unit
    ) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(newValue: Any?) {
            function.invoke(newValue)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            // Equality holds only for another Observer that is also a FunctionAdapter with the
            // same delegate function.
            return other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.getFunctionDelegate()
        }

        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }
}
