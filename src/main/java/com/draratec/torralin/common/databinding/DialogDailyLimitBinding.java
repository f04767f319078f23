/*
 * View binding for the dialog_daily_limit layout, exposing a confirm control plus content and
 * title texts, all WeightTextView children of a ConstraintLayout root. The inflate overloads
 * inflate the layout and pass it to bind. bind resolves the three IDs in order and throws
 * NullPointerException naming the first one that is missing.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.R;
import com.draratec.torralin.common.views.textView.WeightTextView;

public final class DialogDailyLimitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WeightTextView btnConfirm;

    @NonNull
    public final WeightTextView tvContent;

    @NonNull
    public final WeightTextView tvTitle;

    private DialogDailyLimitBinding(@NonNull ConstraintLayout rootView,
            @NonNull WeightTextView btnConfirm, @NonNull WeightTextView tvContent,
            @NonNull WeightTextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDailyLimitBinding bind(@NonNull View rootView) {
        // The lookup order is btn_confirm, tv_content, tv_title. If tv_content is absent, id still
        // holds tv_content when the checks fall through, so that name reaches the message and
        // tv_title is never looked up.
        int id = R.id.btn_confirm;
        WeightTextView btnConfirm = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
        if (btnConfirm != null) {
            id = R.id.tv_content;
            WeightTextView tvContent = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent != null) {
                id = R.id.tv_title;
                WeightTextView tvTitle = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    // This cast requires the root to be a ConstraintLayout; any other root fails
                    // with ClassCastException.
                    return new DialogDailyLimitBinding((ConstraintLayout) rootView, btnConfirm,
                            tvContent, tvTitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogDailyLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDailyLimitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view itself; the addView below does that. With
        // attachToParent true and a null parent, addView throws. The one-argument overload avoids
        // this by passing null with false.
        View root = inflater.inflate(R.layout.dialog_daily_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
