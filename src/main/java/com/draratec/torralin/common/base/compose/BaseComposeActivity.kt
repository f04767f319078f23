/*
 * Hosts Compose content in an activity. onCreate reads the "extra_data" intent string into
 * extraData, createContentView makes a ComposeView, and initView sets its content to
 * renderContent, disposing the composition when the activity is destroyed. initView must run after
 * createContentView, because composeView is lateinit and throws if read first.
 */
package com.draratec.torralin.common.base.compose

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.draratec.torralin.common.base.BaseActivity
import serialization.ExtraData
import serialization.json
import kotlinx.serialization.serializer

abstract class BaseComposeActivity<T> : BaseActivity() {

    protected lateinit var composeView: ComposeView

    protected var extraData: T? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extraData = deserialize(intent.getStringExtra("extra_data"))
        enableEdgeToEdge()
    }

    @Suppress("UNCHECKED_CAST")
    open fun deserialize(data: String?): T? {
        if (data.isNullOrEmpty()) return null
        return try {
            json.decodeFromString(serializer<ExtraData>(), data) as T
        } catch (e: Exception) {
            null
        }
    }

    override fun initData() {

    }

    final override fun createContentView(): View {
        composeView = ComposeView(this)
        return composeView
    }

    override fun initView() {
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this)
        )
        composeView.setContent { renderContent() }
    }

    @Composable
    abstract fun renderContent()
}
