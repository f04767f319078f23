/*
 * Holds final references to the two TextViews and the LottieAnimationView of the
 * dialog_process_payment layout, so callers can reach them without searching by ID again. Both
 * inflate overloads build the view tree and pass its root to bind. bind can also be called
 * directly on a tree inflated elsewhere. It resolves the children in a fixed order and throws at
 * the first one it cannot find, so an instance exists only when all three are present.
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

import com.airbnb.lottie.LottieAnimationView;
import com.draratec.torralin.home.R;

public final class DialogProcessPaymentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView content;
    @NonNull
    public final LottieAnimationView lottie;
    @NonNull
    public final TextView title;
    /**
     * Private, so instances come only from bind, after every argument has passed its null check.
     */
    private DialogProcessPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content, @NonNull LottieAnimationView lottie, @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.lottie = lottie;
        this.title = title;
    }
    @NonNull
    public static DialogProcessPaymentBinding bind(@NonNull View view) {
        // id is set before each search and left as it is when a search fails, so the exception
        // names the first missing child. For example, with content found and lottie absent, id
        // stays R.id.lottie and the message ends with a name like package:id/lottie.
        int id = R.id.content;
        TextView content = (TextView) ViewBindings.findChildViewById(view, id);
        if (content != null) {
            id = R.id.lottie;
            LottieAnimationView lottie = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (lottie != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    // A root that is not a ConstraintLayout fails here with ClassCastException
                    // rather than the NullPointerException below.
                    return new DialogProcessPaymentBinding((ConstraintLayout) view, content, lottie, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    @NonNull
    public static DialogProcessPaymentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }
    @NonNull
    public static DialogProcessPaymentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed but the view is not attached yet, so inflate returns the layout
        // root rather than the parent, which is the view bind needs.
        View root = layoutInflater.inflate(R.layout.dialog_process_payment, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true.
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
