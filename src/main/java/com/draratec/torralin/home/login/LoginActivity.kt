/*
 * Shows a login screen with a policy sentence whose terms and privacy phrases are clickable links,
 * two rounded buttons, and analytics events for the page being shown and clicked. initView builds
 * the spanned text through addLink, styles both buttons with ShapeBuilder backgrounds and wires
 * their clicks. The login button calls navigateToHome when UserSession already reports a logged-in
 * user, and otherwise starts UserSession.login with a LoginCallback. The "source" extra is passed
 * to the login call, the not-now listener and each analytics event, and events are sent only when
 * it is non-empty.
 */
package com.draratec.torralin.home.login

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.a_2
import com.draratec.torralin.common.R.color
import com.draratec.torralin.common.auth.AppIdProvider
import com.draratec.torralin.common.auth.UserSession
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.stat.Analytics
import com.draratec.torralin.common.utils.LinkSpan
import com.draratec.torralin.common.utils.onClick
import com.draratec.torralin.common.views.recycler.NotNowClickListener
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.databinding.ActivityMainLoginBinding
import com.draratec.torralin.strings.R
import com.google.android.gms.internal.mlkit_common.d0_2
import com.gyf.immersionbar.ImmersionBar
import logging.AppLogger as Logger
import shape.ShapeBuilder

@Route(path = "/quavaro/Login")
class LoginActivity : BaseViewModelActivity<ActivityMainLoginBinding, LoginViewModel>() {

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun initBarConfig(immersionBar: ImmersionBar): ImmersionBar {
        return super.initBarConfig(immersionBar).apply {
            z.D = true
            if (D == 0) {
                D = 4
            }
        }
    }

    override fun initView() {
        // A missing "source" extra becomes an empty string, and that empty value turns off every
        // analytics event below.
        val source = intent.getStringExtra("source") ?: ""

        // 处理文本
        val textPolicyPrivacy = getString(R.string.login_privacy_policy)
        val textTerms = getString(R.string.login_terms_of_use)

        // The format receives the terms text first and the privacy text second, so each phrase's
        // position has to be found again by searching below.
        val textPolicyContent = getString(R.string.login_privacy_content_format, textTerms, textPolicyPrivacy)

        val spannableString = SpannableStringBuilder(textPolicyContent)

        // privacy policy
        val policyIndex = textPolicyContent.indexOf(textPolicyPrivacy)
        addLink(spannableString, policyIndex, textPolicyPrivacy.length, "https://site.example/privacy-policy.html")
        // terms of service
        val termsIndex = textPolicyContent.indexOf(textTerms)
        addLink(spannableString, termsIndex, textTerms.length, "https://site.example/terms-of-service.html")

        // Taps reach the clickable spans only through LinkMovementMethod; without it the spans
        // would not respond to taps.
        binding.policyTv.movementMethod = LinkMovementMethod.getInstance()
        binding.policyTv.text = spannableString

        binding.loginTv.run {
                background = ShapeBuilder().apply {
                    params.type = GradientDrawable.RECTANGLE
                    params.solidColor = ContextCompat.getColor(
                        this@LoginActivity,
                        color.gpt_introduce_btn_bg
                    )
                    pressedColor = ContextCompat.getColor(
                        this@LoginActivity,
                        color.gpt_main_button_active_press
                    )
                    radius(d0_2.s(this@LoginActivity, 6f))
                }.build()
            }
        binding.notNowTv.run {
            background = ShapeBuilder().apply {
                params.type = GradientDrawable.RECTANGLE
                params.solidColor = ContextCompat.getColor(
                    this@LoginActivity,
                    color.color_4b4b4c
                )
                pressedColor = ContextCompat.getColor(
                    this@LoginActivity,
                    color.color_cc4b4b4c
                )
                radius(d0_2.s(this@LoginActivity, 6f))
            }.build()
        }

        binding.loginTv.onClick {
            if (UserSession.isLoggedIn()) {
                navigateToHome()
            } else {
                UserSession.login(source, this, LoginCallback(this))
            }

            // The click event is logged in both branches above, whether or not the user was
            // already logged in.
            if (source.isNotEmpty()) {
                Analytics.logEvent(
                    "login_page_click", mutableMapOf(
                        "source" to source,
                        "class" to "1"
                    )
                )
            }

        }
        binding.notNowTv.setOnClickListener(NotNowClickListener(this, source, 1))

        if (source.isNotEmpty()) {
            Analytics.logEvent(
                "login_page_show", mutableMapOf(
                    "source" to source
                )
            )
        }

    }

    // 添加链接并处理点击事件
    fun addLink(spannable: SpannableStringBuilder, start: Int, length: Int, url: String) {
        // A negative start means the phrase was not found in the text, so no span is added.
        if (start < 0) return

        val clickableSpan = object : LinkSpan(this, color.color_a87dff) {
            override fun onClick(widget: View) {
                val context: Context = this@LoginActivity
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // NEW_TASK is added before launching; if no activity can open the URL, the
                // exception is caught and the tap does nothing.
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
        // For example, a start of 10 and a length of 14 give a span over [10, 24), and the
        // exclusive-exclusive flag keeps text inserted at either edge outside the link.
        val end = start + length
        // The end >= start check fails only if start + length overflows Int; the inner check keeps
        // the span inside the builder's length, because setSpan throws on out-of-range indexes.
        if (end >= start) {
            val textLength = spannable.length
            // only set the span when the range lies inside the text
            if (start <= textLength && end <= textLength && start >= 0 && end >= 0) {
                spannable.setSpan(
                    clickableSpan,
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    override fun initData() {
    }

    /**
     * The fade animations apply to every finish, including the one called from navigateToHome.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Logs the app id only for a logged-in user, hands HomeActivity's class to a_2.e, and then
     * finishes this screen with the fade transition.
     */
    fun navigateToHome() {
        if (UserSession.isLoggedIn()) {
            Logger.log("current user = ${AppIdProvider.getAppId()}")
        }

        a_2.e(HomeActivity::class.java)
        finish()
    }

}
