package featureflag

import com.draratec.torralin.common.utils.DeveloperConfig
import com.sdk.growthbook.GBSDKBuilder
import com.sdk.growthbook.GrowthBookSDK
import com.sdk.growthbook.model.GBFeatureResult
import com.sdk.growthbook.network.GBNetworkDispatcherOkHttp
import kotlinx.coroutines.CompletableDeferred

/** The app's GrowthBook client: the SDK, with the features it fetched from the GrowthBook API, evaluates each flag. */
class FeatureClient(val sdk: GrowthBookSDK) {
    fun evaluate(key: String): GBFeatureResult = sdk.feature(key)
}

private var client: FeatureClient? = null

/** The one client, built on first use; returns once its first fetch of the features has answered (or failed). */
suspend fun featureClient(): FeatureClient {
    client?.let { return it }
    val fetched = CompletableDeferred<Unit>()
    val sdk = GBSDKBuilder(
        apiKey = "android",
        // The GrowthBook API: at the app's API address (the base-URL setting)
        apiHost = DeveloperConfig.releaseBaseUrl,
        networkDispatcher = GBNetworkDispatcherOkHttp(),
        attributes = emptyMap(),
        trackingCallback = { _, _ -> },
        cachingEnabled = false,
    ).setRefreshHandler { _, _ -> fetched.complete(Unit) }.initialize()
    fetched.await()
    return FeatureClient(sdk).also { client = it }
}
