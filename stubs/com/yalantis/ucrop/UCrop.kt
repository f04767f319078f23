// Stand-in for the uCrop fork the app was built with (served uCrop 2.2.0 lacks its fragment, init bound and offset extras): builder, options and result extras.
package com.yalantis.ucrop

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle

/**
 * Offers only the fragment route: unlike published uCrop, there is no start() or getIntent() to
 * launch UCropActivity.
 */
class UCrop private constructor(source: Uri, destination: Uri) {
    private val bundle = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    fun withOptions(options: Options): UCrop = apply { bundle.putAll(options.optionBundle) }

    /** The crop screen as a fragment; the host (parent fragment or activity) gets its result as [UCropFragmentCallback]. */
    val fragment: UCropFragment get() = UCropFragment.newInstance(Bundle(bundle))

    class Options {
        val optionBundle = Bundle()
        fun setCompressionFormat(format: Bitmap.CompressFormat) = optionBundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name)
        fun setCompressionQuality(quality: Int) = optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality)
        fun setHideBottomControls(hide: Boolean) = optionBundle.putBoolean("$PREFIX.HideBottomControls", hide)
        fun setFreeStyleCropEnabled(enabled: Boolean) = optionBundle.putBoolean("$PREFIX.FreeStyleCrop", enabled)
        fun setShowCropGrid(show: Boolean) = optionBundle.putBoolean("$PREFIX.ShowCropGrid", show)
        fun setShowCropFrame(show: Boolean) = optionBundle.putBoolean("$PREFIX.ShowCropFrame", show)
        fun setExtraCropGridOutPadding(padding: Int) = optionBundle.putInt("$PREFIX.CropGridOutPadding", padding)
        fun setMaxBitmapSize(size: Int) = optionBundle.putInt(EXTRA_MAX_BITMAP_SIZE, size)
        fun setRootViewBackgroundColor(color: Int) = optionBundle.putInt(EXTRA_ROOT_BACKGROUND, color)
        fun setCenterCropText(text: String?) = optionBundle.putString(EXTRA_CENTER_TEXT, text)
        /** The crop rectangle shown first, in the source image's pixels; null means the whole image. */
        fun setCropInitBound(bound: RectF?) = optionBundle.putParcelable(EXTRA_INIT_BOUND, bound)
        fun setAllowedGestures(tabScale: Int, tabRotate: Int, tabAspectRatio: Int) =
            optionBundle.putIntArray("$PREFIX.AllowedGestures", intArrayOf(tabScale, tabRotate, tabAspectRatio))
    }

    companion object {
        /**
         * Every key here starts with com.crop, while published uCrop prefixes its extras with
         * com.yalantis.ucrop, so their intents don't read each other's values.
         */
        private const val PREFIX = "com.crop"
        const val EXTRA_INPUT_URI = "$PREFIX.InputUri"
        const val EXTRA_OUTPUT_URI = "$PREFIX.OutputUri"
        const val EXTRA_OUTPUT_IMAGE_WIDTH = "$PREFIX.ImageWidth"
        const val EXTRA_OUTPUT_IMAGE_HEIGHT = "$PREFIX.ImageHeight"
        const val EXTRA_OUTPUT_OFFSET_X = "$PREFIX.OffsetX"
        const val EXTRA_OUTPUT_OFFSET_Y = "$PREFIX.OffsetY"
        const val EXTRA_ERROR = "$PREFIX.Error"
        const val EXTRA_COMPRESSION_FORMAT_NAME = "$PREFIX.CompressionFormatName"
        const val EXTRA_COMPRESSION_QUALITY = "$PREFIX.CompressionQuality"
        const val EXTRA_MAX_BITMAP_SIZE = "$PREFIX.MaxBitmapSize"
        const val EXTRA_ROOT_BACKGROUND = "$PREFIX.RootViewBackgroundColor"
        const val EXTRA_CENTER_TEXT = "$PREFIX.CenterCropText"
        const val EXTRA_INIT_BOUND = "$PREFIX.CropInitBound"

        @JvmStatic fun of(source: Uri, destination: Uri) = UCrop(source, destination)
        @JvmStatic fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
        @JvmStatic fun getInput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_INPUT_URI)
        @JvmStatic fun getOutputImageWidth(intent: Intent) = intent.getIntExtra(EXTRA_OUTPUT_IMAGE_WIDTH, -1)
        @JvmStatic fun getOutputImageHeight(intent: Intent) = intent.getIntExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, -1)
        @JvmStatic fun getOutputOffsetX(intent: Intent) = intent.getIntExtra(EXTRA_OUTPUT_OFFSET_X, 0)
        @JvmStatic fun getOutputOffsetY(intent: Intent) = intent.getIntExtra(EXTRA_OUTPUT_OFFSET_Y, 0)
        @JvmStatic fun getError(intent: Intent): Throwable? = intent.getSerializableExtra(EXTRA_ERROR) as? Throwable
    }
}
