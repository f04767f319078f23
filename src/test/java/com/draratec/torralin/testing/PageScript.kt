package com.draratec.torralin.testing

import com.caldazo.base.H5View
import org.mozilla.javascript.BaseFunction
import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.Undefined
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app's own local H5 page (assets/chat/index.html, the #/chat view) in Rhino over a small DOM, where
 * Robolectric runs no script: the scripts the view sends are evaluated by the page ([page] answers with their result),
 * and what the page posts reaches the view's "chatView" bridge. [click] taps what the page shows.
 */
class PageScript(view: H5View) {
    private val scope: Scriptable = js { it.initStandardObjects() }
    val page = FakePage(view) { script -> js { cx -> cx.evaluateString(scope, script, "app", 1, null).let { if (it is Undefined) "null" else Context.toString(it) } } }

    init {
        scope.put("__post", scope, object : BaseFunction() {
            override fun call(cx: Context, scope: Scriptable, thisObj: Scriptable?, args: Array<Any?>): Any {
                val bridge = shadowOf(view.webView!!).getJavascriptInterface("chatView")!!
                bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, Context.toString(args[0]))
                return Undefined.instance
            }
        })
        val html = RuntimeEnvironment.getApplication().assets.open("chat/index.html").reader().readText()
        js { it.evaluateString(scope, DOM + html.substringAfter("<script>").substringBefore("</script>"), "index.html", 1, null) }
    }

    /** What the page's canvas draws (a data URL), as the WebView would render it. */
    fun canvasImage(dataUrl: String) {
        scope.put("__image", scope, dataUrl)
    }

    /** Taps the last shown element with an action whose text, or a child's, is [text]. */
    fun click(text: String) {
        js { it.evaluateString(scope, "__click(${org.json.JSONObject.quote(text)})", "test", 1, null) }
        page.answer()
    }

    private fun <T> js(block: (Context) -> T): T {
        val cx = Context.enter()
        try {
            cx.optimizationLevel = -1
            cx.languageVersion = Context.VERSION_ES6
            return block(cx)
        } finally {
            Context.exit()
        }
    }

    private companion object {
        /** Just the DOM the page uses: elements with children, text, handlers; a canvas giving [canvasImage]; the app's root; location; atob. */
        const val DOM = """
var window = this;
function Node(tag) { this.tagName = tag; this.children = []; this.style = {}; this.textContent = ''; this.className = ''; }
Node.prototype.appendChild = function (c) { this.children.push(c); c.parentNode = this; return c; };
Node.prototype.addEventListener = function () {};
Node.prototype.getContext = function () { return { fillRect: function () {}, fillText: function () {} }; };
Node.prototype.toDataURL = function () { return __image; };
var __image = '';
Node.prototype.remove = function () { var p = this.parentNode; if (p) p.children.splice(p.children.indexOf(this), 1); };
Object.defineProperty(Node.prototype, 'innerHTML', { set: function () { this.children = []; }, get: function () { return ''; } });
var __app = new Node('div');
var document = { body: new Node('body'), getElementById: function () { return __app; }, createElement: function (t) { return new Node(t); } };
var location = { hash: '#/chat' };
window.addEventListener = function () {}; window.scrollTo = function () {};
function setTimeout() { return 0; } function clearTimeout() {}
window.chatView = { postMessage: function (s) { __post(s); } };
function atob(s) {
  var k = 'ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/', out = '', bits = 0, n = 0;
  s = String(s).replace(/=+$/, '');
  for (var i = 0; i < s.length; i++) {
    var v = k.indexOf(s.charAt(i)); if (v < 0) throw new Error('not base64');
    bits = (bits << 6) | v; n += 6;
    if (n >= 8) { n -= 8; out += String.fromCharCode((bits >> n) & 255); }
  }
  return out;
}
function __click(text) {
  var found = [];
  (function walk(n) {
    if (n.onclick && (n.textContent === text || n.children.some(function (c) { return c.textContent === text; }))) found.push(n);
    n.children.forEach(walk);
  })(__app);
  found[found.length - 1].onclick({ stopPropagation: function () {} });
}
"""
    }
}
