/*
 * View binding for layout_common_tab_layout, exposing the Material TabLayout with ID
 * common_tab_layout inside a ConstraintLayout root. bind resolves that one ID and throws
 * NullPointerException with its resource name if it is absent. The inflate overloads inflate the
 * layout unattached, add it to the parent when asked, and then bind it.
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
import com.google.android.material.tabs.TabLayout;

public final class LayoutCommonTabLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout commonTabLayout;

    private LayoutCommonTabLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout commonTabLayout) {
        this.rootView = rootView;
        this.commonTabLayout = commonTabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommonTabLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.common_tab_layout;
        // The cast requires the view under common_tab_layout to be a TabLayout or a subclass. The
        // root cast below likewise requires a ConstraintLayout.
        TabLayout commonTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
        if (commonTabLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LayoutCommonTabLayoutBinding((ConstraintLayout) rootView, commonTabLayout);
    }

    @NonNull
    public static LayoutCommonTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The one-argument inflate passes a null parent with false, so the root gets no layout
        // parameters from a parent. Attaching happens only through the addView below.
        View root = inflater.inflate(R.layout.layout_common_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
