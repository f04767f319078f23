/*
 * Shows a web survey page whose URL is chosen by the account's VIP status, with a JS bridge
 * attached to the WebView. When loading finishes, a script adds a listener once per page. That
 * listener sends submitted form data through the bridge to MessageBridge. If the activity was
 * opened from a task, MessageBridge posts SurveyChangeEvent and closes the screen. The router
 * fills the URL and task fields before the content is shown.
 */
package com.draratec.torralin.gamification.reward

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.aleyn.annotation.Autowired
import com.draratec.torralin.common.auth.AccountHolder
import com.draratec.torralin.common.base.compose.BaseComposeActivity
import com.draratec.torralin.common.base.compose.CommonTopBar
import com.draratec.torralin.common.eventbus.EventBus
import com.multiplatform.webview.web.LoadingState
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.rememberWebViewState
import jsbridge.BridgeCallback
import jsbridge.BridgeMessage
import jsbridge.BridgeMessageHandler
import jsbridge.JsBridge
import navigation.LocalNavigator

class UserSurveyActivity : BaseComposeActivity<Any>() {

    @Autowired(name = "/EXTRA_VIP_URL")
    @JvmField
    var vipUrl: String = ""

    @Autowired(name = "/EXTRA_UNVIP_URL")
    @JvmField
    var unvipUrl: String = ""

    /**
     * 0 means the activity was not opened from a task, and submissions are then ignored.
     */
    @Autowired(name = "is_from_task_id")
    @JvmField
    var fromTaskId = 0

    @Composable
    override fun renderContent() {
        val navigator = LocalNavigator.current
        val viewState = rememberWebViewState(
            url = when {
                // The VIP check happens when the web view state is created.
                AccountHolder.current().isVip -> vipUrl
                else -> unvipUrl
            }
        )
        // remember keeps one bridge across recompositions, so the handler is registered only once.
        val bridge = remember { JsBridge() }
        DisposableEffect(bridge) {
            bridge.register(MessageBridge())
            // Clears every handler when this effect leaves composition, which drops the bridge's
            // reference to this activity's inner handler.
            onDispose { bridge.messageDispatcher.handlers.clear() }
        }
        // Once the page has loaded, forward Tally form submissions to the native bridge
        LaunchedEffect(viewState.loadingState) {
            // The effect restarts on every loading state change, but the script is injected only
            // once the state is Finished.
            if (viewState.loadingState == LoadingState.Finished) {
                val webView = viewState.webView?.webView
                    ?: throw IllegalStateException("WebView is not initialized")
                // The window flag stops a second listener being added when Finished is reached
                // again for the same page.
                webView.evaluateJavascript(
                    "\n                    if (window.hasFormSubmittedListener == null) {\n                        window.addEventListener('Tally.FormSubmitted', (event) => { \n                            window.kmpJsBridge.callNative(\"onSubmit\", JSON.stringify(event.detail), null);\n                        });\n                        window.hasFormSubmittedListener = true;\n                    }\n                ",
                    null
                )
            }
        }

        Scaffold(
            topBar = {
                CommonTopBar(
                    title = "",
                    onBack = navigator::goBack
                )
            }
        ) { innerPadding ->
            WebView(
                state = viewState,
                modifier = Modifier.padding(innerPadding),
                webViewJsBridge = bridge
            )
        }
    }

    override fun initData() {
    }

    inner class MessageBridge : BridgeMessageHandler {
        /**
         * Does not check the message's method name or use the callback; any message with non-blank
         * params counts as a submission.
         */
        override fun handle(message: BridgeMessage, callback: BridgeCallback) {
            if (fromTaskId != 0 && message.params.isNotBlank()) {
                // Posted before finish() so that observers such as RewardFragment receive it.
                EventBus.post(RewardEvent.SurveyChangeEvent)
                finish()
            }
        }
    }
}
