package com.draratec.torralin.common.views.textView

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.AppCompatTextView
import com.draratec.torralin.common.R
import app.home.actions.FontWeightHelper
import app.home.actions.SlotTimerTask
import java.util.Timer

class SlotMachineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs, 0) {

    val texts = arrayListOf<String>()
    var currentIndex = 0
    var timer: Timer? = null
    var timerTask: SlotTimerTask? = null
    var running = false
    var lastUpdate: Long = 0
    var interval = 1000L

    val startDelay = 500L

    val stepDelay = 100L

    val holdDuration = 2000L

    val fastInterval = 1000L

    val slowInterval = 2000L

    /** True while the timer rolls the texts; [stopAnimation] ends it. */
    var isRolling = false

    /** When the current roll started. */
    var startTime = 0L

    /** The timer's period when a roll starts. */
    val initialInterval = fastInterval

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.SlotMachineTextView)
            if (ta.hasValue(R.styleable.SlotMachineTextView_tvWeight)) {
                val weight = ta.getInt(R.styleable.SlotMachineTextView_tvWeight, -1)
                // The weight is applied only on API 28 and up; older devices keep the typeface as
                // it is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    typeface = FontWeightHelper.withWeight(typeface, weight)
                }
            }
            // The TypedArray is recycled once the attributes are read.
            ta.recycle()
        }
    }

    private fun setTextWithAnimation(text: String) {
        // The first animation slides the new text down by the view height, and the second brings
        // it back in from above. Before layout the height is 0 and nothing moves.
        val anim1 = TranslateAnimation(0f, 0f, 0f, height.toFloat())
        anim1.duration = 300
        // fillAfter holds the end offset until the second animation starts.
        anim1.fillAfter = true
        val anim2 = TranslateAnimation(0f, 0f, -height.toFloat(), 0f)
        anim2.duration = 300
        anim2.fillAfter = true

        setText(text)
        startAnimation(anim1)
        anim1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                startAnimation(anim2)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    fun showNextText() {
        // Stops the timer and any running slide, then jumps straight to the next text.
        running = false
        timerTask?.cancel()
        timer?.cancel()
        timer = null
        clearAnimation()
        // texts must not be empty, or the modulo by zero throws. With three texts and currentIndex
        // 2 this shows index 0 and currentIndex becomes 0.
        currentIndex = (currentIndex + 1) % texts.size
        setText(texts[currentIndex])
    }

    /** A timer tick: the next text slides in. */
    fun rollToNext() {
        if (texts.isEmpty()) return
        currentIndex = (currentIndex + 1) % texts.size
        setTextWithAnimation(texts[currentIndex])
    }

    /** Ends the roll where it is: the timer stops and the shown text stays. */
    fun stopAnimation() {
        isRolling = false
        timerTask?.cancel()
        timer?.cancel()
        timer = null
        clearAnimation()
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    fun setTextList(texts: List<String>) {
        // Copies the entries into this view's own list.
        this.texts.clear()
        this.texts += texts
    }
}
