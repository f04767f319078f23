/*
 * Binds the second version of the sale item: a ConstraintLayout root with an inner
 * ConstraintLayout, a selection border view and seven WeightTextViews, including a renew label
 * that the grid item lacks. The three-argument inflate is the only overload that inflates; the
 * one-argument form delegates to it without a parent. bind resolves nine children in a fixed order
 * and stops at the first missing one. The private constructor is reached only when all nine are
 * non-null.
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

import com.draratec.torralin.common.R;
import com.draratec.torralin.common.views.textView.WeightTextView;

public final class ViewSubscriptionSaleItemV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same id as the grid item's tag, but here the view must be a WeightTextView; any other type
   * throws ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final WeightTextView ivTagGoodDeal;

  /**
   * Found by ll_sub as in the grid item, but typed ConstraintLayout here rather than
   * LinearLayoutCompat.
   */
  @NonNull
  public final ConstraintLayout llSub;

  /**
   * Plain View; bind requires only that it exists under select_border.
   */
  @NonNull
  public final View selectBorder;

  @NonNull
  public final WeightTextView tvPerDesc;

  @NonNull
  public final WeightTextView tvPercentSale;

  @NonNull
  public final WeightTextView tvPriceAll;

  @NonNull
  public final WeightTextView tvPricePeriod;

  @NonNull
  public final WeightTextView tvRenew;

  @NonNull
  public final WeightTextView tvTitle;

  private ViewSubscriptionSaleItemV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull WeightTextView ivTagGoodDeal, @NonNull ConstraintLayout llSub,
      @NonNull View selectBorder, @NonNull WeightTextView tvPerDesc,
      @NonNull WeightTextView tvPercentSale, @NonNull WeightTextView tvPriceAll,
      @NonNull WeightTextView tvPricePeriod, @NonNull WeightTextView tvRenew,
      @NonNull WeightTextView tvTitle) {
    this.rootView = rootView;
    this.ivTagGoodDeal = ivTagGoodDeal;
    this.llSub = llSub;
    this.selectBorder = selectBorder;
    this.tvPerDesc = tvPerDesc;
    this.tvPercentSale = tvPercentSale;
    this.tvPriceAll = tvPriceAll;
    this.tvPricePeriod = tvPricePeriod;
    this.tvRenew = tvRenew;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionSaleItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriptionSaleItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so root is always the item's own view.
    View root = inflater.inflate(R.layout.view_subscription_sale_item_v2, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionSaleItemV2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_tag_good_deal;
      WeightTextView ivTagGoodDeal = ViewBindings.findChildViewById(rootView, id);
      if (ivTagGoodDeal == null) {
        break missingId;
      }

      id = R.id.ll_sub;
      ConstraintLayout llSub = ViewBindings.findChildViewById(rootView, id);
      if (llSub == null) {
        break missingId;
      }

      // Looked up third, so if both select_border and tv_renew are absent, only select_border is
      // named.
      id = R.id.select_border;
      View selectBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectBorder == null) {
        break missingId;
      }

      id = R.id.tv_per_desc;
      WeightTextView tvPerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPerDesc == null) {
        break missingId;
      }

      id = R.id.tv_percent_sale;
      WeightTextView tvPercentSale = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentSale == null) {
        break missingId;
      }

      id = R.id.tv_price_all;
      WeightTextView tvPriceAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceAll == null) {
        break missingId;
      }

      id = R.id.tv_price_period;
      WeightTextView tvPricePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePeriod == null) {
        break missingId;
      }

      // tv_renew is the eighth of nine lookups; only tv_title is searched after it.
      id = R.id.tv_renew;
      WeightTextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_title;
      WeightTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects this layout's ConstraintLayout root; the nine found children are passed
      // in declaration order.
      return new ViewSubscriptionSaleItemV2Binding((ConstraintLayout) rootView, ivTagGoodDeal,
          llSub, selectBorder, tvPerDesc, tvPercentSale, tvPriceAll, tvPricePeriod, tvRenew,
          tvTitle);
    }
    // Uses the id of the lookup that failed; for example, a missing tv_price_all produces a
    // message with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
