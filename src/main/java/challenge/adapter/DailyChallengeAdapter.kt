/*
 * Binds DailyChallenge items to ItemChallengeBinding rows for a MultiType list. A full bind reads
 * the item's id (1 to 4) to pick the name, icon, progress drawable and empty-progress background.
 * It also sets progress, status, id and click listener, and gives the last row a bottom margin. A
 * partial bind whose first payload is a Bundle holding "current" updates only the progress bar.
 */
package challenge.adapter

import density.DensityUtils
import com.drakeet.multitype.ItemViewDelegate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import util.AppProvider

import list.adapter.BindingViewHolder

import app.ui2.unboxIntOrZero

import com.draratec.torralin.common.R as CommonR
import com.draratec.torralin.common.kts.getStringFromRes
import com.draratec.torralin.common.network.model.DailyChallenge
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.ItemChallengeBinding
import com.draratec.torralin.strings.R as StringsR

class DailyChallengeAdapter(private val clickListener: (Int, Int) -> Unit) :
    ItemViewDelegate<DailyChallenge, BindingViewHolder<ItemChallengeBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemChallengeBinding>, item: DailyChallenge) {
        bindChallenge(holder, item)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemChallengeBinding>,
        item: DailyChallenge,
        payloads: List<Any>
    ) {
        // With no payloads the row is rebound completely; a Bundle payload without "current", or a
        // first payload that is not a Bundle, leaves the row unchanged.
        if (payloads.isEmpty()) {
            bindChallenge(holder, item)
        } else if (payloads[0] is Bundle) {
            val bundle = payloads[0] as Bundle
            if (bundle.containsKey("current")) {
                val current = bundle.getInt("current")
                // Pairs the payload's current count with the item's stored total, e.g. current 3
                // and total 5 give 3 to 5.
                holder.binding.dailyChallengeView.setProgress(current to item.total)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<ItemChallengeBinding> {

        val binding = ItemChallengeBinding.inflate(LayoutInflater.from(context), parent, false)

        return BindingViewHolder(binding)
    }

    fun bindChallenge(
        holder: BindingViewHolder<ItemChallengeBinding>,
        item: DailyChallenge
    ) {
        val binding = holder.binding
        binding.apply {
            dailyChallengeView.apply {
                setProgress(item.current to item.total)
                setStatus(item.status)
                // An id outside 1 to 4 gets an empty name, icon and progress drawable 0, and a
                // null background.
                setName(
                    when (item.id) {
                        1 -> getStringFromRes(StringsR.string.challenge_math_quiz)
                        2 -> getStringFromRes(StringsR.string.challenge_scan_quiz)
                        3 -> getStringFromRes(StringsR.string.mock_exercise)
                        4 -> getStringFromRes(StringsR.string.challenge_make_flashcards_set)
                        else -> ""
                    }
                )
                setIcon(
                    when (item.id) {
                        1 -> R.drawable.ic_challenge_mathematics
                        2 -> R.drawable.ic_challenge_snap
                        3 -> R.drawable.ic_challenge_mock_exercise
                        4 -> R.drawable.ic_challenge_flashcards
                        else -> 0
                    }
                )
                setProgressDrawable(
                    when (item.id) {
                        1 -> CommonR.drawable.challenge_math_item_progress
                        2 -> CommonR.drawable.challenge_snap_item_progress
                        3 -> CommonR.drawable.challenge_mock_item_progress
                        4 -> CommonR.drawable.challenge_flashcards_item_progress
                        else -> 0
                    }
                )

                // The resource is turned into a Drawable only when the id matched; otherwise null
                // is passed as the background.
                this.binding.progressEmptyView.setBackground(
                    when (item.id) {
                        1 -> R.drawable.bg_ff307a_radius_24
                        2 -> R.drawable.bg_ffb919_radius_24
                        3 -> R.drawable.bg_18f560_radius_24
                        4 -> R.drawable.bg_69e2ff_radius_24
                        else -> null
                    }?.let { ContextCompat.getDrawable(context, it) }
                )

                this.setChallengeId(item.id)
                this.setClick(clickListener)
            }
            root.apply {
                // The cast expects the root's layout params to be MarginLayoutParams; they are
                // assigned back below so the changed margin takes effect.
                val params = this.layoutParams as ViewGroup.MarginLayoutParams
                val position = holder.bindingAdapterPosition
                val itemCount = holder.bindingAdapter?.itemCount.unboxIntOrZero()
                // Only the final row, at position itemCount - 1, gets a 44 dp bottom margin; with
                // 4 items position 3 gets it and positions 0 to 2 get 0, which also clears a
                // margin left on a recycled row.
                params.bottomMargin = if (position == itemCount - 1) {
                    DensityUtils.dpToPx(AppProvider.getApp(), 44)
                } else {
                    0
                }
                this.layoutParams = params
            }
        }
    }
}
