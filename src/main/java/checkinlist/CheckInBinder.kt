/*
 * Binds CheckInData to ItemCheckInBinding rows for a MultiType adapter. onCreateViewHolder
 * inflates a row, and onBindViewHolder fills it again each time a day is shown.
 */
package checkinlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.draratec.torralin.common.network.model.CheckInData
import com.draratec.torralin.home.databinding.ItemCheckInBinding
import com.drakeet.multitype.ItemViewDelegate
import list.adapter.BindingViewHolder

/** One day of the check-in week: its number, its reward, marked when it is today and selected when checked in. */
class CheckInBinder : ItemViewDelegate<CheckInData, BindingViewHolder<ItemCheckInBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ItemCheckInBinding>, item: CheckInData) {
        // The index is zero-based, so the day at index 0 shows as 1.
        holder.binding.indexTv.text = (item.index + 1).toString()
        holder.binding.rewardTv.text = "+${item.realReward}"
        holder.binding.flashIv.isVisible = item.isToday
        // Only status 1 selects the row. Any other status clears it, so a recycled row that last
        // showed a checked-in day does not stay selected.
        holder.binding.root.isSelected = item.status == 1
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<ItemCheckInBinding> =
        BindingViewHolder(ItemCheckInBinding.inflate(LayoutInflater.from(context), parent, false))
}
