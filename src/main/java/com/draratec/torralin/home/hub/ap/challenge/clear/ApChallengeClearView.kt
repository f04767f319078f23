/*
 * Inflates the clear-screen buttons and forwards debounced clicks to two callbacks that callers
 * can replace: tvEnd goes to seeResult and tvContinue goes to continueChallenge.
 */
package com.draratec.torralin.home.hub.ap.challenge.clear

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.touch.DebouncedClickListener
import com.draratec.torralin.home.databinding.ViewApChallengeClearBinding

class ApChallengeClearView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    init {
        // Passing this as the parent attaches the inflated layout directly under this view.
        val binding = ViewApChallengeClearBinding.inflate(LayoutInflater.from(context), this)
        binding.apply {
            tvEnd.setOnClickListener(object : DebouncedClickListener(200L){
                override fun onDebouncedClick(v: View) {
                    // The callback is read when the click happens, so an assignment made after
                    // construction, as the activity does, still takes effect.
                    seeResult.invoke()
                }
            })

            tvContinue.setOnClickListener(object : DebouncedClickListener(200L){
                override fun onDebouncedClick(v: View) {
                    continueChallenge.invoke()
                }
            })
        }
    }

    /**
     * Both callbacks default to no-ops, so a tap before they are assigned does nothing.
     */
    var continueChallenge: () -> Unit = {}

    var seeResult: () -> Unit = {}
}
