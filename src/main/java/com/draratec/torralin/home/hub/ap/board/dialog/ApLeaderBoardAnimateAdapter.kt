/*
 * Binds each Ranking into one row of the animated leaderboard: rank, nickname, avatar with a
 * default drawable when the URL is blank, a school line shown only when non-blank, and the score
 * with its unit. ItemDiffCallback drives the list diffing.
 */
package com.draratec.torralin.home.hub.ap.board.dialog

import com.blankj.utilcode.util.SpanUtils
import android.view.View
import androidx.core.view.isVisible
import com.draratec.torralin.common.R
import com.draratec.torralin.common.binder.BaseQuickDiffBindingAdapter
import com.draratec.torralin.common.kts.loadResource
import com.draratec.torralin.common.network.model.Ranking
import com.draratec.torralin.home.databinding.ActivityApAnimateDialogItemBinding
import list.adapter.BindingViewHolder
import app.diff.ItemDiffCallback

class ApLeaderBoardAnimateAdapter : BaseQuickDiffBindingAdapter<Ranking, ActivityApAnimateDialogItemBinding>(
    ItemDiffCallback()
) {

    private val scoreType: String = "xp"

    override fun bindItem(holder: BindingViewHolder<ActivityApAnimateDialogItemBinding>, item: Ranking): Unit = with(holder) {
        binding.apply {
            // INVISIBLE rather than GONE keeps a placeholder row's height, so row positions still
            // line up with the fixed per-slot scroll distance the dialog uses.
            clContent.visibility = if (item.placeHolder) View.INVISIBLE else View.VISIBLE
            tvRank.text = String.format("%d", item.ranking)
            tvName.text = item.nickname.orEmpty()
            ivAvatar.loadResource(item.avatar.orEmpty().ifBlank { R.drawable.ic_user_default })
            tvSchool.text = item.school
            tvSchool.isVisible = item.school?.isNotBlank() ?: false
            // Only the score span is bold, because the " xp" suffix is appended after setBold;
            // create() writes the result into tvXp.
            val builder = SpanUtils.with(tvXp)
            builder.append(item.getRankScore(scoreType))
            builder.setBold()
            builder.append(" $scoreType")
            builder.create()
        }
    }
}
