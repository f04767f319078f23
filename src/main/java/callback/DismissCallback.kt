package callback

/** A one-argument callback of the merged dispatchers: takes the event, gives back a result (Unit). */
typealias DismissCallback = (Any?) -> Any?
