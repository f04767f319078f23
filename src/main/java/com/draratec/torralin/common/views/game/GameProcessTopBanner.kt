/*
 * Compound banner view that shows a grade label, a title and a theme-coloured background, plus
 * either a copy button or a heart counter, and inflates its layout into itself. Property setters
 * push each value straight into the bound views, and updateContent applies only the arguments it
 * is given before revealing the banner, which starts invisible.
 */
package com.draratec.torralin.common.views.game

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.draratec.torralin.common.R
import com.draratec.torralin.common.databinding.ViewGameProcessTopBannerBinding
import ext.orDefault
import com.blankj.utilcode.util.StringUtils
import com.draratec.torralin.common.network.model.GameUnit
import com.draratec.torralin.strings.R as StringR
import app.touch.DebouncedClickListener

class GameProcessTopBanner(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs){
    companion object{
        const val DEFAULT_VALUE = 0
    }
    private val binding = ViewGameProcessTopBannerBinding.inflate(LayoutInflater.from(context), this)

    var grade: String? = null
        get() = field
        set(value) {
            field = value
            binding.tvGrade.text = value
        }

    var title: String? = null
        get() = field
        set(value) {
            field = value
            binding.tvTitle.text = value
        }

    var heartNum: Int? = null
        get() = field
        set(value) {
            field = value
            // Setting a heart count switches the banner from the copy button to the heart counter;
            // a negative count shows an infinity sign.
            binding.gpCopy.isGone = true
            binding.heartCl.isVisible = true
            if(value.orDefault()>=0){
                binding.tvHeartUsage.text = "$value"
            } else {
                binding.tvHeartUsage.text = "\u221E"
            }
        }

    var showCopyBtn:Boolean = true
        get() = field
        set(value) {
            field = value
            // The copy group and the heart container are toggled as a pair, so whichever of this
            // setter and heartNum's setter ran last decides which one shows.
            binding.gpCopy.isVisible = value
            binding.heartCl.isGone = value
        }

    var onCopyClick:(()->Unit)? = null
    var onHeartNumClick:((heartNum:Int)->Unit)? = null
    var themeColor:Int = Color.BLUE
        set(value){
            field = value
            binding.root.backgroundTintList = ColorStateList.valueOf(value)
        }

    init {
        setBackgroundResource(R.drawable.shape_process_banner)
        // Both clicks are debounced at 200 ms, and the heart click reports 0 while no count has
        // been set.
        binding.ivCopy.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                onCopyClick?.invoke()
            }
        })
        binding.heartCl.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                onHeartNumClick?.invoke(heartNum ?: 0)
            }
        })
        // Hidden until the first updateContent call posts it visible.
        isInvisible = true
    }

    fun updateContent(
        grade:String?=null, title:String?=null, themeColor:Int? = null, heartNum:Int? = null){
        grade?.let {
            this.grade = it.trim()
        }
        title?.let {
            this.title = it.trim()
        }
        themeColor?.let {
            this.themeColor = themeColor
        }
        heartNum?.let {
            this.heartNum = heartNum
        }
        // Visibility changes on a later pass of the main loop, after the new values are set, and
        // every call ends with the banner shown.
        post { super.setVisibility(VISIBLE) }
    }

    /** Shows the unit the path has scrolled to: its number, its name and its colour. */
    fun showOrHide(unit: GameUnit) {
        // The grade label joins the localised unit word and the unit number with a space; heartNum
        // is left as it was, and the banner always ends up shown.
        updateContent("${StringUtils.getString(StringR.string.ap_unit)} ${unit.unitNo}", unit.unitDesc, unit.themeColor)
    }
}
