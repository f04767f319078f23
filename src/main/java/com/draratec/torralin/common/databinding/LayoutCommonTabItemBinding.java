/*
 * View binding for layout_common_tab_item: a ConstraintLayout root holding a tab_title text and a
 * v_line view. bind resolves the two IDs in that order and throws NullPointerException with the
 * resource name of the first one not found. The inflate overloads inflate the layout, attach it to
 * the parent if asked, and then bind it.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.R;

public final class LayoutCommonTabItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tabTitle;

    /**
     * Typed as plain View, so whatever view class sits under v_line is accepted without a cast.
     */
    @NonNull
    public final View vLine;

    private LayoutCommonTabItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tabTitle, @NonNull View vLine) {
        this.rootView = rootView;
        this.tabTitle = tabTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommonTabItemBinding bind(@NonNull View rootView) {
        // If tab_title is missing, v_line is never looked up and the message names tab_title.
        int id = R.id.tab_title;
        AppCompatTextView tabTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tabTitle != null) {
            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine != null) {
                return new LayoutCommonTabItemBinding((ConstraintLayout) rootView, tabTitle, vLine);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutCommonTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. The separate addView keeps the returned root
        // equal to the inflated view; it throws if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.layout_common_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
