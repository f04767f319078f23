/*
 * Wraps a layout whose root is itself a SubscriptionPlanItemView, so the binding holds just that
 * one view and looks up no children; inflate loads view_subscription_sale_item_v3 and passes the
 * root to bind.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draratec.torralin.common.R;
import com.draratec.torralin.common.views.subscription.SubscriptionPlanItemView;

public final class ViewSubscriptionSaleItemV3Binding implements ViewBinding {
  @NonNull
  private final SubscriptionPlanItemView rootView;

  private ViewSubscriptionSaleItemV3Binding(@NonNull SubscriptionPlanItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SubscriptionPlanItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionSaleItemV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriptionSaleItemV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.view_subscription_sale_item_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionSaleItemV3Binding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast; a non-null view of any
    // other type fails on the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewSubscriptionSaleItemV3Binding((SubscriptionPlanItemView) rootView);
  }
}
