/*
 * Wraps the dialog_select_grade layout, which has a RecyclerView and a title TextView under a
 * ConstraintLayout root. The inflate overloads create the view tree and then call bind, which
 * looks up rvSelectGrade and tvTitle in that order. A missing child stops bind with a
 * NullPointerException that names it, so every field of a returned binding is set.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

public final class DialogSelectGradeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView rvSelectGrade;
    @NonNull
    public final TextView tvTitle;
    /**
     * Stores the views exactly as bind resolved them; nothing here checks for null, because bind
     * already has.
     */
    private DialogSelectGradeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvSelectGrade, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvSelectGrade = rvSelectGrade;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static DialogSelectGradeBinding bind(@NonNull View view) {
        // The IDs here are camel-case resource names, unlike the snake_case IDs in the sibling
        // bindings, so a layout edit must keep these exact names or bind throws.
        int id = R.id.rvSelectGrade;
        RecyclerView rvSelectGrade = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (rvSelectGrade != null) {
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTitle != null) {
                // The root must be a ConstraintLayout for this cast to succeed.
                return new DialogSelectGradeBinding((ConstraintLayout) view, rvSelectGrade, tvTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    @NonNull
    public static DialogSelectGradeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent and no attaching, the root element's layout_* attributes do not become
        // layout params, which is standard LayoutInflater behaviour.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }
    @NonNull
    public static DialogSelectGradeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only to build layout params; the returned root is what bind receives.
        View root = layoutInflater.inflate(R.layout.dialog_select_grade, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup when attachToParent is true.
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
