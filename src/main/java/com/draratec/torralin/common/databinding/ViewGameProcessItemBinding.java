/*
 * Wraps one step item: a root ConstraintLayout holding a CircularProgressIndicator and an
 * AppCompatImageView. Callers inflate it through either inflate method or bind an existing root.
 * They get a binding only when both children are present; otherwise bind throws a
 * NullPointerException naming the missing id.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ViewGameProcessItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CircularProgressIndicator comes from the Material Components library, so that library must be
   * available for this class to load.
   */
  @NonNull
  public final CircularProgressIndicator ivProgress;

  @NonNull
  public final AppCompatImageView ivStep;

  private ViewGameProcessItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator ivProgress, @NonNull AppCompatImageView ivStep) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
    this.ivStep = ivStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameProcessItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameProcessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params during inflation. The root joins
    // parent through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_game_process_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameProcessItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.iv_progress;
      // The lookup order is iv_progress then iv_step, so if both are missing the error names
      // iv_progress.
      CircularProgressIndicator ivProgress =
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.iv_step;
      AppCompatImageView ivStep = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      return new ViewGameProcessItemBinding((ConstraintLayout) rootView, ivProgress, ivStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
