/*
 * Forwards each non-null scan result posted to an observed value to the scanning activity, which
 * decides whether to act on it; null values are ignored.
 */
package scan;

import androidx.lifecycle.Observer;

import barcode.ScanResult;

public final class CameraResultObserver implements Observer<Object> {

    public final QrScanActivity scanner;

    public CameraResultObserver(QrScanActivity scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void onChanged(Object o) {
        ScanResult result = (ScanResult) o;
        if (result != null) {
            scanner.handleAnalyzeResult(result);
        }
    }
}
