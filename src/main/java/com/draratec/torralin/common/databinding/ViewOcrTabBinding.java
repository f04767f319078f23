/*
 * Binds the view_ocr_tab layout. It either inflates the layout or takes a root that is already
 * inflated. bind then looks up five child views by id and stores them as final fields next to the
 * ConstraintLayout root. Both inflate overloads end in bind, so every instance comes from one
 * successful bind call and each public field is set. A missing child stops binding with a
 * NullPointerException that names its id.
 */
package com.draratec.torralin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.common.R;

public final class ViewOcrTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View shotBg;

  @NonNull
  public final ConstraintLayout shotCl;

  @NonNull
  public final AppCompatImageView shotIv;

  @NonNull
  public final View shotMaskView;

  @NonNull
  public final AppCompatTextView tvTab;

  private ViewOcrTabBinding(@NonNull ConstraintLayout rootView, @NonNull View shotBg,
      @NonNull ConstraintLayout shotCl, @NonNull AppCompatImageView shotIv,
      @NonNull View shotMaskView, @NonNull AppCompatTextView tvTab) {
    this.rootView = rootView;
    this.shotBg = shotBg;
    this.shotCl = shotCl;
    this.shotIv = shotIv;
    this.shotMaskView = shotMaskView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOcrTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no LayoutParams, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOcrTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so parent only supplies LayoutParams. Attaching is left to addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_ocr_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOcrTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the first id not found in this
      // fixed order.
      id = R.id.shot_bg;
      View shotBg = ViewBindings.findChildViewById(rootView, id);
      if (shotBg == null) {
        break missingId;
      }

      id = R.id.shot_cl;
      ConstraintLayout shotCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (shotCl == null) {
        break missingId;
      }

      id = R.id.shot_iv;
      AppCompatImageView shotIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shotIv == null) {
        break missingId;
      }

      id = R.id.shot_mask_view;
      View shotMaskView = ViewBindings.findChildViewById(rootView, id);
      if (shotMaskView == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      AppCompatTextView tvTab = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // The cast of rootView is unchecked. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-id error.
      return new ViewOcrTabBinding((ConstraintLayout) rootView, shotBg, shotCl, shotIv,
          shotMaskView, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
