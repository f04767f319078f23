/*
 * Robolectric tests of WebViewActivity reached through the LRouter route "/quavaro/WebPage". open
 * navigates with the application context, checks that the router started WebViewActivity, and
 * builds the activity from that recorded intent with its extras. The tests then drive the shadow
 * WebView's clients and JavaScript interface by hand. A finished page runs the initial script, and
 * a received title reaches titleTv. The "android" bridge's onFormSubmitted sets
 * RewardUtil.rewardPending. A mailto link goes to the system and the page finishes.
 */
package com.draratec.torralin.web

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import com.aleyn.router.LRouter
import com.draratec.torralin.common.utils.RewardUtil
import com.draratec.torralin.testing.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The generic web page: the route loads its URL, the page's bridge reaches the native side, other links leave the app. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() { StandInBackend.start() }

    private fun open(url: String, initialJs: String? = null): WebViewActivity {
        // extra_initial_js is added only when given, so the survey and FAQ pages open without one.
        LRouter.build("/quavaro/WebPage").withString("extra_url", url).apply { initialJs?.let { withString("extra_initial_js", it) } }.navigation(app)
        // The application is not an Activity, so the start is recorded on the application's
        // shadow, where it is read here.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun termsRouteLoadsItsUrlAndRunsTheInitialScriptOnceLoaded() {
        val page = open("https://app.example/terms-of-service.html", "window.x = 1;")
        val web = shadowOf(page.binding.webView)
        assertEquals("https://app.example/terms-of-service.html", web.lastLoadedUrl)
        // Robolectric's WebView loads nothing, so the finish is reported by hand; the initial
        // script must be evaluated only at this point.
        web.webViewClient.onPageFinished(page.binding.webView, web.lastLoadedUrl)
        assertEquals("window.x = 1;", web.lastEvaluatedJavascript)
        web.webChromeClient.onReceivedTitle(page.binding.webView, "Terms")
        assertEquals("Terms", page.binding.titleTv.text.toString())
    }

    @Test
    fun submittedSurveyFormLeavesItsRewardPending() {
        // rewardPending is shared across tests, so it is reset first to make the later true come
        // from this page.
        RewardUtil.rewardPending = false
        val page = open("https://app.example/survey")
        val bridge = shadowOf(page.binding.webView).getJavascriptInterface("android")
        // There is no looper idle after this call, so the flag must be set synchronously inside
        // onFormSubmitted.
        bridge.javaClass.getMethod("onFormSubmitted").invoke(bridge)
        assertTrue(RewardUtil.rewardPending)
    }

    @Test
    fun nonHttpLinkGoesToTheSystemAndClosesThePage() {
        val page = open("https://app.example/faq.html")
        val web = shadowOf(page.binding.webView)
        // The client is called directly with no real navigation, so the request is built by hand
        // as a main-frame GET with a user gesture.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("mailto:help@app.example")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // True means the WebView does not load the link itself.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(page.binding.webView, request))
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("mailto:help@app.example", sent.dataString)
        assertTrue(page.isFinishing)
    }
}
