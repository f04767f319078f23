/*
 * View binding for layout_common_tab_item_match_parent, a ConstraintLayout root with one
 * WeightTextView bound as tabTitle. bind looks up tab_title once and throws NullPointerException
 * naming it when it is absent; otherwise it builds the binding. The inflate overloads inflate
 * without attaching, add the root to the parent if asked, then call bind.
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

public final class LayoutCommonTabItemMatchParentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WeightTextView tabTitle;

    private LayoutCommonTabItemMatchParentBinding(@NonNull ConstraintLayout rootView,
            @NonNull WeightTextView tabTitle) {
        this.rootView = rootView;
        this.tabTitle = tabTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommonTabItemMatchParentBinding bind(@NonNull View rootView) {
        int id = R.id.tab_title;
        // This reuses the tab_title ID but casts the view to WeightTextView, so a view of another
        // class under that ID fails here with ClassCastException.
        WeightTextView tabTitle = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
        if (tabTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LayoutCommonTabItemMatchParentBinding((ConstraintLayout) rootView, tabTitle);
    }

    @NonNull
    public static LayoutCommonTabItemMatchParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonTabItemMatchParentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a null parent, the addView below throws. The one-argument
        // overload passes null with false to avoid that.
        View root = inflater.inflate(R.layout.layout_common_tab_item_match_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
