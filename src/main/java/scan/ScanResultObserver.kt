package scan

import androidx.lifecycle.Observer
import com.google.zxing.Result

/** Hands a code result posted on a LiveData to the scanner; null is ignored. */
class ScanResultObserver(private val scan: CameraScanController) : Observer<Result?> {
    override fun onChanged(value: Result?) {
        value?.let(scan::handleResult)
    }
}
