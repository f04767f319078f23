/*
 * Shows one leaderboard page. The page index and selected index come from the arguments and are
 * stored in the view model. The page then asks for the 7-day ranking on page 0 or the overall
 * ranking on any other page, and feeds the top rankings into the adapter. Each result is also
 * passed to the host ApLeaderBoardActivity through updateMyRank, and the page index is saved in
 * ApBoardPageState. initData relies on position already being set from the arguments.
 */
package com.draratec.torralin.home.hub.ap.board.page

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.home.databinding.FragmentApBoardBinding
import com.draratec.torralin.home.hub.ap.board.ApLeaderBoardActivity
import callbacks.CardActionCallback
import com.draratec.torralin.flashcards.set.FlashCardSetUiCallback

class ApBoardPageFragment : BaseViewModelFragment<FragmentApBoardBinding, ApBoardViewModel>() {

    /**
     * Created once per fragment instance on first access, then attached to the list in initData.
     */
    internal val adapter: ApBoardAdapter by lazy { ApBoardAdapter() }

    override fun initArgumentsData(arguments: Bundle) {
        viewModel.position = arguments.getInt("position")
        viewModel.selected = arguments.getInt("selected")
    }

    override fun initView() {
    }

    override fun initData() {
        binding.rvContent.adapter = adapter
        // Position 0 asks for "exp_7d"; any other position asks for "exp".
        val rankDisplayType = if(viewModel.position == 0) "exp_7d" else "exp"
        viewModel.queryEventRank(rankDisplayType)
        // Records this page as the last one shown.
        ApBoardPageState.lastShowApRankPageIndex = viewModel.position
    }

    override fun LifecycleOwner.initViewObserver() {
        viewModel.apply {
            rankResult.observe(this@initViewObserver) {
                // A null topRankings list is submitted as empty, which clears the rows.
                it.topRankings.orEmpty().let { list ->
                    adapter.submitList(list)
                }
            }

            rankDiffData.observe(this@initViewObserver) {
                // Receives the change data posted by queryEventRank, which can be null when there
                // is no rank change to show.
                FlashCardSetUiCallback(this@ApBoardPageFragment, 6).invoke(it)
            }
            // Passes each new result to the host so it can show the user's own rank for this page
            // index.
            rankResult.observe(this@initViewObserver) {
                (activity as? ApLeaderBoardActivity)?.updateMyRank(viewModel.position, it)
            }
        }
        (activity as? ApLeaderBoardActivity)?.rankClickSubject?.observe(this) {
            CardActionCallback(this@ApBoardPageFragment, 11).invoke(it)
        }
    }

    override fun onResume() {
        // Sends the current result again on each resume. It is null until the first query has
        // delivered.
        super.onResume()
        (activity as? ApLeaderBoardActivity)?.updateMyRank(viewModel.position, viewModel.rankResult.value)
    }

    override fun onResumeExceptFirst() {
        // On later resumes this records the page index again, because initData has only set it
        // once.
        ApBoardPageState.lastShowApRankPageIndex = viewModel.position
    }

}
