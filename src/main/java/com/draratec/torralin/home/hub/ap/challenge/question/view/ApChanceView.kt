/*
 * Shows a row of dots for the chances left. The dots are collected once from the lcDot container
 * when the layout is inflated. Each time chance is set, the dots are repainted so the first chance
 * of them look kept and the rest look lost.
 */
package com.draratec.torralin.home.hub.ap.challenge.question.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.ViewApChanceBinding

class ApChanceView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    private val dots = mutableListOf<View>()

    init {
        val viewBinding = ViewApChanceBinding.inflate(LayoutInflater.from(context), this)
        // 设置背景为圆角半透明黑色
        setBackgroundResource(R.drawable.bg_80000000_r20)
        // 获取圆点容器
        val lcDot = viewBinding.lcDot
        // 遍历容器中的子组件
        for (i in 0 until lcDot.childCount) {
            val childView = lcDot.getChildAt(i)
            childView?.let { dots.add(it) } ?: throw IndexOutOfBoundsException()
        }

    }

    var chance = 0
        set(value) {
            field = value
            // Example: with 3 dots and chance = 1, dot 0 gets bg_chance_dot and dots 1 and 2 get
            // bg_chance_dot_lost; any value at or above the dot count fills every dot, and 0 or
            // less marks them all lost.
            dots.mapIndexed { index, view ->
                view.setBackgroundResource(
                    if (index < value) R.drawable.bg_chance_dot else R.drawable.bg_chance_dot_lost
                )
            }
        }

}
