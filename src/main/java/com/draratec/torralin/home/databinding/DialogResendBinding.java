/*
 * Collects the three TextViews of the dialog_resend layout, cancel_tv, resend_tips_tv and
 * resend_tv, under their ConstraintLayout root. Callers either inflate the layout through one of
 * the inflate overloads, which ends in bind, or call bind on an existing tree. bind checks each ID
 * in turn and throws with the resource name of the first one that is absent. The fields are final,
 * so a binding always points at the same views it was built with.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

public final class DialogResendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView cancelTv;
    @NonNull
    public final TextView resendTipsTv;
    @NonNull
    public final TextView resendTv;
    /**
     * Called only from bind, once all three TextViews have been found non-null.
     */
    private DialogResendBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv, @NonNull TextView resendTipsTv, @NonNull TextView resendTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.resendTipsTv = resendTipsTv;
        this.resendTv = resendTv;
    }
    @NonNull
    public static DialogResendBinding bind(@NonNull View view) {
        // If cancel_tv and resend_tips_tv are found but resend_tv is not, id ends as
        // R.id.resend_tv and the thrown message names that entry. The remaining lookups are
        // skipped as soon as one fails.
        int id = R.id.cancel_tv;
        TextView cancelTv = (TextView) ViewBindings.findChildViewById(view, id);
        if (cancelTv != null) {
            id = R.id.resend_tips_tv;
            TextView resendTipsTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (resendTipsTv != null) {
                id = R.id.resend_tv;
                TextView resendTv = (TextView) ViewBindings.findChildViewById(view, id);
                if (resendTv != null) {
                    // The cast requires the root of the view passed in to be a ConstraintLayout;
                    // otherwise a ClassCastException is thrown even though all three children were
                    // found.
                    return new DialogResendBinding((ConstraintLayout) view, cancelTv, resendTipsTv, resendTv);
                }
            }
        }
        // Reached whenever any null check fails; getResourceName turns the numeric id into a
        // readable package:id/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    @NonNull
    public static DialogResendBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }
    @NonNull
    public static DialogResendBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is handled by hand instead of by inflate, because inflate with attaching
        // on would return viewGroup, and bind would then look for the children under the parent.
        View root = layoutInflater.inflate(R.layout.dialog_resend, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
