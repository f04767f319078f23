/*
 * Starts the camera at once when a provider is cached; otherwise it waits for the provider future
 * on the main executor, caches the result, then starts.
 */
package com.draratec.torralin.home.orc

import androidx.core.content.ContextCompat

fun OcrFragment.initCamera() {
    val future = this.cameraProviderFuture
    if (cameraProvider != null) {
        startCamera()
    } else {
        val executor = ContextCompat.getMainExecutor(requireContext())
        future.addListener(
            {
                cameraProvider = future.get()
                startCamera()
            },
            executor,
        )
    }
}
