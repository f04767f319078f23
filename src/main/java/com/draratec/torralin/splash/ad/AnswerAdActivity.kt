/*
 * Shows a full-screen ad read from AnswerAdConfig, counts how often it was shown today, reports
 * display and click events, and always leaves towards "/quavaro/Home". initView first updates the
 * show count and timestamp, then wires the close button. If an ad config exists, it loads the
 * image, runs an optional countdown before the close button appears, styles the call-to-action
 * button and routes its deeplink. buildBundleFromUrl turns a deeplink's query parameters into
 * string extras for the router.
 */
package com.draratec.torralin.splash.ad

import app.callbacks.ActionHandler
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View

import androidx.core.view.isVisible

import com.aleyn.router.LRouter
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.splash.ad.AnswerAdConfig as AppConfig
import com.draratec.torralin.common.kts.hide
import com.draratec.torralin.common.kts.loadResource as loadImage
import com.draratec.torralin.common.kts.show
import app.ui2.CountdownTimer.startCountdown
import com.draratec.torralin.common.stat.StatReporter
import com.draratec.torralin.common.utils.pay.PayHelper as PayManager
import com.draratec.torralin.home.account.invite.parseDeeplinkParams
import com.draratec.torralin.home.databinding.ActivityAnswerAdBinding

import util.TimestampUtils

import bundles.BundleBuilder as BundleFactory

import app.touch.DebouncedClickListener as DebounceClickListener

import util.AppContext

class AnswerAdActivity : BaseViewModelActivity<ActivityAnswerAdBinding, AnswerAdViewModel>() {
    companion object {
        /**
         * Passed as both transition animations when opening a non-home deeplink.
         */
        const val DEFAULT_INT = 0
    }

    override fun initData() {
    }

    override fun initView() {
        // A stored time of 0 means no earlier show, so the count is left as is. Otherwise a show
        // earlier today adds one, and an older show resets the count to 0. For example, a count of
        // 3 from yesterday becomes 0, and a second show today makes it 1.
        val e2 = AppConfig.adShowTime
        if (e2 != 0L) {
            if (DateUtils.isToday(AppConfig.adShowTime)) {
                AppConfig.adShowCount += 1
            } else {
                AppConfig.adShowCount = 0
            }
        }
        // Written after the check so that the check above compares against the previous show's
        // time.
        AppConfig.adShowTime = System.currentTimeMillis()
        binding.closeIv.setOnClickListener(object : DebounceClickListener(200) {
            override fun onDebouncedClick(view: View) {
                // Action code "4" is the close click; "2" below is the display and "3" is the
                // button click.
                StatReporter.report(
                    "ad_subscribe_info", mutableMapOf<String, String>().apply {
                        put("url", AppConfig.adState.adConfig?.image?.url ?: "")
                        put("action", "4")
                    })
                val intent = this@AnswerAdActivity.intent
                // The activity's own extras are forwarded to home; an empty bundle is used when it
                // was started without any.
                val b2 = intent.extras ?: Bundle()
                LRouter.build("/quavaro/Home")
                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    .flatBundle(b2)
                    .navigation(AppContext.get(), object : NavCallback {
                        override fun onArrival(navigator: Navigator) {
                            // The ad closes only when home arrives, so it stays open if navigation
                            // never arrives.
                            this@AnswerAdActivity.finish()
                        }
                    })
                // Called as soon as navigation is requested, without waiting for arrival.
                PayManager.onAdNavigated()
            }
        })

        // Without an ad config only the close listener is set, and the views keep their layout
        // defaults.
        AppConfig.adState.adConfig?.let { adConfig ->
            StatReporter.report(
                "ad_subscribe_info", mutableMapOf<String, String>().apply {
                    put("url", adConfig.image?.url ?: "")
                    put("action", "2")
                })
            binding.bgIv.loadImage(adConfig.image?.url)
            val j2 = TimestampUtils.parseTimestamp(adConfig.countdown?.seconds)
            // For example, 5 seconds shows "5" and hides close until the countdown's finish block
            // swaps them; 0 or less shows close at once.
            binding.closeIv.isVisible = j2 <= 0
            binding.countDownTv.isVisible = j2 > 0
            binding.countDownTv.text = j2.toString()
            if (j2 > 0) {
                startCountdown(j2.toInt(), { ActionHandler(this@AnswerAdActivity, 0)(it) }) {
                    binding.countDownTv.hide()
                    binding.closeIv.show()
                }
            }

            // parseColor throws on a null or malformed color, which is swallowed here. A bad
            // background color also skips the text color, since both calls share this block.
            runCatching {
                binding.button.backgroundTintList = ColorStateList.valueOf(Color.parseColor(adConfig.buttonStyle?.backgroundColor))
                binding.button.setTextColor(Color.parseColor(adConfig.buttonStyle?.textColor))
            }
            // The button is shown even when the text is empty.
            binding.button.text = adConfig.buttonStyle?.text ?: ""
            binding.button.show()
            binding.button.setOnClickListener(object : DebounceClickListener(200) {
                override fun onDebouncedClick(view: View) {
                    StatReporter.report(
                        "ad_subscribe_info",
                        mapOf("url" to (AppConfig.adState.adConfig?.image?.url ?: ""), "action" to "3")
                    )
                    // Any failure while parsing or routing is swallowed and the ad stays open.
                    runCatching {
                        val uri = Uri.parse(adConfig.buttonStyle?.deeplink ?: "")
                        val isAnswer = "/quavaro" + uri.path == "/quavaro/Home"
                        if (isAnswer) {
                            val bundle = buildBundleFromUrl(
                                adConfig.buttonStyle?.deeplink ?: ""
                            ).apply {
                                // Added after the query parameters, so it replaces any
                                // "deeplink_uri" parameter from the link.
                                putString("deeplink_uri", "/quavaro/Home")
                            }
                            LRouter.build("/quavaro/Home")
                                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                .flatBundle(bundle)
                                .navigation(AppContext.get(), object : NavCallback {
                                    override fun onArrival(navigator: Navigator) {
                                        this@AnswerAdActivity.finish()
                                    }
                                })
                            PayManager.onAdNavigated()
                        } else {
                            // Open home first, then the linked page on top of it
                            val b2 = BundleFactory.empty()
                            // Home is opened with no extras and does not finish the ad, because
                            // the linked page below finishes it.
                            LRouter.build("/quavaro/Home")
                                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                .flatBundle(b2)
                                .navigation(AppContext.get(), object : NavCallback {
                                    override fun onArrival(navigator: Navigator) {
                                    }
                                })
                            PayManager.onAdNavigated()
                            // The deeplink's path is routed under "/quavaro", carrying the link's
                            // query parameters.
                            LRouter.build("/quavaro" + uri.path)
                                .flatBundle(buildBundleFromUrl(adConfig.buttonStyle?.deeplink ?: ""))
                                .withTransition(DEFAULT_INT, DEFAULT_INT)
                                .navigation(AppContext.get(), object : NavCallback {
                                    override fun onArrival(navigator: Navigator) {
                                        this@AnswerAdActivity.finish()
                                    }

                                    // Finishing on a lost route too means the ad closes even when
                                    // no page matches the path.
                                    override fun onLost(navigator: Navigator) {
                                        super.onLost(navigator)
                                        this@AnswerAdActivity.finish()
                                    }
                                })
                        }
                    }
                }
            })
        }
    }

    private fun buildBundleFromUrl(
        url: String
    ): Bundle {
        val uri = Uri.parse(url) ?: return BundleFactory.empty()
        // Kotlin's mutableMapOf returns a LinkedHashMap, so the cast below holds and parameters
        // keep insertion order.
        val params = mutableMapOf<String, String>()
        // True when "extraUrl" appears anywhere in the raw query text, for example "?extraUrl=x",
        // not only as a parameter name.
        val isExtraUrl = uri.query?.contains("extraUrl") ?: false
        parseDeeplinkParams(params as LinkedHashMap, uri, isExtraUrl)
        val bundle = Bundle()
        // Every parsed parameter becomes a string extra under the same key.
        params.forEach { (key, value) -> bundle.putString(key, value) }
        return bundle
    }
}
