/*
 * Bottom dialog announcing a level-up: it reads the level and exp arguments, fills two localized
 * texts, shows the matching gem icon from LevelItemList, and dismisses on a debounced confirm tap.
 */
package com.draratec.torralin.home.challenge.dialog

import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.views.dialog.BottomDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogLevelUpBinding
import util.StringResolver
import com.draratec.torralin.common.kts.viewBinding
import app.challenge.level.LevelItemList
import app.ui2.unboxIntOrZero
import app.ui2.unboxLongOrZero
import decor.setWindowBackground

class LevelUpDialog : BottomDialogFragment() {
    private val tag = "LevelUpDialog"

    override fun getLogTag(): String { return tag }

    override fun getLayoutId(): Int = R.layout.dialog_level_up

    override fun onViewReady(view: View) {

        // Absent keys read as 0 from the Bundle; null arguments go through the unbox helpers.
        val level = arguments?.getInt("level").unboxIntOrZero()
        val exp = arguments?.getLong("exp").unboxLongOrZero()

        binding.descTv.text = StringResolver.formatString(
            com.draratec.torralin.strings.R.string.challenge_level_up_congratulations,
            exp.toString()
        )
        binding.levelCompletedTv.text = StringResolver.formatString(
            com.draratec.torralin.strings.R.string.challenge_level_completed,
            level.toString()
        )

        // Linear search on level; if no entry matches, e.g. level 0 from missing arguments, gemIv
        // keeps its layout image.
        val levelItem = LevelItemList.items.find { it.level == level }

        levelItem?.let { binding.gemIv.setImageResource(it.iconRes) }

        binding.confirmTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                dismiss()
            }
        })
    }

    /**
     * Rebound through viewBinding on every access, so it is read only after the view exists, as in
     * onViewReady.
     */
    private val binding: DialogLevelUpBinding
        get() = viewBinding(DialogLevelUpBinding::bind)

    override fun onStart() {
        super.onStart()

        dialog?.window?.setWindowBackground(0)
    }
}
