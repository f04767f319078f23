package level

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.challenge.level.LevelItem
import com.draratec.torralin.home.challenge.view.level.PrideView

/** Level cells are the same level; a changed style alone is handed on as a "style" payload. */
class LevelItemDiffCallback : DiffUtil.ItemCallback<LevelItem>() {
    override fun areItemsTheSame(oldItem: LevelItem, newItem: LevelItem) = oldItem.level == newItem.level
    override fun areContentsTheSame(oldItem: LevelItem, newItem: LevelItem) = oldItem == newItem
    override fun getChangePayload(oldItem: LevelItem, newItem: LevelItem): Any? =
        if (oldItem.style != newItem.style) Bundle().apply { putInt("style", newItem.style) } else null
}

/** After a level change, scrolls the level row so the given level is in view (the first cell when it has none). */
class LevelUpdateRunnable(private val level: Int, private val defaultPosition: Int, private val view: PrideView) : Runnable {
    override fun run() {
        val list = view.findViewById<RecyclerView>(com.draratec.torralin.home.R.id.recycler_view) ?: return
        val position = app.challenge.level.LevelItemList.items.indexOfFirst { it.level == level }
        (list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(if (position < 0) defaultPosition else position, 0)
    }
}
