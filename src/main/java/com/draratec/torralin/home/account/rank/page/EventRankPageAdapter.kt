/*
 * Binds one Ranking into a leaderboard row showing the rank number, nickname, avatar, and a score
 * followed by the rank type given to the constructor. Ranks 1 to 3 show a medal image in place of
 * the number. Because rows are recycled, every branch sets both the medal image and the number's
 * visibility.
 */
package com.draratec.torralin.home.account.rank.page

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SpanUtils
import com.draratec.torralin.common.R
import com.draratec.torralin.common.binder.BaseQuickBindingAdapter
import com.draratec.torralin.common.kts.loadResource
import com.draratec.torralin.common.network.model.Ranking
import com.draratec.torralin.home.databinding.FragmentEventRankItemBinding
import list.adapter.BindingViewHolder

class EventRankPageAdapter(private val rankType: String) :
    BaseQuickBindingAdapter<Ranking, FragmentEventRankItemBinding>() {

    override fun converted(holder: BindingViewHolder<FragmentEventRankItemBinding>, item: Ranking): Unit = with(holder) {
        binding.tvRank.text = String.format("%d", item.ranking)
        binding.tvName.text = item.nickname.orEmpty()
        // A null or blank avatar falls back to the default user drawable, so loadResource receives
        // either the avatar string or a drawable resource id.
        binding.ivAvatar.loadResource((item.avatar ?: "").ifBlank { R.drawable.ic_user_default })
        // Builds the score text from getRankScore for the adapter's rankType with the number in
        // bold, so a score of 120 with rankType "XP" reads "120 XP".
        SpanUtils.with(binding.tvXp)
            .append(item.getRankScore(rankType).toString())
            .setBold()
            .append(" " + rankType)
            .create()
        when (item.ranking) {
            1 -> {
                binding.ivRank.setImageResource(R.drawable.ic_rank_gold)
                binding.ivRank.isVisible = true
                // isInvisible hides the number but, unlike GONE, keeps its layout space.
                binding.tvRank.isInvisible = true
            }

            2 -> {
                binding.ivRank.setImageResource(R.drawable.ic_rank_silver)
                binding.ivRank.isVisible = true
                binding.tvRank.isInvisible = true
            }

            3 -> {
                binding.ivRank.setImageResource(R.drawable.ic_rank_medal)
                binding.ivRank.isVisible = true
                binding.tvRank.isInvisible = true
            }

            else -> {
                // Clearing the image stops a recycled row from keeping a medal from an earlier
                // top-three item, and isGone takes the image out of the layout.
                binding.ivRank.setImageResource(0)
                binding.ivRank.isGone = true
                binding.tvRank.isVisible = true
            }
        }
    }

}
