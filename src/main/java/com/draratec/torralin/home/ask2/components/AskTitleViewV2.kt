/*
 * Draws the chat page's title bar with Compose inside a view. The callbacks, featureConfig and
 * headerState are Compose state, so view code can assign them at any time and the header
 * recomposes with the new values. renderContent takes ChatViewModel from Koin, collects its
 * loginState with lifecycle awareness and passes everything to RefreshContinuation.
 */
package com.draratec.torralin.home.ask2.components

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.draratec.torralin.common.base.compose.BaseComposeView
import com.draratec.torralin.home.ask2.ChatViewModel
import com.draratec.torralin.home.ask2.HeaderState
import config.FeatureConfig
import modifier.fullWidth
import org.koin.androidx.compose.koinViewModel

class AskTitleViewV2(
    context: Context,
    attrs: AttributeSet?,
) : BaseComposeView(context, attrs, 0) {

    /**
     * The lambdas are held in state, so a handler that is replaced after the first composition
     * still reaches the click targets.
     */
    var menu: () -> Unit by mutableStateOf({})
    var call: () -> Unit by mutableStateOf({})
    var history: () -> Unit by mutableStateOf({})
    var create: () -> Unit by mutableStateOf({})


    var featureConfig: FeatureConfig? by mutableStateOf(null)

    var headerState: HeaderState by mutableStateOf(HeaderState())

    @Composable
    override fun renderContent() {
        val viewModel = koinViewModel<com.draratec.torralin.home.ask2.ChatViewModel>()
        val loginState = viewModel.loginState.collectAsStateWithLifecycle()
        // onMenuClick reads menu only when clicked, while call, history and create are passed as
        // they are at composition and refreshed by recomposition. call is wired to onSaveClick,
        // and onExpire does nothing.
        RefreshContinuation(
            headerState = headerState,
            featureConfig = featureConfig,
            isLoginState = loginState.value,
            modifier = Modifier
                .fullWidth()
                .height(44.dp)
                .padding(bottom = 6.dp),
            onMenuClick = {
                menu()
            },
            onSaveClick = call,
            onHistoryClick = history,
            onCreateClick = create,
            onExpire = {
            }
        )
    }
}
