/*
 * Shows daily challenges as a vertical RecyclerView list. The init block registers a
 * DailyChallengeAdapter for DailyChallenge items and attaches the adapter. Assigning challenges
 * submits the list with diffing. Item clicks go through a lambda that reads click only at tap
 * time, so click can be set after construction.
 */
package com.draratec.torralin.home.challenge.view.daily

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import challenge.adapter.DailyChallengeAdapter
import challenge.DailyChallengeDiffCallback
import com.draratec.torralin.common.network.model.DailyChallenge
import com.draratec.torralin.home.databinding.ViewChallengeListBinding
import list.adapter.MultiTypeListAdapter
import list.adapter.MultiTypeListAdapter.Companion.submitList

class ChallengeList(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = ViewChallengeListBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = MultiTypeListAdapter<DailyChallenge>(DailyChallengeDiffCallback())

    var challenges = listOf<DailyChallenge>()
        set(value) {
            field = value
            adapter.submitList(value, useDiff = true)
        }

    /**
     * Receives the challenge id and status of the tapped item; while null, taps are ignored.
     */
    var click: ((Int, Int) -> Unit)? = null

    init {
        adapter.register(DailyChallenge::class.java, DailyChallengeAdapter { id, status ->
            click?.invoke(id, status)
        })
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because, inside with(recyclerView), a bare adapter
            // would refer to the RecyclerView's own property.
            adapter = this@ChallengeList.adapter
        }
    }
}
