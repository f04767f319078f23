/*
 * Offers two choices: a tap on startTv calls tryAgain and a tap on noTv calls done, each through a
 * DebouncedClickListener built with 200L.
 */
package com.draratec.torralin.home.hub.ap.question.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratec.torralin.home.databinding.ViewChallengeAgainBinding
import app.touch.DebouncedClickListener

class ChallengeAgainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewChallengeAgainBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both callbacks are optional; while a callback is null, a tap on its button does nothing.
     */
    var tryAgain:(()->Unit)? = null

    var done:(()->Unit)? = null

    init {
        binding.startTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
               tryAgain?.let { it() }
            }
        })
        binding.noTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
               done?.let { it() }
            }
        })
    }

}
