/*
 * Screen listing game subjects, driven by the view model's gameResult and gameSubjectUpdates
 * streams. Its list uses GameSubjectAdapter with a play handler built from this activity and code
 * 9. The router injector may overwrite fromMap from the extra_from_map extra, and fromMap only
 * changes the analytics source reported when the view is set up.
 */
package com.draratec.torralin.home.hub.game

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.ActionHandler
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.GameSubject
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.account.edit.DispatchingCallback
import com.draratec.torralin.flashcards.result.FlashCardResultHandler
import com.draratec.torralin.home.databinding.ActivityGameLevelSelectBinding
import list.adapter.MultiTypeListAdapter

class GameSubjectSelectActivity : BaseViewModelActivity<ActivityGameLevelSelectBinding, GameViewModel>() {

    val gameSubjectAdapter = MultiTypeListAdapter(GameDiffCallback())

    /**
     * Replays a cached result, when one exists, into gameResult. LiveData keeps its latest value,
     * so the observer set in initObserver receives it whether it is attached before or after this
     * call.
     */
    override fun initData() {
        viewModel.localCacheGameInfo?.let {
            viewModel.gameResult.sendValue(it)
        }
    }

    override fun initObserver() {
        viewModel.gameResult.observe(this, DispatchingCallback(this, 7))
        // Any saved subject reported on gameSubjectUpdates opens its game and closes this screen.
        viewModel.gameSubjectUpdates.observe(this, FlashCardResultHandler(this, 8))
    }

    override fun initView() {

        AnalyticsReporter.logEvent(
            "grade_algebra_show",
            mutableMapOf<String, String>().apply {
                // Example: opening with extra_from_map set to false gives source "1"; an absent or
                // true extra gives "2", because fromMap defaults to true.
                put("source", if (!fromMap) "1" else "2")
            }
        )
        // Ignores repeated taps within 200 ms
        binding.backIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                finish()
            }
        })
        val onPlayClickHandler = ActionHandler(this, 9)
        // The delegate is registered before the adapter is attached, so GameSubject items have a
        // view type when the list binds them.
        gameSubjectAdapter.register(GameSubject::class.java, GameSubjectAdapter(onPlayClickHandler))
        binding.recyclerView.adapter = gameSubjectAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
    }

    var fromMap:Boolean = true


}
