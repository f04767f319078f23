package compat

import android.os.Bundle
import androidx.core.os.BundleCompat
import ocr.PhotoOcrResult

/** Reads the crop screen's OCR result from its answer's extras. */
object OcrResultReader {
    @JvmStatic fun read(bundle: Bundle): PhotoOcrResult? =
        BundleCompat.getParcelable(bundle, "extra_ocr_result", PhotoOcrResult::class.java)
}
