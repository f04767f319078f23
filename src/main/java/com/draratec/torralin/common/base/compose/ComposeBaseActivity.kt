/*
 * Hosts an activity's Compose UI in a ComposeView that becomes its content view. createContentView
 * must run before initView, which sets the content and gives the subclass's renderContent a
 * NavController through LocalNavController.
 */
package com.draratec.torralin.common.base.compose

import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.compose.rememberNavController

import com.draratec.torralin.common.base.BaseActivity

import navigation.LocalNavController

abstract class ComposeBaseActivity : BaseActivity() {

    lateinit var composeView: ComposeView

    final override fun createContentView(): View {
        composeView = ComposeView(this)
        return composeView
    }

    final override fun initView() {
        // Disposal is tied to this activity's lifecycle being destroyed, not to the view being
        // detached.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this)
        )
        composeView.setContent {
            // Remembered, so recompositions keep reading the same controller.
            val navController = rememberNavController()
            CompositionLocalProvider(LocalNavController provides navController) {
                renderContent()
            }
        }

    }

    @Composable
    abstract fun renderContent()
}
