/*
 * Binds a feedback list: a ContentLoadingProgressBar, a RecyclerView and a SwipeRefreshLayout.
 * Unlike the row bindings, inflate places the layout directly into a required parent and binds
 * that parent, so the binding's root is the container passed in.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

public final class ViewFeedbackListBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ContentLoadingProgressBar lavLoading;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Root is typed as plain View because bind receives it uncast; no layout root type is checked.
     */
    private ViewFeedbackListBinding(@NonNull View rootView,
            @NonNull ContentLoadingProgressBar lavLoading, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.lavLoading = lavLoading;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFeedbackListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.lav_loading;
            ContentLoadingProgressBar lavLoading = ViewBindings.findChildViewById(rootView, id);
            if (lavLoading == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // rootView is passed as is, with no cast, so any view holding these three ids can be
            // bound.
            return new ViewFeedbackListBinding(rootView, lavLoading, recyclerView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not checked at runtime, so a null parent is rejected here
        // with a NullPointerException naming it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, so there is no attach flag
        // and the caller cannot leave them detached.
        inflater.inflate(R.layout.view_feedback_list, parent);
        // The lookups run against parent, so getRoot later returns the parent container rather
        // than a view created by this inflate.
        return ViewFeedbackListBinding.bind(parent);
    }
}
