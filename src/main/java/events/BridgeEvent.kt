package events

/** Events the app sends to a web page over its bridge (`jsbridge.sendEvent`); [name] is the event the page listens for. */
sealed class BridgeEvent(val name: String) {
    sealed class Native(name: String) : BridgeEvent(name) {
        sealed class Page(name: String) : Native(name) {
            /** The user pressed back: the page saves what it must, then the screen closes. */
            object Back : Page("native.page.back")

            /** The result the screen fetched for the page. */
            object Result : Page("native.page.result")
        }
    }
}
