/*
 * Hosts Compose content in a fragment. createContentView builds a ComposeView whose composition is
 * disposed when its view tree lifecycle is destroyed, and initView then sets renderContent as the
 * content. composeView is lateinit, so initView must follow createContentView.
 */
package com.draratec.torralin.common.base.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.draratec.torralin.common.base.BaseLazyFragment

abstract class BaseComposeFragment<T>: BaseLazyFragment() {

    final override fun initView() {
        composeView.setContent { renderContent()}
    }

    override fun initData() {

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("extra_data")
    }

    private lateinit var composeView: ComposeView

    final override fun createContentView(
        inflater: LayoutInflater,
        parent: FrameLayout
    ): View? {
        composeView = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // Starts with empty content; initView replaces it with renderContent.
            setContent {
            }
        }
        return composeView
    }

    @Composable
    abstract fun renderContent()



}
