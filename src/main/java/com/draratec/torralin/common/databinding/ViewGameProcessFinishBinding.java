/*
 * Wraps the finish layout: a root ConstraintLayout with a nested ConstraintLayout, one image view
 * and three text views, of which ivFinishJob and ivFinishTip are text views. Both inflate methods
 * end in bind. bind checks the five children in a fixed order and either builds the binding with
 * all of them or throws for the first one that is absent.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.R;

public final class ViewGameProcessFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clSplit is a ConstraintLayout nested under the root. It is a different view from the rootView
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clSplit;

  @NonNull
  public final AppCompatImageView ivFinish;

  @NonNull
  public final AppCompatTextView ivFinishJob;

  @NonNull
  public final AppCompatTextView ivFinishTip;

  @NonNull
  public final AppCompatTextView tvUnit;

  private ViewGameProcessFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSplit, @NonNull AppCompatImageView ivFinish,
      @NonNull AppCompatTextView ivFinishJob, @NonNull AppCompatTextView ivFinishTip,
      @NonNull AppCompatTextView tvUnit) {
    this.rootView = rootView;
    this.clSplit = clSplit;
    this.ivFinish = ivFinish;
    this.ivFinishJob = ivFinishJob;
    this.ivFinishTip = ivFinishTip;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameProcessFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and its root layout params
    // are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameProcessFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView still attaches the view, and it returns the
    // layout's own root for bind. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_game_process_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameProcessFinishBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Children are resolved in the order cl_split, iv_finish, iv_finish_job, iv_finish_tip,
    // tv_unit. If both iv_finish and tv_unit are missing, the message names iv_finish, because the
    // search stops at the first null.
    missingId: {
      id = R.id.cl_split;
      ConstraintLayout clSplit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSplit == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      AppCompatImageView ivFinish = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_finish_job;
      AppCompatTextView ivFinishJob = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivFinishJob == null) {
        break missingId;
      }

      id = R.id.iv_finish_tip;
      AppCompatTextView ivFinishTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivFinishTip == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ViewGameProcessFinishBinding((ConstraintLayout) rootView, clSplit, ivFinish,
          ivFinishJob, ivFinishTip, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
