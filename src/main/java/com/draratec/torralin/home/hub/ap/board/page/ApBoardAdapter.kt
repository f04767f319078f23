/*
 * Binds each Ranking row of a leaderboard list into its item views, with list diffing handled by
 * the base adapter through ItemDiffCallback. Every bind fills the rank number, name, avatar and
 * school, using fallbacks when a value is null or blank. It builds the score text from
 * getRankScore and shows a medal image in place of the number for ranks 1 to 3. Every branch
 * resets the visibility of both rank views.
 */
package com.draratec.torralin.home.hub.ap.board.page

import android.view.View
import list.adapter.BindingViewHolder
import app.diff.ItemDiffCallback
import com.blankj.utilcode.util.SpanUtils
import com.draratec.torralin.common.R.drawable
import com.draratec.torralin.common.binder.BaseQuickDiffBindingAdapter
import com.draratec.torralin.common.kts.loadResource
import com.draratec.torralin.common.network.model.Ranking
import com.draratec.torralin.home.databinding.ApBoardPageItemBinding
import com.draratec.torralin.strings.R.string

class ApBoardAdapter : BaseQuickDiffBindingAdapter<Ranking, ApBoardPageItemBinding>(ItemDiffCallback()) {

    /**
     * Used both as the lookup key passed to getRankScore and as the visible unit shown after the
     * score, so changing it changes both.
     */
    val rankScoreKey = "xp"

    override fun bindItem(holder: BindingViewHolder<ApBoardPageItemBinding>, item: Ranking): Unit = with(holder) {
        with(binding) {

            tvRank.text = String.format("%d", item.ranking)
            tvName.text = item.nickname ?: ""

            // A null or blank avatar falls back to the default user drawable.
            ivAvatar.loadResource(
                url = item.avatar.orEmpty().ifBlank {
                    drawable.ic_user_default
                }
            )

            // Visibility is set on every bind, so a reused row always shows the school line. A
            // null or blank school shows the no-school string.
            tvSchool.visibility = View.VISIBLE
            tvSchool.text = item.school.orEmpty()
                .ifBlank { context.getString(string.rank_no_school) }

            // SpanUtils bolds only the span appended just before setBold, so a score of "1200"
            // shows as a bold "1200" followed by a plain " xp". create() writes the result into
            // tvXp.
            SpanUtils.with(tvXp).apply {
                append(item.getRankScore(rankScoreKey))
                setBold()
                append(" $rankScoreKey")
                create()
            }
            // 1 金牌
            // 2 银牌
            // 3 铜牌
            // 其他: 直接显示具体名次
            when (item.ranking) {
                1 -> {
                    ivRank.setImageResource(drawable.ic_rank_gold)
                    ivRank.visibility = View.VISIBLE
                    tvRank.visibility = View.INVISIBLE
                }

                2 -> {
                    ivRank.setImageResource(drawable.ic_rank_silver)
                    ivRank.visibility = View.VISIBLE
                    tvRank.visibility = View.INVISIBLE
                }

                3 -> {
                    ivRank.setImageResource(drawable.ic_rank_medal)
                    ivRank.visibility = View.VISIBLE
                    tvRank.visibility = View.INVISIBLE
                }

                else -> {
                    // Ranks other than 1 to 3, including 0 or negative values, clear the image and
                    // collapse it with GONE. This keeps a reused medal row from keeping its medal.
                    ivRank.setImageResource(0)
                    ivRank.visibility = View.GONE
                    tvRank.visibility = View.VISIBLE
                }
            }

        }
    }
}
