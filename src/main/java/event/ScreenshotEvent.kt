package event

/** A screenshot taken on a screen, posted on the app's EventBus with the screen it was taken on. */
sealed interface ScreenshotEvent {
    data object CollectionList : ScreenshotEvent
    data object CollectionDetail : ScreenshotEvent
}
