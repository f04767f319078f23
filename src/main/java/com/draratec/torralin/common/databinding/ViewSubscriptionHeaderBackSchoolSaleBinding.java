/*
 * Binds a sale header made of an image and six text views, including hour, minute and second
 * fields, under a ConstraintLayout root. Either inflate overload inflates the layout and calls
 * bind. bind resolves the seven children by id beneath the root and builds the holder, or throws a
 * NullPointerException naming the first child it cannot find. The fields are public and final, so
 * callers write into the views directly but cannot replace them.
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

public final class ViewSubscriptionHeaderBackSchoolSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * hourTv, minTv and secondTv are separate views, so a caller showing a time must set each of
   * them itself.
   */
  @NonNull
  public final AppCompatTextView hourTv;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView minTv;

  @NonNull
  public final AppCompatTextView offTv;

  @NonNull
  public final AppCompatTextView secondTv;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView upToTv;

  private ViewSubscriptionHeaderBackSchoolSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView hourTv, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatTextView minTv, @NonNull AppCompatTextView offTv,
      @NonNull AppCompatTextView secondTv, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView upToTv) {
    this.rootView = rootView;
    this.hourTv = hourTv;
    this.ivImage = ivImage;
    this.minTv = minTv;
    this.offTv = offTv;
    this.secondTv = secondTv;
    this.tvTip = tvTip;
    this.upToTv = upToTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionHeaderBackSchoolSaleBinding inflate(@NonNull LayoutInflater inflater
      ) {
    // A null parent here means the header gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriptionHeaderBackSchoolSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, while the attach step below stays
    // optional; attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_subscription_header_back_school_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionHeaderBackSchoolSaleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order is hour, image, minute, off, second, tip, up-to, and it decides which id
      // is reported. Because id is set before each search, a break always leaves it on the absent
      // view.
      id = R.id.hour_tv;
      AppCompatTextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.min_tv;
      AppCompatTextView minTv = ViewBindings.findChildViewById(rootView, id);
      if (minTv == null) {
        break missingId;
      }

      id = R.id.off_tv;
      AppCompatTextView offTv = ViewBindings.findChildViewById(rootView, id);
      if (offTv == null) {
        break missingId;
      }

      id = R.id.second_tv;
      AppCompatTextView secondTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.up_to_tv;
      AppCompatTextView upToTv = ViewBindings.findChildViewById(rootView, id);
      if (upToTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if bind gets a root of another
      // type.
      return new ViewSubscriptionHeaderBackSchoolSaleBinding((ConstraintLayout) rootView, hourTv,
          ivImage, minTv, offTv, secondTv, tvTip, upToTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
