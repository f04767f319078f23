/*
 * Robolectric tests that start the AP test, year report and personalized-learning web activities
 * by explicit intent. Each test checks the URL its WebView loads and the JavaScript it evaluates.
 * It then calls a method on the page's JavaScript interface and checks the activity or chooser
 * that follows. Every test runs after the backend is started and a test user is signed in, so URLs
 * built from the server address and the user's uid can be predicted.
 */
package com.draratec.torralin.web

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.home.hub.ap.list.ApTestActivity
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import com.draratec.torralin.web.annualreport.YearReportWebActivity
import com.draratec.torralin.web.aptest.APTestWebActivity
import com.draratec.torralin.web.personalizedlearning.PersonalizedLearningWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The hybrid pages nothing of the app opens, started by intent as the system would: each loads its page, its bridge reaches the native side. */
@RunWith(RobolectricTestRunner::class)
class HybridPagesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInBackend.server

    @Before
    fun start() {
        // Started before each test, so server.url is known when openApTest and the year-report
        // test build their URLs.
        StandInBackend.start()
        // The year-report test reads the uid from AuthManager, which relies on this sign-in having
        // taken place.
        TestUser.signIn()
    }

    /** Calls the page's `window.<name>.<method>(args)` as its script does. */
    private fun callPage(page: WebView, name: String, method: String, vararg args: String) {
        val bridge = shadowOf(page).getJavascriptInterface(name)
        // single throws if the interface class has no method of that name or has overloads of it,
        // and invoke throws unless the method takes exactly args.size String parameters.
        bridge.javaClass.methods.single { it.name == method }.invoke(bridge, *args)
        // Runs whatever the bridge posted to the main thread, so an activity it starts is recorded
        // before the caller reads nextStartedActivity.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openApTest(): APTestWebActivity {
        val intent = Intent(app, APTestWebActivity::class.java).putExtra("extra_web_router", "${server.url}/hybrid/ap-test")
        // setup() takes the activity through create, start and resume, so the WebView has been
        // told its URL by the time it is returned.
        return Robolectric.buildActivity(APTestWebActivity::class.java, intent).setup().get()
    }

    @Test
    fun apTestPageLoadsGetsTheApStatusAndOpensTheRouteItAsksFor() {
        val page = openApTest()
        val web = shadowOf(page.binding.webView)
        assertEquals("${server.url}/hybrid/ap-test", web.lastLoadedUrl)
        // The result script is sent only after an asynchronous step, so the test waits for it
        // rather than asserting straight away.
        TestUser.idleUntil { web.lastEvaluatedJavascript.orEmpty().contains("native.page.result") }
        assertTrue(web.lastEvaluatedJavascript.contains("native.page.result"))
        callPage(page.binding.webView, "apQuest", "openRoute", "/quavaro/ApTest")
        // Reads the intent Robolectric recorded for the route the page asked for; no real activity
        // is launched.
        assertEquals(ApTestActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun backTellsThePageThenClosesOnceThePageHasHandledIt() {
        val page = openApTest()
        val web = shadowOf(page.binding.webView)
        // Goes through the dispatcher so the activity's own back callback runs; the page is only
        // told, and the activity stays open.
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(web.lastEvaluatedJavascript.contains("native.page.back"))
        assertFalse(page.isFinishing)
        // The page's reply arrives through the evaluateJavascript callback; a null value is enough
        // for the activity to finish.
        web.lastEvaluatedJavascriptCallback.onReceiveValue(null)
        assertTrue(page.isFinishing)
    }

    @Test
    fun yearReportLoadsItsUrlForTheUserAndSharesWhatThePageAsks() {
        val url = "${server.url}/hybrid/year-report"
        val intent = Intent(app, YearReportWebActivity::class.java).putExtra(YearReportWebActivity.EXTRA_URL, url)
        val page = Robolectric.buildActivity(YearReportWebActivity::class.java, intent).setup().get()
        // The activity appends its query to the given URL. With a uid of 7, for example, it loads
        // <server>/hybrid/year-report?h=0&v=7&channel=3.
        assertEquals("$url?h=0&v=${AuthManager.getUserInfo().uid}&channel=3", shadowOf(page.binding.webView).lastLoadedUrl)
        callPage(page.binding.webView, "yearReview", "share", "My year")
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("My year", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun personalizedLearningLoadsItsPageAndReopensTheSessionThePageStarted() {
        fun open() = Robolectric.buildActivity(PersonalizedLearningWebActivity::class.java, Intent(app, PersonalizedLearningWebActivity::class.java)).setup().get()
        val first = open()
        val loaded = shadowOf(first.binding.webView).lastLoadedUrl
        // The activity builds this URL itself from a fixed host rather than server.url; loaded is
        // the failure message.
        assertTrue(loaded, loaded.startsWith("https://app.example/hybrid/personal-task?h="))
        callPage(first.binding.webView, "LearningTask", "startSession", "s-42")
        // The session id outlives the first activity, and a fresh one with no extras picks it up.
        // The surrounding ampersands require it to sit between other query parameters.
        assertTrue(shadowOf(open().binding.webView).lastLoadedUrl.contains("&session=s-42&"))
    }
}
