/*
 * Binds the top banner layout, whose views are inflated directly into a parent the caller
 * supplies; that parent then becomes the binding root, unlike bindings that return the layout's
 * own root. bind searches that root for nine children, among them a Barrier, a Group, a nested
 * ConstraintLayout and a plain divider View. It builds the binding only if every one of them is
 * found. The result holds view references only and keeps no other state.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.draratec.torralin.common.R;

public final class ViewGameProcessTopBannerBinding implements ViewBinding {
  /**
   * rootView is typed as View, not ConstraintLayout, because it is whatever parent or view the
   * caller passed, and it is never cast.
   */
  @NonNull
  private final View rootView;

  /**
   * A Barrier is a ConstraintLayout helper whose position comes from the views it references; it
   * is not drawn.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * gpCopy, as a ConstraintLayout Group, sets visibility on the views it references, not on
   * children it contains.
   */
  @NonNull
  public final Group gpCopy;

  @NonNull
  public final ConstraintLayout heartCl;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivHeart;

  @NonNull
  public final AppCompatTextView tvGrade;

  @NonNull
  public final AppCompatTextView tvHeartUsage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vCopyDivider;

  private ViewGameProcessTopBannerBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull Group gpCopy, @NonNull ConstraintLayout heartCl, @NonNull AppCompatImageView ivCopy,
      @NonNull AppCompatImageView ivHeart, @NonNull AppCompatTextView tvGrade,
      @NonNull AppCompatTextView tvHeartUsage, @NonNull AppCompatTextView tvTitle,
      @NonNull View vCopyDivider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.gpCopy = gpCopy;
    this.heartCl = heartCl;
    this.ivCopy = ivCopy;
    this.ivHeart = ivHeart;
    this.tvGrade = tvGrade;
    this.tvHeartUsage = tvHeartUsage;
    this.tvTitle = tvTitle;
    this.vCopyDivider = vCopyDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameProcessTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent fails here with the message
    // parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent. bind therefore receives
    // parent, and getRoot later returns that same parent.
    inflater.inflate(R.layout.view_game_process_top_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGameProcessTopBannerBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.gp_copy;
      Group gpCopy = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gpCopy == null) {
        break missingId;
      }

      id = R.id.heart_cl;
      ConstraintLayout heartCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (heartCl == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      AppCompatImageView ivCopy = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      AppCompatImageView ivHeart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      AppCompatTextView tvGrade = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_heart_usage;
      AppCompatTextView tvHeartUsage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeartUsage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_copy_divider;
      // No cast is applied because the divider is bound as a plain View, so a view of any type
      // with this id is accepted.
      View vCopyDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCopyDivider == null) {
        break missingId;
      }

      // rootView is passed without a cast, so the binding works with whatever parent type the
      // layout was inflated into.
      return new ViewGameProcessTopBannerBinding(rootView, barrier, gpCopy, heartCl, ivCopy, ivHeart,
          tvGrade, tvHeartUsage, tvTitle, vCopyDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
