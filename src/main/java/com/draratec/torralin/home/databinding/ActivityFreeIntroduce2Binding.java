/*
 * Binds the activity_free_introduce_2 layout to eight typed final fields so callers don't look
 * views up by id themselves. An inflate overload inflates the layout, attaches it if asked, and
 * hands the root to bind. bind can also be called directly with an existing root. bind checks each
 * required child in turn and either returns a fully populated binding or throws
 * NullPointerException naming the first absent id.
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

import com.draratec.torralin.common.views.subscription.free.FreeGridView;
import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;
import com.google.android.material.button.MaterialButton;

/**
 * A binding is built only inside bind, through the private constructor, so a caller never sees one
 * with an unset view.
 */
public final class ActivityFreeIntroduce2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it comes from casting the view passed to bind, so the layout's root has
   * to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final MaterialButton btnStart;

  /**
   * Holds the view with id cl_introduce, which must be a FreeGridView or a subclass; any other
   * class makes bind fail with ClassCastException.
   */
  @NonNull
  public final FreeGridView clIntroduce;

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

  private ActivityFreeIntroduce2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull MaterialButton btnStart,
      @NonNull FreeGridView clIntroduce, @NonNull AppCompatImageView ivBg,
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
  public static ActivityFreeIntroduce2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout without a container, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeIntroduce2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; passing parent with false only gives the root layout
    // params that match the parent's type.
    View root = inflater.inflate(R.layout.activity_free_introduce_2, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeIntroduce2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every failed lookup leaves this block through break with id naming the view that failed, so
    // only one missing view is reported per call even if several are absent.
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
      FreeGridView clIntroduce = ViewBindings.findChildViewById(rootView, id);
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

      // Only reached when no lookup broke out, so all eight views are non-null.
      return new ActivityFreeIntroduce2Binding((ConstraintLayout) rootView, backIv, btnStart,
          clIntroduce, ivBg, svScroll, tvDesc, tvPrivacy, tvTitle);
    }
    // The int id is turned into its resource name for the message; for example, a layout without
    // tv_title but with all earlier views reports the tv_title entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
