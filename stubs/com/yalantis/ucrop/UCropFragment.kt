// Stand-in for the uCrop fork's crop fragment (not in served uCrop 2.2.0): shows the picture, keeps a crop rectangle (the init bound or the whole picture) and crops and saves the bitmap to it.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.callback.ManualAdjustCompleteListener

class UCropFragment : Fragment() {
    private var manualAdjustListener: ManualAdjustCompleteListener? = null

    /** The rectangle that will be cropped, in the source picture's pixels (null: the whole picture). */
    private var cropRect: RectF? = null

    class UCropResult(@JvmField val mResultCode: Int, @JvmField val mResultData: Intent)

    /** Kept for a rectangle moved by hand; this stand-in has no crop gestures, so the rectangle stays the init bound. */
    fun setOnManualAdjustCompleteListener(listener: ManualAdjustCompleteListener?) {
        manualAdjustListener = listener
    }

    private val args get() = requireArguments()
    private val inputUri get() = args.getParcelable<Uri>(UCrop.EXTRA_INPUT_URI)!!
    private val callback get() = (parentFragment as? UCropFragmentCallback) ?: (activity as? UCropFragmentCallback)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cropRect = args.getParcelable<RectF>(UCrop.EXTRA_INIT_BOUND)?.let { RectF(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(requireContext())
        root.setBackgroundColor(args.getInt(UCrop.EXTRA_ROOT_BACKGROUND, 0xFF000000.toInt()))
        val image = ImageView(requireContext()).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        runCatching { image.setImageBitmap(decode()) }
        root.addView(image, FrameLayout.LayoutParams(-1, -1))
        centerText = TextView(requireContext()).apply { text = args.getString(UCrop.EXTRA_CENTER_TEXT); setTextColor(0xFFFFFFFF.toInt()) }
        root.addView(centerText, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        return root
    }

    private var centerText: TextView? = null

    /** The crop frame's overlay, null until the view is made (this stand-in's overlay is its hint). */
    val overlayView: View? get() = centerText

    /** The crop frame (the crop rectangle, or the whole view when there is none). */
    val cropRectF: RectF get() = cropRect ?: RectF(0f, 0f, (view?.width ?: 0).toFloat(), (view?.height ?: 0).toFloat())

    /** The hint over the crop frame. */
    fun setCropFrameCenterTopText(text: String?) {
        centerText?.text = text
    }

    /** Lets the frame take touches again after recognition (this stand-in has no crop gestures to block). */
    fun removeBlocking() {
        view?.isEnabled = true
    }

    private fun decode(): Bitmap = requireContext().contentResolver.openInputStream(inputUri).use {
        BitmapFactory.decodeStream(it) ?: throw IllegalArgumentException("Can't read the picture $inputUri")
    }

    /** The picture's part inside the crop frame, in the picture's pixels (the whole picture when the frame misses it). */
    private fun cropBounds(source: Bitmap) = Rect().also { r ->
        (cropRect ?: RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())).round(r)
        if (!r.intersect(0, 0, source.width, source.height)) r.set(0, 0, source.width, source.height)
    }

    /** The picture cut to the crop frame. */
    fun cropArea(): Bitmap = decode().let { source -> cropBounds(source).let { Bitmap.createBitmap(source, it.left, it.top, it.width(), it.height()) } }

    /** Crops the picture to [cropRect], writes it to the output uri and hands the result to the host. */
    fun cropAndSaveImage() {
        val host = callback
        host?.loadingProgress(true)
        val data = Intent().putExtra(UCrop.EXTRA_INPUT_URI, inputUri)
        val result = try {
            val source = decode()
            val r = cropBounds(source)
            val cropped = Bitmap.createBitmap(source, r.left, r.top, r.width(), r.height())
            val output = args.getParcelable<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
            val format = Bitmap.CompressFormat.valueOf(args.getString(UCrop.EXTRA_COMPRESSION_FORMAT_NAME) ?: "JPEG")
            (if (output.scheme == "file") java.io.File(output.path!!).outputStream() else requireContext().contentResolver.openOutputStream(output)).use {
                cropped.compress(format, args.getInt(UCrop.EXTRA_COMPRESSION_QUALITY, 90), it!!)
            }
            data.putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, r.width()).putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, r.height())
                .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, r.left).putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, r.top)
            UCropResult(Activity.RESULT_OK, data)
        } catch (e: Exception) {
            UCropResult(RESULT_ERROR, data.putExtra(UCrop.EXTRA_ERROR, e))
        }
        host?.loadingProgress(false)
        host?.onCropFinish(result)
    }

    companion object {
        const val RESULT_ERROR = 96

        @JvmStatic
        fun newInstance(bundle: Bundle) = UCropFragment().apply { arguments = bundle }
    }
}
