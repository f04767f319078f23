/*
 * View binding for the dialog_input_school layout, rooted in a LinearLayoutCompat that holds a
 * close text, a MaterialButton submit and an et_input field typed as AppCompatTextView. bind
 * checks btn_close, btn_submit and et_input in that order and throws NullPointerException naming
 * the first absent ID. The inflate overloads inflate without attaching, add the root to the parent
 * if asked, then call bind.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.draratec.torralin.common.R;
import com.google.android.material.button.MaterialButton;

public final class DialogInputSchoolBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView btnClose;

    @NonNull
    public final MaterialButton btnSubmit;

    /**
     * Typed as AppCompatTextView, so the cast in bind accepts that class or any subclass under
     * et_input.
     */
    @NonNull
    public final AppCompatTextView etInput;

    private DialogInputSchoolBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView btnClose, @NonNull MaterialButton btnSubmit,
            @NonNull AppCompatTextView etInput) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSubmit = btnSubmit;
        this.etInput = etInput;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputSchoolBinding bind(@NonNull View rootView) {
        int id = R.id.btn_close;
        AppCompatTextView btnClose = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (btnClose != null) {
            id = R.id.btn_submit;
            MaterialButton btnSubmit = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit != null) {
                id = R.id.et_input;
                AppCompatTextView etInput = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (etInput != null) {
                    // The root must be a LinearLayoutCompat, unlike the ConstraintLayout roots of
                    // the other dialog bindings; any other root fails this cast.
                    return new DialogInputSchoolBinding((LinearLayoutCompat) rootView, btnClose,
                            btnSubmit, etInput);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogInputSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputSchoolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout parameters. The view is added to it below, so the
        // binding's root is always the inflated view, never the parent.
        View root = inflater.inflate(R.layout.dialog_input_school, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
