/*
 * Exposes static handlers, one per banner ad event of LevelPlayBannerAdViewListener, each taking
 * the listener and the event's ad info and doing nothing with either. @JvmStatic lets Java callers
 * use them as plain static methods on the object.
 */
package app.ads

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

/**
 * No-op handlers for [LevelPlayBannerAdViewListener] banner events.
 */
object LevelPlayBannerCallbacks {

    @JvmStatic
    fun onAdLoaded(@Suppress("UNUSED_PARAMETER") listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdDisplayed(@Suppress("UNUSED_PARAMETER") listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    /**
     * Unlike the other handlers, the display-failure handler also receives a LevelPlayAdError,
     * which it ignores like its other arguments.
     */
    @JvmStatic
    fun onAdDisplayFailed(
        @Suppress("UNUSED_PARAMETER") listener: LevelPlayBannerAdViewListener,
        adInfo: LevelPlayAdInfo,
        error: LevelPlayAdError,
    ) {
    }

    @JvmStatic
    fun onAdClicked(@Suppress("UNUSED_PARAMETER") listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdExpanded(@Suppress("UNUSED_PARAMETER") listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdCollapsed(@Suppress("UNUSED_PARAMETER") listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }
}
