/*
 * Binds the dialog_set_base_url layout: three TextViews, an EditText and an inner
 * ConstraintLayout, all found beneath the root ConstraintLayout. The inflate overloads build the
 * tree and call bind. bind looks up the five IDs one after another and throws at the first that is
 * absent. Because the constructor is private and fed only by bind, every public field of an
 * instance refers to a view that was found.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

public final class DialogSetBaseUrlBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView confirmTv;
    /**
     * A ConstraintLayout inside the layout, separate from rootView; rootView is the view passed to
     * bind, while this is a child found by the content_cl ID.
     */
    @NonNull
    public final ConstraintLayout contentCl;
    @NonNull
    public final EditText edit;
    @NonNull
    public final TextView recoveryTv;
    @NonNull
    public final TextView titleTv;
    /**
     * Argument order matters: three parameters are TextView, so swapping confirmTv, recoveryTv or
     * titleTv would compile yet bind the wrong views. bind passes them in lookup order.
     */
    private DialogSetBaseUrlBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmTv, @NonNull ConstraintLayout contentCl, @NonNull EditText edit, @NonNull TextView recoveryTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.confirmTv = confirmTv;
        this.contentCl = contentCl;
        this.edit = edit;
        this.recoveryTv = recoveryTv;
        this.titleTv = titleTv;
    }
    @NonNull
    public static DialogSetBaseUrlBinding bind(@NonNull View view) {
        // The chain checks confirm_tv, content_cl, edit, recovery_tv and title_tv in that order.
        // For example, if edit is missing, id is R.id.edit when the chain falls through, and
        // recovery_tv and title_tv are never searched.
        int id = R.id.confirm_tv;
        TextView confirmTv = (TextView) ViewBindings.findChildViewById(view, id);
        if (confirmTv != null) {
            id = R.id.content_cl;
            ConstraintLayout contentCl = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (contentCl != null) {
                id = R.id.edit;
                // The cast accepts EditText or any subclass of it. A view with this ID of an
                // unrelated class throws ClassCastException.
                EditText edit = (EditText) ViewBindings.findChildViewById(view, id);
                if (edit != null) {
                    id = R.id.recovery_tv;
                    TextView recoveryTv = (TextView) ViewBindings.findChildViewById(view, id);
                    if (recoveryTv != null) {
                        id = R.id.title_tv;
                        TextView titleTv = (TextView) ViewBindings.findChildViewById(view, id);
                        if (titleTv != null) {
                            // The cast succeeds only if the view handed to bind is a
                            // ConstraintLayout. This is separate from contentCl, which was already
                            // found as a child.
                            return new DialogSetBaseUrlBinding((ConstraintLayout) view, confirmTv, contentCl, edit, recoveryTv, titleTv);
                        }
                    }
                }
            }
        }
        // getResourceName gives the missing child as package:id/entry, which is easier to trace in
        // the XML than the raw integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    @NonNull
    public static DialogSetBaseUrlBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }
    @NonNull
    public static DialogSetBaseUrlBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // inflate is told not to attach, so it returns the layout root rather than viewGroup,
        // which keeps bind searching inside this layout.
        View root = layoutInflater.inflate(R.layout.dialog_set_base_url, viewGroup, false);
        if (attachToParent) {
            // Dereferences viewGroup, so a null parent together with attachToParent set to true
            // fails here.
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
