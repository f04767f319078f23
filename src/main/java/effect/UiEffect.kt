package effect

/** A one-time effect a state-holder view model sends its screen (its `sharedEvents`), beside the state it holds. */
interface UiEffect
