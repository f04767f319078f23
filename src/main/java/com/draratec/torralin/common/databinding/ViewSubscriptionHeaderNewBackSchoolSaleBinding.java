/*
 * Holds typed references to the seven child views of the
 * view_subscription_header_new_back_school_sale layout: an image and six WeightTextViews, three of
 * them named hourTv, minTv and secondTv. inflate creates the layout and hands its root to bind,
 * and bind can also be called on a root inflated elsewhere. There are no nested bindings, so bind
 * is a flat run of lookups that either yields every view or throws naming the first absent id.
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
import com.draratec.torralin.common.views.textView.WeightTextView;

public final class ViewSubscriptionHeaderNewBackSchoolSaleBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its type comes from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WeightTextView hourTv;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final WeightTextView minTv;

  @NonNull
  public final WeightTextView secondTv;

  @NonNull
  public final WeightTextView tvFirstMonthTip;

  @NonNull
  public final WeightTextView tvLimitTip;

  @NonNull
  public final WeightTextView tvSalePrice;

  private ViewSubscriptionHeaderNewBackSchoolSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull WeightTextView hourTv, @NonNull AppCompatImageView ivImage,
      @NonNull WeightTextView minTv, @NonNull WeightTextView secondTv,
      @NonNull WeightTextView tvFirstMonthTip, @NonNull WeightTextView tvLimitTip,
      @NonNull WeightTextView tvSalePrice) {
    this.rootView = rootView;
    this.hourTv = hourTv;
    this.ivImage = ivImage;
    this.minTv = minTv;
    this.secondTv = secondTv;
    this.tvFirstMonthTip = tvFirstMonthTip;
    this.tvLimitTip = tvLimitTip;
    this.tvSalePrice = tvSalePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout parameters
   * for a container.
   */
  @NonNull
  public static ViewSubscriptionHeaderNewBackSchoolSaleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriptionHeaderNewBackSchoolSaleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build layout parameters of the parent's type without attaching;
    // attaching happens in addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_subscription_header_new_back_school_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionHeaderNewBackSchoolSaleBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is updated before each lookup so a break carries the missing id to the message; hour_tv
    // is checked first, so a root missing both hour_tv and tv_sale_price reports hour_tv.
    missingId: {
      id = R.id.hour_tv;
      WeightTextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.min_tv;
      WeightTextView minTv = ViewBindings.findChildViewById(rootView, id);
      if (minTv == null) {
        break missingId;
      }

      id = R.id.second_tv;
      WeightTextView secondTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.tv_first_month_tip;
      WeightTextView tvFirstMonthTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstMonthTip == null) {
        break missingId;
      }

      id = R.id.tv_limit_tip;
      WeightTextView tvLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTip == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      WeightTextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; rootView must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new ViewSubscriptionHeaderNewBackSchoolSaleBinding((ConstraintLayout) rootView, hourTv,
          ivImage, minTv, secondTv, tvFirstMonthTip, tvLimitTip, tvSalePrice);
    }
    // Converts the failing id to its full resource name, so the exception text names the view, not
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
