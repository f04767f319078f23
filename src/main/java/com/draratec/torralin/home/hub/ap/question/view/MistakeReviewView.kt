/*
 * Shows a prompt for reviewing wrong answers and forwards a tap on reviewNextTv to the
 * reviewErrorQuestion callback.
 */
package com.draratec.torralin.home.hub.ap.question.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratec.torralin.home.databinding.ViewMistakeReviewBinding
import app.touch.DebouncedClickListener

class MistakeReviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewMistakeReviewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * This callback is optional; when it is null, the tap is ignored.
     */
    var reviewErrorQuestion:(()->Unit)? = null

    init {
        binding.reviewNextTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                reviewErrorQuestion?.let { it() }
            }
        })
    }

}
