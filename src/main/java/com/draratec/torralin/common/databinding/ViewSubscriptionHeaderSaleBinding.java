/*
 * Holds typed references to the five child views of the sale header layout: a ConstraintLayout
 * root with two image views and three text views. Both inflate overloads inflate that layout and
 * pass its root to bind. bind finds every child by id and only then calls the private constructor,
 * so a binding is never built with a view missing. All fields are final and are set once.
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

public final class ViewSubscriptionHeaderSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivUnlimited;

  @NonNull
  public final AppCompatTextView tvSale;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvVipCount;

  private ViewSubscriptionHeaderSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivUnlimited,
      @NonNull AppCompatTextView tvSale, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvVipCount) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivUnlimited = ivUnlimited;
    this.tvSale = tvSale;
    this.tvTip = tvTip;
    this.tvVipCount = tvVipCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionHeaderSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like inflating with no parent: the new root gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriptionHeaderSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is always the layout's own root.
    // A non-null parent only supplies layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.view_subscription_header_sale, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionHeaderSaleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_unlimited;
      AppCompatImageView ivUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlimited == null) {
        break missingId;
      }

      id = R.id.tv_sale;
      AppCompatTextView tvSale = ViewBindings.findChildViewById(rootView, id);
      if (tvSale == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_vip_count;
      AppCompatTextView tvVipCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCount == null) {
        break missingId;
      }

      // The cast expects bind to receive this layout's root; a root of any other type throws
      // ClassCastException here.
      return new ViewSubscriptionHeaderSaleBinding((ConstraintLayout) rootView, ivImage,
          ivUnlimited, tvSale, tvTip, tvVipCount);
    }
    // id still holds the lookup that failed. For example, if tv_sale is absent, the message names
    // tv_sale, and tv_tip and tv_vip_count are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
