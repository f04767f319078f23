/*
 * Shows the sign-in screen. It builds the consent sentence with two legal-link spans and styles
 * the buttons. The sign-in button goes straight to the home route for a signed-in user; otherwise
 * it calls UserManager.signIn with a LoginResultHandler, which later calls back into
 * navigateToHome or finish. The source extra is read once and used by both the click handler and
 * the show event. Stat events are sent only when that source is non-empty.
 */
package com.draratec.torralin.splash.login

import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.callbacks2.LoginClickListener
import app.callbacks2.LoginLinkSpan
import app.callbacks2.SwitchSupplier
import appcontext.AppContextHolder
import app.model.setSpanSafely
import app.touch.DebouncedClickListener
import app.ui2.AppUtils
import app.values.ShapeBuilder
import com.aleyn.router.LRouter
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.draratec.torralin.common.R.color
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.setInvisible
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.repository.AdRepository
import com.draratec.torralin.common.stat.StatTracker
import com.draratec.torralin.common.utils.DeveloperConfig
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.home.databinding.ActivityMainLoginBinding
import com.draratec.torralin.strings.R
import com.gyf.immersionbar.ImmersionBar
import java.util.LinkedHashMap
import java.util.Locale

/**
 * 登录页：负责登录入口。
 */
class LoginActivity : BaseViewModelActivity<ActivityMainLoginBinding, LoginViewModel>() {
    override fun initBarConfig(immersionBar: ImmersionBar): ImmersionBar {
        return super.initBarConfig(immersionBar).fitsSystemWindows(true)
    }

    /**
     * Counts taps on the developer help view. It only ever grows, so from the 20th tap on, the
     * back check below passes.
     */
    private var clickCount = 0

    /**
     * Registered enabled in initView, so it takes over every back press. When the check fails, the
     * press does nothing and the screen stays.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 仅在点击开发者区域足够次数且为中文环境时才允许返回
            if (clickCount >= 20 && Locale.getDefault().language == Locale.CHINA.language) {
                navigateToHome()
            }
        }
    }

    override fun initView() {
        onBackPressedDispatcher.addCallback(backPressCallback)
        // A missing extra becomes an empty string, so signIn gets an empty source and no stat
        // events are sent.
        val source = intent.getStringExtra("source").orEmpty()
        val policyText = getString(R.string.login_privacy_policy)
        val termsText = getString(R.string.login_terms_of_use)
        val fullText = getString(R.string.login_privacy_content_format, termsText, policyText)
        val spannable = SpannableStringBuilder(fullText)
        // Spans are placed by searching the formatted text. For example, in "Read Terms and
        // Policy" with policyText "Policy", the start is 15 and the end is 21. A -1 from indexOf
        // skips that span.
        val policyStart = fullText.indexOf(policyText)
        val policyEnd = policyStart + policyText.length
        if (policyStart >= 0) {
            spannable.setSpanSafely(
                LoginLinkSpan(
                    this,
                    "https://legal.example/privacy-policy.html",
                    color.color_a87dff
                ),
                policyStart,
                policyEnd
            )
        }
        val termsStart = fullText.indexOf(termsText)
        val termsEnd = termsStart + termsText.length
        if (termsStart >= 0) {
            spannable.setSpanSafely(
                LoginLinkSpan(
                    this,
                    "https://legal.example/terms-of-service.html",
                    color.color_a87dff
                ),
                termsStart,
                termsEnd
            )
        }
        // Lets clickable spans inside this TextView receive taps.
        binding.policyTv.movementMethod = LinkMovementMethod.getInstance()
        binding.policyTv.text = spannable
        binding.loginTv.background = ShapeBuilder()
            .shape(GradientDrawable.RECTANGLE)
            .solidColor(ContextCompat.getColor(this, color.gpt_introduce_btn_bg))
            .pressedColor(ContextCompat.getColor(this, color.gpt_main_button_active_press))
            .cornerRadius(AppUtils.dpToPx(this, 6f))
            .build()
        binding.notNowTv.background = ShapeBuilder()
            .shape(GradientDrawable.RECTANGLE)
            .solidColor(ContextCompat.getColor(this, color.color_4b4b4c))
            .pressedColor(ContextCompat.getColor(this, color.color_cc4b4b4c))
            .cornerRadius(AppUtils.dpToPx(this, 6f))
            .build()
        // The secondary button starts hidden and only the developer-mode branch below shows it.
        // The developer tap area is always made visible.
        binding.notNowTv.setInvisible()
        binding.developHelpView.setVisible()
        binding.developHelpView.setOnClickListener {
            clickCount++
        }
        // Debounced with a 200 ms window so rapid repeat taps do not start signIn twice.
        binding.loginTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // A signed-in user skips signIn and goes home directly. Otherwise
                // LoginResultHandler chooses between welcome and home once signIn reports back.
                if (UserManager.isLoggedIn()) {
                    navigateToHome()
                } else {
                    UserManager.signIn(
                        source = source,
                        activity = this@LoginActivity,
                        callback = LoginResultHandler(this@LoginActivity)
                    )
                }
                // The click is logged whichever branch ran above, with an empty parameter map.
                if (source.isNotEmpty()) {
                    val params = LinkedHashMap<String, Any>()
                    StatTracker.logEvent(
                        event = "login_page_click",
                        data = params
                    )
                    StatTracker.trackEvent("login_page_click", params, "LOGIN_CLICK_EVENT_TOKEN")
                }
            }
        })
        // In developer mode the hidden button is shown and relabelled. Its click listener is set
        // in every mode.
        if (DeveloperConfig.isOpenDeveloperMode) {
            binding.notNowTv.setVisible()
            binding.notNowTv.text = "Email Login"
        }
        binding.notNowTv.setOnClickListener(LoginClickListener(this))
        if (source.isNotEmpty()) {
            val params = LinkedHashMap<String, Any>()
            StatTracker.logEvent(
                event = "login_page_show",
                data = params
            )
            StatTracker.trackEvent("login_page_show", params, "LOGIN_SHOW_EVENT_TOKEN")
        }
        AdRepository.requestConsentIfNeeded({ SwitchSupplier(this, 0)() })
    }

    override fun initData() {
    }

    /**
     * 进入首页并透传参数。
     */
    fun navigateToHome() {
        // Forwards the extras that opened this screen to the home route. With no extras, an empty
        // bundle is sent.
        val bundle = intent.extras ?: bundleOf()
        LRouter.build("/quavaro/Home")
            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            .flatBundle(bundle)
            .navigation(AppContextHolder.context, object : NavCallback {
                // The login screen closes only once the router reports arrival.
                override fun onArrival(navigator: Navigator) {
                    finish()
                }
            })
        // Called unconditionally after the route request, not from onArrival.
        SubscribeHelper.checkDiscount()
    }
    /**
     * Every finish, whether from onArrival or from LoginResultHandler, gets the fade transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
