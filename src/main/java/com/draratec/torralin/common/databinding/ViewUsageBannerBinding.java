/*
 * Binds the usage banner layout to eight typed child views: a Lottie animation, three
 * ConstraintLayouts, two image views, a WeightTextView and a UsageCapsuleView. The layout is
 * inflated straight into a parent the caller gives, and that parent then becomes the root, so bind
 * searches it for all eight IDs in field order. The first ID not found ends the search with a
 * NullPointerException carrying its resource name; otherwise it returns a holder with every field
 * set.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.draratec.torralin.common.R;
import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.common.views.usage.UsageCapsuleView;

public final class ViewUsageBannerBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the parent container, not a view
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView addLottie;

  @NonNull
  public final ConstraintLayout btnMore;

  @NonNull
  public final ConstraintLayout btnUpgraded;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final WeightTextView tvUsageNew;

  @NonNull
  public final UsageCapsuleView usageCapsule;

  /**
   * Private, so instances only come from bind, which never passes a null child.
   */
  private ViewUsageBannerBinding(@NonNull View rootView, @NonNull LottieAnimationView addLottie,
      @NonNull ConstraintLayout btnMore, @NonNull ConstraintLayout btnUpgraded,
      @NonNull ConstraintLayout clRight, @NonNull AppCompatImageView ivAdd,
      @NonNull AppCompatImageView ivVip, @NonNull WeightTextView tvUsageNew,
      @NonNull UsageCapsuleView usageCapsule) {
    this.rootView = rootView;
    this.addLottie = addLottie;
    this.btnMore = btnMore;
    this.btnUpgraded = btnUpgraded;
    this.clRight = clRight;
    this.ivAdd = ivAdd;
    this.ivVip = ivVip;
    this.tvUsageNew = tvUsageNew;
    this.usageCapsule = usageCapsule;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUsageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so this check makes a null parent fail at
    // once with the message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate overload attaches the layout's views to parent, so the
    // next step can find them by searching from parent.
    inflater.inflate(R.layout.view_usage_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUsageBannerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.add_lottie;
      // Each lookup casts to the field's type; a view with this ID but another class throws
      // ClassCastException rather than the missing-view error.
      LottieAnimationView addLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (addLottie == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ConstraintLayout btnMore = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_upgraded;
      ConstraintLayout btnUpgraded = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnUpgraded == null) {
        break missingId;
      }

      id = R.id.cl_right;
      ConstraintLayout clRight = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      AppCompatImageView ivVip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_usage_new;
      WeightTextView tvUsageNew = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsageNew == null) {
        break missingId;
      }

      id = R.id.usage_capsule;
      UsageCapsuleView usageCapsule = (UsageCapsuleView) ViewBindings.findChildViewById(rootView, id);
      if (usageCapsule == null) {
        break missingId;
      }

      return new ViewUsageBannerBinding(rootView, addLottie, btnMore, btnUpgraded, clRight, ivAdd,
          ivVip, tvUsageNew, usageCapsule);
    }
    // For example, if iv_add is absent, id still holds R.id.iv_add, the message names it, and the
    // lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
