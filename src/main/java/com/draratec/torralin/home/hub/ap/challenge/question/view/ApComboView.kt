/*
 * Shows the combo counter over a question. Setting comboCount writes the number into tvCombo. Each
 * change to VISIBLE replays the combo lottie, grows the number over 600 ms and may play the
 * new-record animation in ivPr. serverComboNewPrFlag is read only at that moment, so it has to be
 * set before the view is shown.
 */
package com.draratec.torralin.home.hub.ap.challenge.question.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.home.databinding.ViewApComboBinding

class ApComboView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {
    private val binding: ViewApComboBinding
    var serverComboNewPrFlag = false
    var comboCount = 0
        set(value) {
            field = value
            binding.tvCombo.text = value.toString()
        }

    init {
        this.binding = ViewApComboBinding.inflate(LayoutInflater.from(context), this)
    }


    /**
     * This is also called when an ancestor's visibility changes, so the animations can restart
     * when a parent becomes visible, not only this view.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            binding.lottieCombo.setAnimation("lottie/ap_challenge_combo.json")
            binding.lottieCombo.playAnimation()
            // The record animation plays only while AppSettings.isDebugEnabled is false and
            // serverComboNewPrFlag is set. Once it has played, isDebugEnabled becomes true, which
            // keeps it hidden on later showings while it stays true.
            if (!AppSettings.isDebugEnabled && serverComboNewPrFlag) {
                binding.ivPr.setVisible()
                binding.ivPr.setAnimation("lottie/ap_challenge_new_pr.json")
                binding.ivPr.playAnimation()
                AppSettings.isDebugEnabled = true
            } else {
                binding.ivPr.setGone()
            }
            // Both axes run from 1.0 to 2.2 and are not scaled back, so the number stays enlarged
            // after the set ends; the next showing starts again from 1.0.
            val scaleX = ObjectAnimator.ofFloat(binding.tvCombo, "scaleX", 1.0f, 2.2f)
            val scaleY = ObjectAnimator.ofFloat(binding.tvCombo, "scaleY", 1.0f, 2.2f)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(scaleX, scaleY)
            animatorSet.duration = 600
            animatorSet.start()
        }
    }

    /** The combo has been shown long enough: it goes away for the next question. */
    fun showCombo() {
        visibility = GONE
    }
}
