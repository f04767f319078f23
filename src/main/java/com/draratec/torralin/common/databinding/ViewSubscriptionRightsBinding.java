/*
 * Binds the rights pager layout: four page indicator images, their LinearLayoutCompat container
 * and a ViewPager2. Unlike the other bindings here, it has no standalone inflate. The layout's
 * views are inflated straight into a required parent, and that parent becomes the binding's root.
 * bind then looks up the six children under whatever view it is given, and the constructor stores
 * them only after all six were found.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.draratec.torralin.common.R;

public final class ViewSubscriptionRightsBinding implements ViewBinding {
  /**
   * Typed as plain View rather than a specific layout, because the root is whatever parent was
   * passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIndicatorPage1;

  @NonNull
  public final AppCompatImageView ivIndicatorPage2;

  @NonNull
  public final AppCompatImageView ivIndicatorPage3;

  @NonNull
  public final AppCompatImageView ivIndicatorPage4;

  @NonNull
  public final LinearLayoutCompat llIndicator;

  @NonNull
  public final ViewPager2 vpRight;

  private ViewSubscriptionRightsBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivIndicatorPage1, @NonNull AppCompatImageView ivIndicatorPage2,
      @NonNull AppCompatImageView ivIndicatorPage3, @NonNull AppCompatImageView ivIndicatorPage4,
      @NonNull LinearLayoutCompat llIndicator, @NonNull ViewPager2 vpRight) {
    this.rootView = rootView;
    this.ivIndicatorPage1 = ivIndicatorPage1;
    this.ivIndicatorPage2 = ivIndicatorPage2;
    this.ivIndicatorPage3 = ivIndicatorPage3;
    this.ivIndicatorPage4 = ivIndicatorPage4;
    this.llIndicator = llIndicator;
    this.vpRight = vpRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionRightsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the NonNull contract at runtime: a null parent fails here with the message "parent"
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the returned view is not
    // needed; the children now live inside parent.
    inflater.inflate(R.layout.view_subscription_rights, parent);
    // Binding against parent, not a separate inflated root, lets the lookups find the children
    // just added to it; getRoot later returns this parent.
    return bind(parent);
  }

  @NonNull
  public static ViewSubscriptionRightsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The indicators are checked in page order. If page 3 is missing, pages 1 and 2 were found
      // and the exception names iv_indicator_page3.
      id = R.id.iv_indicator_page1;
      AppCompatImageView ivIndicatorPage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicatorPage1 == null) {
        break missingId;
      }

      id = R.id.iv_indicator_page2;
      AppCompatImageView ivIndicatorPage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicatorPage2 == null) {
        break missingId;
      }

      id = R.id.iv_indicator_page3;
      AppCompatImageView ivIndicatorPage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicatorPage3 == null) {
        break missingId;
      }

      id = R.id.iv_indicator_page4;
      AppCompatImageView ivIndicatorPage4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicatorPage4 == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayoutCompat llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.vp_right;
      ViewPager2 vpRight = ViewBindings.findChildViewById(rootView, id);
      if (vpRight == null) {
        break missingId;
      }

      // No cast is applied, so bind accepts a root of any view type, unlike the
      // ConstraintLayout-rooted bindings.
      return new ViewSubscriptionRightsBinding(rootView, ivIndicatorPage1, ivIndicatorPage2,
          ivIndicatorPage3, ivIndicatorPage4, llIndicator, vpRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
