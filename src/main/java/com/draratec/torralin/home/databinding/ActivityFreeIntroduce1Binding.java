/*
 * Wraps the activity_free_introduce_1 layout so callers reach its views through typed final fields
 * instead of repeated lookups. Callers start from an inflate overload, which inflates the layout
 * and passes its root to bind, or they call bind directly on a root they already hold. bind looks
 * up the eight child views in a fixed order. It either builds the binding with every field
 * non-null or throws, naming the first view it could not find.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.common.views.subscription.free.FreeTipView;
import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;
import com.google.android.material.button.MaterialButton;

/**
 * The constructor is private, so instances come only from bind, and each field is set once to a
 * view found under the same root.
 */
public final class ActivityFreeIntroduce1Binding implements ViewBinding {
  /**
   * Root of the inflated hierarchy and the value getRoot returns; bind casts the given view to
   * ConstraintLayout, so a layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final MaterialButton btnStart;

  /**
   * The view with id cl_introduce must be a FreeTipView or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final FreeTipView clIntroduce;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final NestedScrollView svScroll;

  @NonNull
  public final WeightTextView tvDesc;

  @NonNull
  public final WeightTextView tvPrivacy;

  @NonNull
  public final WeightTextView tvTitle;

  private ActivityFreeIntroduce1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull MaterialButton btnStart,
      @NonNull FreeTipView clIntroduce, @NonNull AppCompatImageView ivBg,
      @NonNull NestedScrollView svScroll, @NonNull WeightTextView tvDesc,
      @NonNull WeightTextView tvPrivacy, @NonNull WeightTextView tvTitle) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btnStart = btnStart;
    this.clIntroduce = clIntroduce;
    this.ivBg = ivBg;
    this.svScroll = svScroll;
    this.tvDesc = tvDesc;
    this.tvPrivacy = tvPrivacy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeIntroduce1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeIntroduce1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, so a non-null parent is only used to
    // build the root's layout params; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_free_introduce_1, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeIntroduce1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in order, and the first that returns null breaks out of this labeled block with
    // id still set to that view, so the later lookups and the return are skipped.
    missingId: {
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btn_start;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cl_introduce;
      FreeTipView clIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (clIntroduce == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.sv_scroll;
      NestedScrollView svScroll = ViewBindings.findChildViewById(rootView, id);
      if (svScroll == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      WeightTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      WeightTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      WeightTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views, which is what makes the @NonNull
      // fields hold.
      return new ActivityFreeIntroduce1Binding((ConstraintLayout) rootView, backIv, btnStart,
          clIntroduce, ivBg, svScroll, tvDesc, tvPrivacy, tvTitle);
    }
    // Example: if back_iv is found but btn_start is not, id is R.id.btn_start here, and the
    // message ends with its full resource name in package:id/btn_start form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
