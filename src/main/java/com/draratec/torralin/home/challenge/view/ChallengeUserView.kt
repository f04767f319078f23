/*
 * Shows a user's name, level, avatar and experience in an inflated layout. Each property setter
 * stores the value and writes it straight into the binding, so the views change only when a
 * property is assigned.
 */
package com.draratec.torralin.home.challenge.view

import com.blankj.utilcode.util.SpanUtils
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratec.torralin.common.R
import com.draratec.torralin.common.kts.loadResource
import com.draratec.torralin.home.databinding.ViewChallengeUserBinding

class ChallengeUserView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = ViewChallengeUserBinding.inflate(LayoutInflater.from(context), this)


    var name = ""
        set(value) {
            field = value
            binding.userNameTv.text = value
        }

    /**
     * The first value is the current experience and the second is the total shown after the slash;
     * the first is drawn in bold.
     */
    var expPair = Pair(0L, 0L)
        set(value) {
            field = value
            SpanUtils.with(binding.expTv).apply {
                append("Exp. ")
                append(value.first.toString())
                setBold()
                append("/${value.second}")
                create()
            }

            binding.expProgressBar.max = 100
            // Percentage in Long arithmetic, with the total raised to at least 1 so a zero total
            // cannot divide by zero; for example (30, 120) gives 3000 / 120 = 25.
            binding.expProgressBar.progress = (expPair.first * 100 / expPair.second.coerceAtLeast(1)).toInt()
        }


    /**
     * The text uses a fixed "Lv. " prefix rather than a string resource, which is why the lint
     * warning is suppressed.
     */
    @set:SuppressLint("SetTextI18n")
    var level = 0
        set(value) {
            field = value
            binding.levelTv.text = "Lv. $value"
        }

    var avatar = ""
        set(value) {
            field = value
            binding.userIv.loadResource(
                value,
                R.drawable.ic_user_default,
                R.drawable.ic_user_default
            )
        }

}
