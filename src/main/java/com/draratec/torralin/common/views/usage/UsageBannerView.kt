/*
 * Usage banner that holds a UsageCapsuleView, an add button and an upgrade button. Both style and
 * backgroundAlpha rerun applyStyle, which picks the background and decides which of the two
 * buttons shows. The add button calls onAddBtnClick, and the upgrade button routes to the upgrade
 * page with a source chosen from reportSource. playAddAnimation switches the add button to a
 * Lottie animation, and resetState switches it back.
 */
package com.draratec.torralin.common.views.usage

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.aleyn.router.LRouter
import com.draratec.torralin.common.R
import com.draratec.torralin.common.databinding.ViewUsageBannerBinding
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.stat.StatSource
import app.touch.DebouncedClickListener
import appcontext.AppContextHolder
import com.blankj.utilcode.util.ColorUtils

class UsageBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    val binding = ViewUsageBannerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The initializer does not run the setter, so init assigns 1 again; applyStyle then runs once
     * every field already holds its value.
     */
    var style: Int = 1
        set(value) {
            field = value
            applyStyle(binding)
        }

    /**
     * Only styles 2 and 3 read this, to choose between the pressed and the normal active color.
     */
    var backgroundAlpha = false
        set(value) {
            field = value
            applyStyle(binding)
        }

    var noUsageTip: CharSequence = ""
        set(value) {
            field = value
            binding.tvUsageNew.text = value
        }

    var onAddBtnClick: ((View) -> Unit) = {}

    /**
     * Each upgrade tap compares this with the OCR and ASK sources; null or any other value makes
     * the tap do nothing.
     */
    var reportSource: String? = null

    init {
        style = 1
        binding.btnMore.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(view: View) {
                onAddBtnClick.invoke(view)
            }
        })
        binding.btnUpgraded.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(view: View) {
                // OCR sends source "1" and ASK sends source "2" to the same route.
                when (reportSource) {
                    StatSource.OCR.source -> {
                        LRouter.build("/quavaro/UpgradeRights")
                            .withString("source", "1").navigation(AppContextHolder.getContext())
                    }

                    StatSource.ASK.source -> {
                        LRouter.build("/quavaro/UpgradeRights")
                            .withString("source", "2").navigation(AppContextHolder.getContext())
                    }
                }
            }


        })
    }

    /**
     * Styles 1 and 2 show the add button and hide the upgrade button, and style 3 does the
     * reverse. Any other value, such as 4, only reaches the capsule and leaves the background and
     * buttons as they were.
     */
    fun applyStyle(binding: ViewUsageBannerBinding) {
        binding.usageCapsule.style = style
        when (style) {
            1 -> {
                binding.root.setBackgroundResource(R.color.color_cc000000)
                this.binding.btnMore.visibility = View.VISIBLE
                this.binding.btnUpgraded.visibility = View.GONE
            }

            2 -> {
                if (backgroundAlpha) {
                    binding.root.setBackgroundResource(R.color.gpt_main_button_active_press)
                } else {
                    binding.root.setBackgroundResource(R.color.gpt_main_button_active)
                }

                this.binding.btnMore.visibility = View.VISIBLE
                this.binding.btnUpgraded.visibility = View.GONE
            }

            3 -> {
                if (backgroundAlpha) {
                    binding.root.setBackgroundResource(R.color.gpt_main_button_active_press)
                } else {
                    binding.root.setBackgroundResource(R.color.gpt_main_button_active)
                }

                this.binding.btnMore.visibility = View.GONE
                this.binding.btnUpgraded.visibility = View.VISIBLE
            }
        }
    }

    fun playAddAnimation() {
        // On API 26 and lower the button keeps its look and no animation plays.
        if (Build.VERSION.SDK_INT <= 26) {
            return
        }
        // Clearing the add button's background lets the Lottie view show through.
        binding.btnMore.setBackgroundColor(ColorUtils.getColor(R.color.transparent))
        binding.addLottie.setVisible()
        binding.addLottie.playAnimation()
    }

    /** Back to the banner's style after the add animation or the upgrade popup changed its buttons. */
    fun resetState() {
        binding.addLottie.cancelAnimation()
        binding.addLottie.visibility = View.GONE
        applyStyle(binding)
    }

    /** The remaining count the capsule shows. */
    var capsuleRemainder: String = ""
        /**
         * The setter gets a JVM name because its default name, setCapsuleRemainder(String), would
         * clash with the function below.
         */
        @JvmName("assignCapsuleRemainder") set(value) {
            field = value
            setCapsuleRemainder(value)
        }

    /**
     * Calling this directly updates the capsule but leaves capsuleRemainder unchanged.
     */
    fun setCapsuleRemainder(total: String) {
        binding.usageCapsule.setRemaining(total)
    }

}
