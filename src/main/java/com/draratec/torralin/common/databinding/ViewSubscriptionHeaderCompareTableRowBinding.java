/*
 * Holds typed references to the eleven child views of one compare-table row: three FrameLayouts,
 * five image views and three WeightTextViews, named in feature, free and vip groups. The compare
 * header binding calls bind on each row container it finds, and inflate creates a standalone row
 * and then calls bind. bind checks every child in a fixed order and throws on the first one that
 * is missing, so a constructed row binding always holds all eleven views.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.R;
import com.draratec.torralin.common.views.textView.WeightTextView;

public final class ViewSubscriptionHeaderCompareTableRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the row root to ConstraintLayout, so a root of any other type
   * fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFeature;

  @NonNull
  public final FrameLayout flFree;

  @NonNull
  public final FrameLayout flVip;

  @NonNull
  public final AppCompatImageView ivFeatureBound;

  @NonNull
  public final AppCompatImageView ivFree;

  @NonNull
  public final AppCompatImageView ivFreeBound;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final AppCompatImageView ivVipBound;

  @NonNull
  public final WeightTextView tvFeature;

  @NonNull
  public final WeightTextView tvFree;

  @NonNull
  public final WeightTextView tvVip;

  private ViewSubscriptionHeaderCompareTableRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFeature, @NonNull FrameLayout flFree, @NonNull FrameLayout flVip,
      @NonNull AppCompatImageView ivFeatureBound, @NonNull AppCompatImageView ivFree,
      @NonNull AppCompatImageView ivFreeBound, @NonNull AppCompatImageView ivVip,
      @NonNull AppCompatImageView ivVipBound, @NonNull WeightTextView tvFeature,
      @NonNull WeightTextView tvFree, @NonNull WeightTextView tvVip) {
    this.rootView = rootView;
    this.flFeature = flFeature;
    this.flFree = flFree;
    this.flVip = flVip;
    this.ivFeatureBound = ivFeatureBound;
    this.ivFree = ivFree;
    this.ivFreeBound = ivFreeBound;
    this.ivVip = ivVip;
    this.ivVipBound = ivVipBound;
    this.tvFeature = tvFeature;
    this.tvFree = tvFree;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionHeaderCompareTableRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies the type of the root's layout parameters; addView below does the
   * attaching, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ViewSubscriptionHeaderCompareTableRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_subscription_header_compare_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called by the compare header binding, rootView is one row container, not the whole
   * header, and every lookup below searches only beneath it; this is why the same ids can appear
   * in each row.
   */
  @NonNull
  public static ViewSubscriptionHeaderCompareTableRowBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves the failing id for the message; the lookup
    // order decides which id is reported when several are absent, so with both fl_free and tv_vip
    // missing, the message names fl_free.
    missingId: {
      id = R.id.fl_feature;
      FrameLayout flFeature = ViewBindings.findChildViewById(rootView, id);
      if (flFeature == null) {
        break missingId;
      }

      id = R.id.fl_free;
      FrameLayout flFree = ViewBindings.findChildViewById(rootView, id);
      if (flFree == null) {
        break missingId;
      }

      id = R.id.fl_vip;
      FrameLayout flVip = ViewBindings.findChildViewById(rootView, id);
      if (flVip == null) {
        break missingId;
      }

      id = R.id.iv_feature_bound;
      AppCompatImageView ivFeatureBound = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureBound == null) {
        break missingId;
      }

      id = R.id.iv_free;
      AppCompatImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.iv_free_bound;
      AppCompatImageView ivFreeBound = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeBound == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_bound;
      AppCompatImageView ivVipBound = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBound == null) {
        break missingId;
      }

      id = R.id.tv_feature;
      WeightTextView tvFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      id = R.id.tv_free;
      WeightTextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      WeightTextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // row root is not a ConstraintLayout.
      return new ViewSubscriptionHeaderCompareTableRowBinding((ConstraintLayout) rootView, flFeature,
          flFree, flVip, ivFeatureBound, ivFree, ivFreeBound, ivVip, ivVipBound, tvFeature, tvFree,
          tvVip);
    }
    // getResourceName turns the numeric id into its readable resource name for the message; the
    // failure is thrown as NullPointerException, so callers catch it under that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
