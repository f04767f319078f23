/*
 * Runs the detection model on an image named by a content Uri and turns its output into detection
 * results with box coordinates. detectClassify decodes the image, halving it when compress is set.
 * It normalizes the pixels into a channel-first float tensor and calls forward. It then reads
 * boxes, scores and labels from a dictionary in the model output and scales the boxes back up. All
 * of this runs on the IO dispatcher.
 */
package com.draratec.torralin.ai

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.pytorch.IValue
import org.pytorch.Module
import org.pytorch.Tensor
import org.pytorch.torchvision.TensorImageUtils

suspend fun Module.detectClassify(imageUri: Uri, compress: Boolean): DetectResultWrap {
    val thisDetectClassify = this
    return withContext(Dispatchers.IO) {
        // With inSampleSize 2, a 4000x3000 image decodes at 2000x1500. Multiplying the boxes and
        // the reported size by scale maps them back, giving 4000x3000.
        val scale = if (compress) 2 else 1
        val startTimeMillis = SystemClock.elapsedRealtime()
        val contentResolver = Utils.getApp().contentResolver
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.RGB_565
        options.inMutable = true
        options.inSampleSize = scale
        // Throws IllegalArgumentException when the stream cannot be opened or the decode returns
        // null.
        val imageBitmap = requireNotNull(
            contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it, null, options) }
        )
        val bmWidth = imageBitmap.width.toLong()
        val bmHeight = imageBitmap.height.toLong()
        // Holds three floats per pixel, one plane for each colour channel; at 2000x1500 that is
        // 9,000,000 floats.
        val floatBuffer = Tensor.allocateFloatBuffer(3 * bmWidth.toInt() * bmHeight.toInt())
        TensorImageUtils.bitmapToFloatBuffer(
            imageBitmap,
            0, 0, bmWidth.toInt(), bmHeight.toInt(),
            ImageNormalization.MEAN_RGB,
            ImageNormalization.STD_RGB,
            floatBuffer,
            0
        )
        // The shape is listed as [3, height, width] to match the channel-first layout written into
        // the buffer. The model receives a list that holds this one tensor.
        val imageTensor = Tensor.fromBlob(floatBuffer, longArrayOf(3, bmHeight, bmWidth))
        val inputs = arrayOf<IValue>(IValue.listFrom(imageTensor))
        val inferResult = thisDetectClassify.forward(*inputs).toTuple()
        // Takes element 1 of the output tuple, then the first entry of that list, as a
        // string-keyed dictionary.
        val resultDict = inferResult[1].toList()[0].toDictStringKey()

        // When no boxes key is present, the result is empty and the image size is 0x0.
        if (!resultDict.containsKey("boxes")) {
            return@withContext DetectResultWrap()
        }
        val boxesTensor = resultDict["boxes"]!!.toTensor()
        val scoresTensor = resultDict["scores"]!!.toTensor()
        val labelsTensor = resultDict["labels"]!!.toTensor()
        val boxesData = boxesTensor.dataAsFloatArray
        val scoresData = scoresTensor.dataAsFloatArray
        val labelsData = labelsTensor.dataAsLongArray
        val results: ArrayList<DetectResult> = ArrayList<DetectResult>()
        // Boxes are flat, with four floats per detection stored as x1, y1, x2, y2. Detection i
        // therefore starts at index i*4.
        val n = scoresData.size
        for (i in 0 until n) {
            // Labels are shifted down by one, so label 1 becomes class index 0.
            val classIndex = labelsData[i] - 1
            val score = scoresData[i]
            // Detections scoring below 0.01 are dropped before any box is built.
            if (score < 0.01) {
                continue
            }
            val x1 = boxesData[i * 4 + 0] * scale
            val y1 = boxesData[i * 4 + 1] * scale
            val x2 = boxesData[i * 4 + 2] * scale
            val y2 = boxesData[i * 4 + 3] * scale
            results.add(DetectResult(classIndex.toInt(), score, AiRect(x1, y1, x2, y2, true)))
        }
        // Any failure to recycle the bitmap is ignored.
        kotlin.runCatching {
            imageBitmap.recycle()
        }
        val recognitionSummary = RecognitionSummary(startTimeMillis, results)
        if (AppUtils.isAppDebug()) {
            Log.e("AISdk", recognitionSummary())
        }
        DetectResultWrap(
            results,
            imageWidth = bmWidth.toInt() * scale,
            imageHeight = bmHeight.toInt() * scale,
        )
    }
}

/** Detection on a picture at half size, as the scan screen runs it. */
suspend fun Module.detectClassifyCoroutine(imageUri: Uri): DetectResultWrap = detectClassify(imageUri, true)
