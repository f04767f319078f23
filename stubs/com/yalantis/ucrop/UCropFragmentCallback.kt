// Stand-in for the uCrop fork's fragment callback (not in served uCrop 2.2.0): what the crop fragment's host hears.
package com.yalantis.ucrop

interface UCropFragmentCallback {
    fun loadingProgress(show: Boolean)
    fun onCropFinish(result: UCropFragment.UCropResult)
}
