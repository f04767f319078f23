/*
 * Shows the user's in-site messages. initData asks the view model to load them. initObserver sends
 * each emitted list to the adapter, schedules a scroll runnable and ties the refresh indicator and
 * empty view to the loading state. initView wires the back button and pull-to-refresh. It also
 * registers four delegates for the one InSiteMessage class, and TypeResolver picks the delegate
 * for each item.
 */
package com.draratec.torralin.home.account.message

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.network.model.InSiteMessage
import list.adapter.MultiTypeListAdapter
import list.adapter.MultiTypeListAdapter.Companion.submitList
import com.draratec.torralin.home.account.message.delegate.FeedbackMessageDelegate
import com.draratec.torralin.home.account.message.delegate.ImageMessageDelegate
import com.draratec.torralin.home.account.message.delegate.InsiteMessageDelegate
import com.draratec.torralin.home.account.message.delegate.LinkMessageDelegate
import com.draratec.torralin.home.account.message.delegate.TextMessageDelegate
import com.draratec.torralin.home.databinding.ActivityMessageBinding
import app.touch.DebouncedClickListener as DebounceClickListener

class InsiteMessageActivity : BaseViewModelActivity<ActivityMessageBinding, InsiteMessageViewModel>() {

    private val messageAdapter = MultiTypeListAdapter<InSiteMessage>(InsiteMessageDelegate())

    override fun initData() {
        viewModel.initMessages()
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.messages.observe(this) {
            // This is read before submitList, so it holds the count from before the new list
            // arrives.
            val oldSize = messageAdapter.items.size
            messageAdapter.submitList(it!!)
            if ((viewModel.messages.value ?: emptyList()).isNotEmpty()){
                // A list no longer than one page gets an immediate post. A longer list gets a
                // runnable built with the old count, posted after 100ms.
                if ((viewModel.messages.value ?: emptyList()).size <= viewModel.pageSize){
                    binding.recyclerView.post(ScrollToBottomRunnable(this))
                }else{
                    binding.recyclerView.postDelayed(ScrollToPositionRunnable(this, oldSize), 100L)
                }
            }
        }
        viewModel.loading.observe(this) {
            binding.refreshLayout.isRefreshing = it!!
            // The pull gesture stays enabled only while the view model reports hasMore.
            binding.refreshLayout.isEnabled = viewModel.hasMore

            // The empty view shows only when loading is false and the list is null or empty. For
            // example, false loading with an empty list gives !(false || false) = true.
            binding.emptyCl.root.isVisible = !(!viewModel.messages.value.isNullOrEmpty() || it)
        }
    }

    override fun initView() {
        // Clicks within 200ms of each other go through the debounced listener.
        binding.backIv.setOnClickListener(object : DebounceClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                finish()
            }
        })

        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))

        // One class maps to several delegates here. TypeResolver's result decides which delegate
        // renders each item.
        messageAdapter.register(InSiteMessage::class).to(
            TextMessageDelegate(), ImageMessageDelegate(), LinkMessageDelegate(), FeedbackMessageDelegate()
        ).withKotlinClassLinker(TypeResolver)

        binding.recyclerView.apply {
            adapter = messageAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }
}
