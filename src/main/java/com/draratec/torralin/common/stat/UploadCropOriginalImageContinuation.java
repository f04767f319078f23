/*
 * Holds the suspended state of OcrImageUploader.uploadCropOriginalImage between suspension points.
 * label records where to resume, L$0 keeps a saved object variable, and result receives the value
 * delivered on resume.
 */
package com.draratec.torralin.common.stat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.stat.OcrCropStat", f = "OcrCropStat.kt", l = {61, 74}, m = "uploadCropOriginalImage")
public final class UploadCropOriginalImageContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final OcrImageUploader this$0;

    public UploadCropOriginalImageContinuation(OcrImageUploader ocrImageUploader, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = ocrImageUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the static suspend function with this object as its continuation, so it reads
        // label and result and carries on where it stopped.
        return OcrImageUploader.uploadCropOriginalImage(this.this$0, null, this);
    }
}
