/*
 * Modal dialog that asks for a school name. The field is prefilled from the given School, or left
 * empty when it is null. The dialog cannot be cancelled by the back key or an outside tap. Tapping
 * the field calls onSchoolClick and closes the dialog. Submit hands the dialog itself and the
 * school to onSubmit without closing. Close shows a skip toast and dismisses. onStart sizes the
 * window to a centred, screen-relative width on a transparent background.
 */
package com.draratec.torralin.common.views.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import callbacks.NoArgAction
import com.draratec.torralin.common.databinding.DialogInputSchoolBinding
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.network.model.School
import callbacks.SchoolSubmitAction as DualActionCallback
import android.app.Activity
import com.draratec.torralin.strings.R
import density.DensityUtils
import app.touch.DebouncedClickListener
import util.AppProvider
import com.blankj.utilcode.util.ScreenUtils

public class SchoolInputDialog(activity: Activity, school: School?, onSchoolClick: NoArgAction, onSubmit: DualActionCallback) : Dialog(activity) {
    public final val school: School?
    public final val onSchoolClick: NoArgAction
    /**
     * Receives the dialog and the school. Since submit does not dismiss, this callback decides
     * whether and when the dialog closes.
     */
    public final val onSubmit: DualActionCallback

    init {
        this.school = school;
        this.onSchoolClick = onSchoolClick;
        this.onSubmit = onSubmit;
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        val binding: DialogInputSchoolBinding = DialogInputSchoolBinding.inflate(this.getLayoutInflater());
        this.setContentView(binding.getRoot());
        this.setCancelable(false);
        // With both set, the dialog can only end through the field tap, the close button, or a
        // dismiss done by onSubmit.
        this.setCanceledOnTouchOutside(false);
        // A null school gives an empty field.
        binding.etInput.setText(if (this.school != null) this.school.schoolName else null);
        binding.etInput.setOnClickListener(object : DebouncedClickListener(200L) {
            public override fun onDebouncedClick(v: View) {
                // The callback runs before dismiss(), so it is invoked while this dialog is still
                // showing.
                this@SchoolInputDialog.onSchoolClick.invoke();
                this@SchoolInputDialog.dismiss();
            }
        });
        binding.btnSubmit.setOnClickListener(object : DebouncedClickListener(200L) {
            public override fun onDebouncedClick(v: View) {
                // The school passed is always the one given at construction. This listener never
                // reads the field text.
                this@SchoolInputDialog.onSubmit.invoke(this@SchoolInputDialog, this@SchoolInputDialog.school);
            }
        });
        binding.btnClose.setOnClickListener(object : DebouncedClickListener(200L) {
            public override fun onDebouncedClick(v: View) {
                // Skipping never calls onSubmit. The user sees only the toast before the dialog
                // closes.
                ToastUtils.showToast(this@SchoolInputDialog.getContext().getString(R.string.school_name_input_skip));
                this@SchoolInputDialog.dismiss();
            }
        });
    }

    public override fun onStart() {
        super.onStart();
        val window: Window? = this.getWindow();
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setStatusBarColor(0);
            val attributes: WindowManager.LayoutParams = window.getAttributes();
            // Width is the screen width minus DensityUtils.dp's value for 76. For example, on a
            // 1080-pixel screen where that value is 228, the width is 852. Gravity 17 (CENTER)
            // then leaves equal gaps on both sides.
            attributes.width = ScreenUtils.getScreenWidth() - DensityUtils.dp(AppProvider.getApp(), 76);
            window.setAttributes(attributes);
            window.setDimAmount(0.5F);
            window.setGravity(17);
            // Colour 0 is fully transparent, so only the inflated layout's own background is
            // visible. The 0.5 dim still darkens the screen behind.
            window.setBackgroundDrawable(ColorDrawable(0));
        }

    }
}
