package challenge

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.draratec.torralin.common.network.model.DailyChallenge

/** Daily challenges are the same row by their type; a changed count alone is handed on as a "current" payload. */
class DailyChallengeDiffCallback : DiffUtil.ItemCallback<DailyChallenge>() {
    override fun areItemsTheSame(oldItem: DailyChallenge, newItem: DailyChallenge) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: DailyChallenge, newItem: DailyChallenge) = oldItem == newItem
    override fun getChangePayload(oldItem: DailyChallenge, newItem: DailyChallenge): Any? =
        if (oldItem.copy(current = newItem.current) == newItem) Bundle().apply { putInt("current", newItem.current) } else null
}
