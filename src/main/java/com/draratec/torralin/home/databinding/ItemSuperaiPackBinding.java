/*
 * Inflates or wraps the item_superai_pack layout and keeps final references to its root and six
 * children: a nested ConstraintLayout, an image view, a plain View and three text views. Both
 * inflate overloads route into bind. bind looks the children up in a fixed order and either builds
 * an instance through the private constructor or throws naming the first id it could not find. The
 * fields are final and set once, so a binding always points at the views it was built from.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

public final class ItemSuperaiPackBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llProduct;

  @NonNull
  public final AppCompatImageView productIv;

  @NonNull
  public final View selectBorder;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvTimes;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemSuperaiPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llProduct, @NonNull AppCompatImageView productIv,
      @NonNull View selectBorder, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvTimes, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.llProduct = llProduct;
    this.productIv = productIv;
    this.selectBorder = selectBorder;
    this.tvPrice = tvPrice;
    this.tvTimes = tvTimes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperaiPackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and lacks layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperaiPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only lends layout params; addView below attaches
    // when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.item_superai_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperaiPackBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step sets id first, so a break leaves it on the failed search: with ll_product,
    // product_iv and select_border found but tv_price missing, the message names tv_price.
    missingId: {
      id = R.id.ll_product;
      ConstraintLayout llProduct = ViewBindings.findChildViewById(rootView, id);
      if (llProduct == null) {
        break missingId;
      }

      id = R.id.product_iv;
      AppCompatImageView productIv = ViewBindings.findChildViewById(rootView, id);
      if (productIv == null) {
        break missingId;
      }

      id = R.id.select_border;
      View selectBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectBorder == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_times;
      AppCompatTextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSuperaiPackBinding((ConstraintLayout) rootView, llProduct, productIv,
          selectBorder, tvPrice, tvTimes, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
