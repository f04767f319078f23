/*
 * View binding for the dialog_common layout, holding typed references to six children of a
 * ConstraintLayout root: cancel and confirm buttons, their WeightTextView labels, an editable
 * content field and a title. The inflate overloads inflate the layout, attach it if asked, then
 * call bind. bind looks up each child by ID in a fixed order and builds the binding only when
 * every one is found. Otherwise it throws NullPointerException with the resource name of the first
 * missing ID.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.R;
import com.draratec.torralin.common.views.textView.WeightTextView;

public final class DialogCommonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnCancel;

    @NonNull
    public final AppCompatTextView btnConfirm;

    @NonNull
    public final WeightTextView cancelTv;

    @NonNull
    public final WeightTextView confirmTv;

    @NonNull
    public final AppCompatEditText content;

    @NonNull
    public final WeightTextView title;

    /**
     * Private so that instances come only from bind, after it has checked that every view is
     * non-null.
     */
    private DialogCommonBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnCancel,
            @NonNull AppCompatTextView btnConfirm, @NonNull WeightTextView cancelTv,
            @NonNull WeightTextView confirmTv, @NonNull AppCompatEditText content,
            @NonNull WeightTextView title) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.cancelTv = cancelTv;
        this.confirmTv = confirmTv;
        this.content = content;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout. Any other view can pass the child lookups but then
     * fails the final cast with ClassCastException.
     */
    @NonNull
    public static DialogCommonBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a view is null the nested checks fall through
        // with id still naming that view. For example, if btn_cancel and btn_confirm are found but
        // cancel_tv is not, the message names cancel_tv.
        int id = R.id.btn_cancel;
        AppCompatTextView btnCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            id = R.id.btn_confirm;
            AppCompatTextView btnConfirm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm != null) {
                id = R.id.cancel_tv;
                WeightTextView cancelTv = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
                if (cancelTv != null) {
                    id = R.id.confirm_tv;
                    WeightTextView confirmTv = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
                    if (confirmTv != null) {
                        id = R.id.content;
                        AppCompatEditText content = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                        if (content != null) {
                            id = R.id.title;
                            WeightTextView title = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                return new DialogCommonBinding((ConstraintLayout) rootView, btnCancel,
                                        btnConfirm, cancelTv, confirmTv, content, title);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only for layout parameters, and the view is added afterwards, so the
        // returned root is always the inflated view. With attachToParent true, parent must be
        // non-null or addView fails.
        View root = inflater.inflate(R.layout.dialog_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
