// Stand-in for Mintegral's splash ad handler (not served): keeps the listeners the app hands it; no splash ad is loaded.
package com.mbridge.msdk.out

class MBSplashHandler(val placementId: String, val unitId: String) {
    var loadListener: MBSplashLoadListener? = null
        private set
    var showListener: MBSplashShowListener? = null
        private set

    fun setSplashLoadListener(listener: MBSplashLoadListener) {
        loadListener = listener
    }

    fun setSplashShowListener(listener: MBSplashShowListener) {
        showListener = listener
    }
}

interface MBSplashLoadListener {
    fun onLoadFailed(message: String, reqType: Int)
}

interface MBSplashShowListener {
    fun onShowFailed(message: String)
}
