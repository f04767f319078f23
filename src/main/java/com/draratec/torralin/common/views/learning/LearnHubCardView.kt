/*
 * A dark rounded card that inflates its layout into itself and pushes the title, description,
 * button text and icon straight into the bound views. Tapping the card or its button runs
 * onClickDone through a 200 ms debounced listener.
 */
package com.draratec.torralin.common.views.learning

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.R
import com.draratec.torralin.common.databinding.ViewLearnHubCardBinding
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.kts.resolveColor

/**
 * 新的入口栏
 */
class LearnHubCardView(
    context: Context,
    attrs: AttributeSet?,
) : CardView(context, attrs) {

  companion object {
    const val NONE = 0
  }

  /**
   * attachToParent is true, so the inflated views become children of this card and binding.root is
   * the card's content.
   */
  private val binding = ViewLearnHubCardBinding.inflate(
    LayoutInflater.from(context),this,true
  )

  var title: CharSequence = ""
    set(value) {
      field = value
      binding.tvHubTitle.text = value
    }

  // Only applies the image; the stored value stays NONE.
  var iconRes: Int = NONE
    set(value) {
      value.let {
        binding.ivHubCard.setImageResource(it)
      }
    }

  var desc: CharSequence = ""
    set(value) {
      field = value
      binding.tvHubDesc.text = value
    }

  var btnText: CharSequence = ""
    set(value) {
      field = value
      binding.btnHub.text = value
    }

  /**
   * The default is a no-op, so taps before a caller assigns it do nothing. Both listeners read
   * this property each time they fire, so reassigning it takes effect on the next tap.
   */
  var onClickDone: () -> Unit = {  }

  init {
    setCardBackgroundColor(resolveColor(R.color.color_212121))
    cardElevation = 0F
    // The 16 dp corner radius is converted to pixels, because CardView takes the radius in pixels.
    radius = dpToPx(16F).toFloat()
    // The card and its button each get their own listener instance, and both call the current
    // onClickDone.
    binding.root.setOnClickListener(object : DebouncedClickListener(200L) {
      override fun onDebouncedClick(v: View) {
        onClickDone.invoke()
      }
    })
    binding.btnHub.setOnClickListener(object : DebouncedClickListener(200L) {
      override fun onDebouncedClick(v: View) {
        onClickDone.invoke()
      }
    })
  }
}
