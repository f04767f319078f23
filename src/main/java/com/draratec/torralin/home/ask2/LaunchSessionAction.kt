/*
 * When invoked, it starts a ChatSessionActivityTask through the held view model's launch, passing
 * in an activity and that same view model.
 */
package com.draratec.torralin.home.ask2

import com.draratec.torralin.common.base.BaseActivity

public class LaunchSessionAction(private val receiver: ChatSessionViewModel) : Function0<Unit> {
    override fun invoke() {
        val viewModel = receiver
        // The cast throws if the returned object is not a BaseActivity.
        val activity = Y3.a_2.a() as BaseActivity
        viewModel.launch(block = ChatSessionActivityTask(activity, viewModel, null))
    }
}
