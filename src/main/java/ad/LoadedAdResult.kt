package ad

/**
 * The outcome of one ad load: whether a unit loaded, the loader that holds the ad (to show it), and
 * the placement it was loaded for. Callers read it as `loaded`/`success` and `loader`/`adLoader`.
 */
class LoadedAdResult(val loaded: Boolean, val loader: AdLoader2?, val adContext: AdContext) {
    val success: Boolean get() = loaded
    val adLoader: AdLoader2? get() = loader
}
