/*
 * Binds a grid sale item: a ConstraintLayout root with a LinearLayoutCompat and six
 * AppCompatTextViews for the tag, title, percent and price text. inflate creates the root without
 * attaching, adds it to the parent if asked, and passes it to bind. bind looks up the seven
 * children one after another and builds the binding only when all exist. Every public field is
 * final, so a binding always refers to the views it was built with.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.R;

public final class ViewSubscriptionSaleItemGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView; bind casts the view under iv_tag_good_deal to that type, so a
   * layout that uses an image view there throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivTagGoodDeal;

  @NonNull
  public final LinearLayoutCompat llSub;

  @NonNull
  public final AppCompatTextView tvPerDesc;

  @NonNull
  public final AppCompatTextView tvPercentSale;

  @NonNull
  public final AppCompatTextView tvPriceAll;

  @NonNull
  public final AppCompatTextView tvPricePeriod;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewSubscriptionSaleItemGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ivTagGoodDeal, @NonNull LinearLayoutCompat llSub,
      @NonNull AppCompatTextView tvPerDesc, @NonNull AppCompatTextView tvPercentSale,
      @NonNull AppCompatTextView tvPriceAll, @NonNull AppCompatTextView tvPricePeriod,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivTagGoodDeal = ivTagGoodDeal;
    this.llSub = llSub;
    this.tvPerDesc = tvPerDesc;
    this.tvPercentSale = tvPercentSale;
    this.tvPriceAll = tvPriceAll;
    this.tvPricePeriod = tvPricePeriod;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionSaleItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, giving a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriptionSaleItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent is used only to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.view_subscription_sale_item_grid, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionSaleItemGridBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_tag_good_deal;
      AppCompatTextView ivTagGoodDeal = ViewBindings.findChildViewById(rootView, id);
      if (ivTagGoodDeal == null) {
        break missingId;
      }

      // ll_sub must resolve to a LinearLayoutCompat in this layout; the assignment casts the found
      // view to that type.
      id = R.id.ll_sub;
      LinearLayoutCompat llSub = ViewBindings.findChildViewById(rootView, id);
      if (llSub == null) {
        break missingId;
      }

      id = R.id.tv_per_desc;
      AppCompatTextView tvPerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPerDesc == null) {
        break missingId;
      }

      id = R.id.tv_percent_sale;
      AppCompatTextView tvPercentSale = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentSale == null) {
        break missingId;
      }

      id = R.id.tv_price_all;
      AppCompatTextView tvPriceAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceAll == null) {
        break missingId;
      }

      id = R.id.tv_price_period;
      AppCompatTextView tvPricePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePeriod == null) {
        break missingId;
      }

      // Checked last: a missing tv_title is reported only when all six earlier views were present.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind must be given this layout's root and not one
      // of its children.
      return new ViewSubscriptionSaleItemGridBinding((ConstraintLayout) rootView, ivTagGoodDeal,
          llSub, tvPerDesc, tvPercentSale, tvPriceAll, tvPricePeriod, tvTitle);
    }
    // The resource name of the failing id goes into the message of the NullPointerException thrown
    // next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
