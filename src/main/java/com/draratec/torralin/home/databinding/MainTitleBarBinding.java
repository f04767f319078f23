/*
 * Wraps an inflated main_title_bar layout, whose root is an AppBarLayout, and holds typed
 * references to its title_div view and toolbar. Both inflate overloads hand the layout root to
 * bind, which looks up each child by ID and throws if either is absent, so any returned binding
 * has non-null fields.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.draratec.torralin.home.R;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class MainTitleBarBinding implements ViewBinding {
    private final AppBarLayout rootView;

    public final AppBarLayout barLayout;

    public final View titleDiv;

    public final Toolbar toolbar;

    private MainTitleBarBinding(AppBarLayout rootView, AppBarLayout barLayout, View titleDiv,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.barLayout = barLayout;
        this.titleDiv = titleDiv;
        this.toolbar = toolbar;
    }

    @Override
    public AppBarLayout getRoot() {
        return rootView;
    }

    public static MainTitleBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so bind receives the layout
        // root rather than the parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.main_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainTitleBarBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a null result leaves id naming the
        // first missing view for the error message.
        missingId: {
            // The root must itself be an AppBarLayout, and barLayout and the root are the same
            // object.
            AppBarLayout barLayout = (AppBarLayout) rootView;
            id = R.id.title_div;
            View titleDiv = ViewBindings.findChildViewById(rootView, id);
            if (titleDiv != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    return new MainTitleBarBinding((AppBarLayout) rootView, barLayout, titleDiv,
                            toolbar);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
