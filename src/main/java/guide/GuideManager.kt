package guide

import kv.KvStore

/** One-time guides of the app's pages: a page's guide is shown the first time only. */
object GuideManager {
    fun showGuide(page: String, show: () -> Unit) {
        val store = KvStore.of("guides")
        if (store.getBoolean(page, false)) return
        store.put(page, true)
        show()
    }
}
