/*
 * Runs once the adapter has committed the ranking list. It shows the list and, when both indexes
 * are known, launches the rank-shift animation on the dialog's scope, with a duration that grows
 * with list length. It then binds the new rank.
 */
package com.draratec.torralin.home.hub.ap.board.dialog

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.draratec.torralin.common.kts.launchCatch
import com.draratec.torralin.common.network.model.Ranking
import com.draratec.torralin.home.databinding.ActivityApAnimateDialogBinding

internal class RankRevealTask(
    private val b: ActivityApAnimateDialogBinding,
    private val dialog: ApLeaderBoardAnimateDialog,
    private val rankings: ArrayList<Ranking>,
    private val adapter: ApLeaderBoardAnimateAdapter,
    private val layoutManager: LinearLayoutManager
) : Runnable {

    override fun run() {
        // show the RecyclerView
        b.rvItems.isVisible = true

        // start the rank-shift animation only when both positions are known
        val r = dialog.rankData
        if (r.fromIndex == -1 || r.toIndex == -1) return

        dialog.launchCatch {
            // compute the scroll duration from the list size
            val n = rankings.size
            // Duration rises with list size towards 8000 ms: n=1 gives exp 1 and 1000 ms, and
            // n=101 gives exp 2 and 4500 ms.
            val decayRate = 0.01
            val exp = -2.0 / (1 + decayRate * (n - 1)) + 3.0
            val factor = 3.5 * exp - 2.5
            val duration = factor * 1000

            dialog.animateRankShift(
                binding = b,
                adapter = adapter,
                manager = layoutManager,
                from = r.fromIndex,
                to = r.toIndex,
                duration = duration.toLong()
            )

            // after animation, bind my final rank
            ApLeaderBoardAnimateDialog.bindMyRank(
                b,
                r.userNewRank
            )
        }
    }
}
