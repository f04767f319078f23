/*
 * Renders an ApCategory row for a MultiType list: onCreateViewHolder inflates
 * ItemApChallengeBinding, and onBindViewHolder sets the same fixed drawable and click listener
 * whatever the item holds, since no item field is read.
 */
package app.home.ap

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import list.adapter.BindingViewHolder
import util.AppProvider
import app.image.ImagePosition
import density.DensityUtils
import com.draratec.torralin.common.kts.loadRounded
import com.draratec.torralin.common.livekit.LiveKitClickListener
import com.draratec.torralin.common.network.model.ApCategory
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.ItemApChallengeBinding

class ApChallengeAdapter : ItemViewDelegate<ApCategory, BindingViewHolder<*>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<*> {
        // Passing false leaves attaching the row to RecyclerView itself.
        val binding = ItemApChallengeBinding.inflate(LayoutInflater.from(context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, item: ApCategory) {
        // Unchecked cast; it holds because onCreateViewHolder only builds holders around
        // ItemApChallengeBinding.
        holder as BindingViewHolder<ItemApChallengeBinding>
        item as ApCategory
        // Corner radius is 16 dp turned into pixels through the application context.
        holder.binding.ivChallenge.loadRounded(
            R.drawable.ap_trivial,
            DensityUtils.dp(AppProvider.getApp(), 16),
            ImagePosition.ImageAlign.LEFT,
            {}
        )
        holder.binding.tvCheck.setOnClickListener(
            LiveKitClickListener(200L, 1)
        )
    }
}
