/*
 * Resume state for ShareMessageDialog.saveImageToSand: label keeps where to resume, L$0 holds one
 * saved value, and result receives the value the suspension resumed with.
 */
package com.draratec.torralin.home.ask.main.dialog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.home.ask.main.dialog.ShareMessageDialog", f = "ShareMessageDialog.kt", l = {230}, m = "saveImageToSand")
public final class SaveImageToSandContinuation extends ContinuationImpl {
    Object L$0;
    Object result;
    final ShareMessageDialog this$0;
    int label;

    public SaveImageToSandContinuation(ShareMessageDialog shareMessageDialog, ContinuationImpl completion) {
        super(completion);
        this.this$0 = shareMessageDialog;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and leaves the lower bits that keep the resume point unchanged.
        this.label |= Integer.MIN_VALUE;
        return ShareMessageDialog.saveImageToSand(this.this$0, this);
    }
}
