/*
 * A centred loading dialog that cannot be closed by an outside tap. It draws edge to edge with a
 * transparent status bar, a light dim and a transparent window background.
 */
package com.draratec.torralin.common.views.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import androidx.core.view.WindowCompat
import com.draratec.torralin.common.R
import decor.setWindowBackground

public final class LoadingDialog : Dialog {
    public constructor(context: Context) : super(context, R.style.Theme_GptBoard_LoadingDialog)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.view_loading);
        // Only outside touches are blocked. setCancelable is left unchanged, so the back key can
        // still cancel the dialog.
        this.setCanceledOnTouchOutside(false);
    }

    public override fun onStart() {
        super.onStart();
        val window: Window? = this.getWindow();
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setStatusBarColor(0);
            // A dim of 0.1 darkens the screen behind only slightly. Gravity 17 is Gravity.CENTER.
            window.setDimAmount(0.1F);
            window.setGravity(17);
            window.setWindowBackground(0);
        }
    }
}
