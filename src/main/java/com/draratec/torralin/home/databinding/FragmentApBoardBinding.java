/*
 * Holds typed references to a progress bar and a RecyclerView inside one inflated layout, so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree and hand
 * it to bind. bind finds the two children and builds the instance, and it can also be called alone
 * on a tree inflated elsewhere.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draratec.torralin.home.R;

public final class FragmentApBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbContent;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Private, so every instance comes from bind, which has already checked that both child
   * references are non-null.
   */
  private FragmentApBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbContent, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.pbContent = pbContent;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attaching is done separately so that
    // inflate returns the layout's own root rather than the parent, which bind then needs; a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ap_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApBoardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pb_content;
      ProgressBar pbContent = ViewBindings.findChildViewById(rootView, id);
      if (pbContent == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentApBoardBinding((ConstraintLayout) rootView, pbContent, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
