// Stand-in server routes (hybrid web pages, which are the server's and can't be had): a plain page for each page the
// app's hybrid screens load, making the bridge calls their native side handles.
package server.routes

import server.BackendServer
import server.Raw
import server.RouteSet

/**
 * `/hybrid/ap-test` (APTestWebActivity), `/hybrid/year-report` (YearReportWebActivity), `/hybrid/personal-task`
 * (PersonalizedLearningWebActivity): each page shows what the app hands it and has buttons for its bridge calls.
 */
object HybridRoutes : RouteSet {
    private fun page(title: String, body: String) = Raw(
        200, "text/html; charset=utf-8",
        """<!DOCTYPE html><html><head><meta name="viewport" content="width=device-width"><title>$title</title></head>
<body><h1>$title</h1><pre id="out"></pre>$body
<script>
function show(text) { document.getElementById('out').textContent += text + '\n'; }
window.addEventListener('native.page.back', function () { show('back'); });
</script></body></html>""".toByteArray()
    )

    override fun register(server: BackendServer) = with(server) {
        get("/hybrid/ap-test") {
            page("AP test", """
<button onclick="apQuest.openRoute('/quavaro/ApTest')">Practice</button>
<button onclick="kmpJsBridge.callNative('showRewardAd', JSON.stringify({triggerSource: 'ap_test'}), '1')">Watch an ad</button>
<button onclick="apQuest.close()">Close</button>
<script>
window.addEventListener('native.page.result', function (e) { show('AP status: ' + e.detail); });
kmpJsBridge.callNative('getPlatformInfo', '', '2');
kmpJsBridge.callNative('getDeviceInfo', '', '3');
</script>""")
        }
        get("/hybrid/year-report") {
            page("Year report", """
<button onclick="yearReview.share(location.href)">Share</button>
<button onclick="yearReview.close()">Close</button>""")
        }
        get("/hybrid/personal-task") {
            page("Personalized learning", """
<button onclick="LearningTask.close()">Close</button>
<script>
if (!new URLSearchParams(location.search).get('session')) LearningTask.startSession('session-' + Date.now());
window.addEventListener('screenshot', function () { show('screenshot taken'); });
</script>""")
        }
    }
}
