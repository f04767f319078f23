/*
 * Binds a sale-plan layout whose root is a ConstraintLayout holding a MaterialButton and a
 * RecyclerView, and exposes each view as a field. Both inflate overloads end in bind. bind looks
 * up the two children by ID under the root and either builds the holder or throws, naming the
 * first ID it could not find.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draratec.torralin.common.R;
import com.google.android.material.button.MaterialButton;

public final class ViewSubscriptionSalePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubscription;

  @NonNull
  public final RecyclerView rvSubscription;

  private ViewSubscriptionSalePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubscription, @NonNull RecyclerView rvSubscription) {
    this.rootView = rootView;
    this.btnSubscription = btnSubscription;
    this.rvSubscription = rvSubscription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionSalePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriptionSalePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself rather than the parent, while
    // still letting parent supply layout params; the root is attached by hand below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_subscription_sale_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionSalePlanBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_subscription;
      MaterialButton btnSubscription = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSubscription == null) {
        break missingId;
      }

      id = R.id.rv_subscription;
      RecyclerView rvSubscription = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSubscription == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new ViewSubscriptionSalePlanBinding((ConstraintLayout) rootView, btnSubscription,
          rvSubscription);
    }
    // id still holds the last ID tried; e.g. if btn_subscription is found but rv_subscription is
    // not, the message names rv_subscription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
