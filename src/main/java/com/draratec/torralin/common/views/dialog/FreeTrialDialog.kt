/*
 * Shows a bottom sheet that explains the free trial. onCreate inflates the binding and fills three
 * titles, the second and third formatted with the two constructor strings. It also hides the
 * push-tip group when requested, wires the close and terms-of-service taps, and logs a show event
 * once per creation. onStart then strips the window and Material sheet backgrounds, so only the
 * inflated layout's own background is drawn.
 */
package com.draratec.torralin.common.views.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.Window
import com.draratec.torralin.common.databinding.ViewFreeTrialDialogBinding
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.strings.R
import com.google.android.material.R.id
import com.google.android.material.bottomsheet.BottomSheetDialog
import decor.setWindowBackground
import app.touch.DebouncedClickListener

public final class FreeTrialDialog : BottomSheetDialog {
    /**
     * Formatted into upgrade_free_trial_title2. A null value is passed to getString as is.
     */
    public final val titleArg2: String?
    public final val titleArg3: String?
    public final val hidePushTip: Boolean

    public constructor(context: Context, titleArg2: String?, titleArg3: String?, hidePushTip: Boolean) : super(context) {
        this.titleArg2 = titleArg2;
        this.titleArg3 = titleArg3;
        this.hidePushTip = hidePushTip;
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        val binding: ViewFreeTrialDialogBinding = ViewFreeTrialDialogBinding.inflate(this.getLayoutInflater());
        this.setContentView(binding.getRoot());
        binding.tvTipTitle1.setText(this.getContext().getString(R.string.upgrade_free_trial_title1));
        binding.tvTipTitle2.setText(this.getContext().getString(R.string.upgrade_free_trial_title2, this.titleArg2));
        // 8 is View.GONE and 0 is View.VISIBLE, so a hidden group also gives up its layout space.
        binding.gpPushTip.setVisibility(if (this.hidePushTip) 8 else 0);
        binding.tvTipTitle3.setText(this.getContext().getString(R.string.upgrade_free_trial_title3, this.titleArg3));
        binding.ivClose.setOnClickListener(DialogClickListener(this, 0));
        binding.tvService.setOnClickListener(object : DebouncedClickListener(200L) {
            public override fun onDebouncedClick(v: View) {
                val safeContext: Context = this@FreeTrialDialog.getContext();
                AppActions.openUrl(safeContext, "https://app.example/terms-of-service.html");
                // The sheet is dismissed after the URL is handed off, so it is gone when the user
                // comes back from the opened page.
                this@FreeTrialDialog.dismiss();
            }
        });
        // Logged on every onCreate, which means once each time the dialog is built and shown for
        // the first time.
        AnalyticsReporter.logEvent("trial_timeline_show");
    }

    public override fun onStart() {
        super.onStart();
        val window: Window? = this.getWindow();
        if (window != null) {
            window.setWindowBackground(0);
        }

        // design_bottom_sheet is the Material container that wraps the content. Clearing both its
        // colour and its tint to transparent removes the default sheet surface behind the layout.
        val view: View? = this.findViewById(id.design_bottom_sheet);
        if (view != null) {
            view.setBackgroundColor(0);
            view.setBackgroundTintList(ColorStateList.valueOf(0));
        }

    }
}
