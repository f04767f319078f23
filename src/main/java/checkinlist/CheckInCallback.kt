package checkinlist

import androidx.recyclerview.widget.DiffUtil
import com.draratec.torralin.common.network.model.CheckInData

/** The check-in days are the same day when their index is; their content when all fields are. */
class CheckInCallback : DiffUtil.ItemCallback<CheckInData>() {
    override fun areItemsTheSame(oldItem: CheckInData, newItem: CheckInData) = oldItem.index == newItem.index

    override fun areContentsTheSame(oldItem: CheckInData, newItem: CheckInData) = oldItem == newItem
}
