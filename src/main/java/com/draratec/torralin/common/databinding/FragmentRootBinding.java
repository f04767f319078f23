/*
 * View binding for fragment_root, whose root is itself the only bound view, so flRoot and
 * getRoot() return the same FrameLayout. Unlike the other bindings, bind does no child lookup; it
 * only rejects a null view and casts the root.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draratec.torralin.common.R;

public final class FragmentRootBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flRoot;

    private FragmentRootBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot) {
        this.rootView = rootView;
        this.flRoot = flRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRootBinding bind(@NonNull View rootView) {
        // A null view fails here with the message "rootView" rather than at the cast. A view that
        // is not a FrameLayout fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout flRoot = (FrameLayout) rootView;

        return new FragmentRootBinding((FrameLayout) rootView, flRoot);
    }

    @NonNull
    public static FragmentRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
