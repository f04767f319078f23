/*
 * Binds the dialog_report_type layout: it finds a RecyclerView and an AppCompatTextView under the
 * root and keeps them, with the root, in final fields. inflate creates the tree, optionally adds
 * it to a parent, and then hands the root to bind. bind throws at the first child it cannot find,
 * so a caller either gets every view or an exception naming the absent one.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

public final class DialogReportTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView titleTv;
    private DialogReportTypeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleTv) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleTv = titleTv;
    }
    @NonNull
    public static DialogReportTypeBinding bind(@NonNull View view) {
        // The lookups run in a fixed order, recycler_view and then title_tv. Only the first
        // missing ID is reported, because id holds the ID that was being searched for when the
        // chain stopped.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.title_tv;
            // A view with ID title_tv whose class is not AppCompatTextView causes a
            // ClassCastException here.
            AppCompatTextView titleTv = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (titleTv != null) {
                // The view passed in becomes rootView, so it must itself be the ConstraintLayout
                // at the top of the layout, not some ancestor.
                return new DialogReportTypeBinding((ConstraintLayout) view, recyclerView, titleTv);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    @NonNull
    public static DialogReportTypeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }
    @NonNull
    public static DialogReportTypeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against viewGroup without attaching lets the parent shape the root's layout
        // params, while the returned view stays the layout root that bind casts.
        View root = layoutInflater.inflate(R.layout.dialog_report_type, viewGroup, false);
        if (attachToParent) {
            // Dereferences viewGroup, so the nullable parent must be supplied when attachToParent
            // is true.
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
