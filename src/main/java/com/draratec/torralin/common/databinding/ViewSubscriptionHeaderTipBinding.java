/*
 * Binds the tip header layout, a ConstraintLayout root holding one image view and one
 * WeightTextView title, to typed fields. The inflate overloads inflate the layout and pass its
 * root to bind. bind must find both children before the private constructor runs.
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

public final class ViewSubscriptionHeaderTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView; bind casts the view found under tv_subscription to that type.
   */
  @NonNull
  public final AppCompatImageView tvSubscription;

  @NonNull
  public final WeightTextView tvSubscriptionTitle;

  private ViewSubscriptionHeaderTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView tvSubscription, @NonNull WeightTextView tvSubscriptionTitle) {
    this.rootView = rootView;
    this.tvSubscription = tvSubscription;
    this.tvSubscriptionTitle = tvSubscriptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionHeaderTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriptionHeaderTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so that the returned view is the layout's own root; a parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.view_subscription_header_tip, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionHeaderTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_subscription;
      AppCompatImageView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      // Reached only after tv_subscription was found, so a layout missing both views reports
      // tv_subscription.
      id = R.id.tv_subscription_title;
      WeightTextView tvSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTitle == null) {
        break missingId;
      }

      return new ViewSubscriptionHeaderTipBinding((ConstraintLayout) rootView, tvSubscription,
          tvSubscriptionTitle);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
