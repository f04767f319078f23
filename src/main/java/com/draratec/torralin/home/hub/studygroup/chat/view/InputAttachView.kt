/*
 * A bar showing the picked image attachment. The owner fills imageUri and the image, and the close
 * button clears both, hides the bar, then runs clearImageClick.
 */
package com.draratec.torralin.home.hub.studygroup.chat.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.R
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.home.databinding.ViewInputAttachBinding

class InputAttachView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    val binding: ViewInputAttachBinding

    var imageUri: Uri? = null
    var clearImageClick: (() -> Unit)? = null

    init {
        // Inflates the layout into this view, so the binding's children sit inside it.
        binding = ViewInputAttachBinding.inflate(LayoutInflater.from(context), this)

        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.color_1C1C1D))

        binding.close.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                binding.imageIv.setImageResource(0)
                imageUri = null
                binding.root.setGone()
                // Runs after imageUri is already null, so a listener reading it sees the cleared
                // state.
                clearImageClick?.invoke()
            }
        })
    }
}
