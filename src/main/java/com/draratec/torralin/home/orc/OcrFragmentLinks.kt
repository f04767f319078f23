package com.draratec.torralin.home.orc

import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.CameraControl
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.views.usage.UsageBannerView
import com.draratec.torralin.common.views.mask.CropMaskView
import com.draratec.torralin.common.views.title.MainTitleBar
import com.draratec.torralin.home.orc.view.OcrTabView

// The call forms the scan screen uses on its views and settings.

fun OcrTabView.setCameraControl(control: CameraControl?) {
    cameraControl = control
}

fun OcrTabView.setOnTabItemTypeSelected(listener: (Int) -> Unit) {
    onTabItemTypeSelected = listener
}

fun OcrTabView.setCapture(listener: () -> Unit) {
    capture = listener
}

fun OcrTabView.getBtnImage(): AppCompatImageView = btnImage

/** The gallery button is dimmed and takes no taps while picking is off. */
fun OcrTabView.setGalleryEnabled(enabled: Boolean?) {
    btnImage.isEnabled = enabled != false
    btnImage.alpha = if (enabled != false) 1f else 0.5f
}

/** Fetches the quota again; the banner follows the new quota. */
fun UsageBannerView.refreshQuota() = AuthManager.refresh()

fun AppSettings.setLastStageFeature(feature: Int) {
    lastStageFeature = feature
}

fun OcrFragment.showToast(message: String?) = showToast(message, 0)

fun OcrFragment.dismissLoading() = hideLoading()

fun MainTitleBar.setTitle(text: CharSequence) {
    title = text
}

fun CropMaskView.setCenterTopText(text: String) {
    centerTopText = text
}

val OcrFragment.scanMode: Int get() = getScanMode()
