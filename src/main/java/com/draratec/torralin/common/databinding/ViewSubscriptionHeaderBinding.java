/*
 * Binds a subscription header with a ViewPager2, an indicator row and three indicator images,
 * inflated directly into a parent supplied by the caller. That parent becomes the root, so the
 * root type is plain View and getRoot hands back the caller's own container. bind finds the five
 * children beneath it and throws a NullPointerException naming the first one it cannot locate.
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

public final class ViewSubscriptionHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * There is one field per indicator image, so the number of indicators here is fixed at three
   * regardless of how many pages the pager holds.
   */
  @NonNull
  public final AppCompatImageView ivIndicatorPage1;

  @NonNull
  public final AppCompatImageView ivIndicatorPage2;

  @NonNull
  public final AppCompatImageView ivIndicatorPage3;

  @NonNull
  public final LinearLayoutCompat llIndicator;

  @NonNull
  public final ViewPager2 vpHeader;

  private ViewSubscriptionHeaderBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivIndicatorPage1,
      @NonNull AppCompatImageView ivIndicatorPage2,
      @NonNull AppCompatImageView ivIndicatorPage3,
      @NonNull LinearLayoutCompat llIndicator, @NonNull ViewPager2 vpHeader) {
    this.rootView = rootView;
    this.ivIndicatorPage1 = ivIndicatorPage1;
    this.ivIndicatorPage2 = ivIndicatorPage2;
    this.ivIndicatorPage3 = ivIndicatorPage3;
    this.llIndicator = llIndicator;
    this.vpHeader = vpHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since inflating into it and binding it both need a real
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the views to parent, so calling this
    // twice on one parent adds the header's views twice.
    inflater.inflate(R.layout.view_subscription_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSubscriptionHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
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

      id = R.id.ll_indicator;
      LinearLayoutCompat llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.vp_header;
      ViewPager2 vpHeader = ViewBindings.findChildViewById(rootView, id);
      if (vpHeader == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View holding these five children can be bound, not only
      // one from inflate.
      return new ViewSubscriptionHeaderBinding(rootView, ivIndicatorPage1, ivIndicatorPage2,
          ivIndicatorPage3, llIndicator, vpHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
