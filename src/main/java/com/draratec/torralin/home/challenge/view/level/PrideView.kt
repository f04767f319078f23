/*
 * Shows a horizontal strip of level items backed by the shared LevelItemList.items. The init block
 * registers two delegates for LevelItem, chosen per item by LevelItemTypeResolver, and one of them
 * fires levelUp. It then submits the list and scrolls to the first position. updateLevel changes
 * each shared item's style in place, resubmits with diffing, and then posts a LevelUpdateRunnable
 * 300 ms later.
 */
package com.draratec.torralin.home.challenge.view.level

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.draratec.torralin.home.databinding.ViewPrideBinding
import app.challenge.level.LevelItem
import app.challenge.level.LevelItemDelegate
import level.LevelItemDiffCallback
import app.challenge.level.LevelItemList
import app.challenge.level.LevelItemTypeResolver
import app.challenge.level.LevelStyle
import app.challenge.level.LevelUpItemDelegate
import level.LevelUpdateRunnable
import list.adapter.MultiTypeListAdapter
import list.adapter.MultiTypeListAdapter.Companion.submitList

class PrideView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = ViewPrideBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = MultiTypeListAdapter<LevelItem>(LevelItemDiffCallback())

    /**
     * Read when the level-up delegate fires, so it can be set after construction.
     */
    var levelUp: (() -> Unit)? = null

    init {
        adapter.register(LevelItem::class).apply {
            to(LevelItemDelegate(), LevelUpItemDelegate { levelUp?.invoke() })
                .withKotlinClassLinker(LevelItemTypeResolver())
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@PrideView.adapter
        }
        adapter.submitList(LevelItemList.items)
        binding.recyclerView.scrollToPosition(DEFAULT_POSITION)
    }

    // Restyles every level relative to the given one and refreshes the list.
    fun updateLevel(level: Int, upgrade: Boolean) {
        LevelItemList.items.forEach {
            // For level 3 without upgrade, item 3 becomes ACTIVATE, items above 3 become
            // UNACTIVATED, and items below become NORMAL; with upgrade, item 3 becomes LEVEL_UP
            // instead.
            it.style = when {
                level == it.level -> if (upgrade)
                    LevelStyle.LEVEL_UP.value() else LevelStyle.ACTIVATE.value()
                it.level > level -> LevelStyle.UNACTIVATED.value()
                else -> LevelStyle.NORMAL.value()
            }
        }

        adapter.submitList(LevelItemList.items, useDiff = true)

        // Each call posts a new runnable, and earlier pending ones are not removed.
        binding.recyclerView.postDelayed(
            LevelUpdateRunnable(level, DEFAULT_POSITION, this),
            300
        )
    }

    /** The level shown, highlighted as a level-up when [upgrade]. */
    fun setLevel(level: Int, upgrade: Boolean) = updateLevel(level, upgrade)

    companion object {
        // The first position, used both for the initial scroll and by the delayed update runnable.
        private const val DEFAULT_POSITION = 0
    }
}
