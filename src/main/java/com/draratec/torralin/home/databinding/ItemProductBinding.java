/*
 * Binds a product item layout holding four TextViews under a ConstraintLayout root. inflate
 * inflates R.layout.item_product and forwards the root to bind. bind fetches desc_tv, original_tv,
 * price_tv and product_name_tv in that order and passes them to the private constructor, or throws
 * for the first one missing. The binding keeps direct references, so a caller holding it can
 * update the texts without repeated id searches.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView originalTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView productNameTv;

  /**
   * Only bind calls this, after checking each view; the argument order matches the field order.
   */
  private ItemProductBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descTv,
      @NonNull TextView originalTv, @NonNull TextView priceTv, @NonNull TextView productNameTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.originalTv = originalTv;
    this.priceTv = priceTv;
    this.productNameTv = productNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself; with true it would return
    // the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the first missing view.
    int id;
    // For example, if original_tv and price_tv are both absent, the break after original_tv ends
    // the block and the message names only original_tv.
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.original_tv;
      TextView originalTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originalTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.product_name_tv;
      TextView productNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      return new ItemProductBinding((ConstraintLayout) rootView, descTv, originalTv, priceTv,
          productNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
