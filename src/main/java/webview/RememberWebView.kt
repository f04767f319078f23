package webview

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/** A web view kept across recompositions, ready before its page is shown; null where the system has no web view. */
@Composable
fun rememberWebView(): WebView? {
    val context = LocalContext.current
    return remember { runCatching { WebView(context) }.getOrNull() }
}
