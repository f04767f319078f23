/*
 * Binds the view_free_introduce layout, whose five required children are each wrapped in their own
 * item binding rather than exposed as plain views. bind finds each child under the root and at
 * once passes it to ViewFreeIntroduceItemBinding.bind, so each item's ivIcon, tvItemTitle and
 * tvItemDesc are looked up inside that item only. inflate attaches the layout to a caller's parent
 * and binds that parent. A missing child at either level ends in a NullPointerException naming the
 * id that failed.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.draratec.torralin.common.R;

public final class ViewFreeIntroduceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Each field is a whole item binding; reach an item's views through it, for example
   * layoutTipNoAd.tvItemTitle, and the item's own view through its getRoot.
   */
  @NonNull
  public final ViewFreeIntroduceItemBinding layoutPcPremiumFeatures;

  @NonNull
  public final ViewFreeIntroduceItemBinding layoutTipExclusiveFeatures;

  @NonNull
  public final ViewFreeIntroduceItemBinding layoutTipExtraScanQuestion;

  @NonNull
  public final ViewFreeIntroduceItemBinding layoutTipNoAd;

  @NonNull
  public final ViewFreeIntroduceItemBinding layoutTipUnlimited;

  private ViewFreeIntroduceBinding(@NonNull View rootView,
      @NonNull ViewFreeIntroduceItemBinding layoutPcPremiumFeatures,
      @NonNull ViewFreeIntroduceItemBinding layoutTipExclusiveFeatures,
      @NonNull ViewFreeIntroduceItemBinding layoutTipExtraScanQuestion,
      @NonNull ViewFreeIntroduceItemBinding layoutTipNoAd,
      @NonNull ViewFreeIntroduceItemBinding layoutTipUnlimited) {
    this.rootView = rootView;
    this.layoutPcPremiumFeatures = layoutPcPremiumFeatures;
    this.layoutTipExclusiveFeatures = layoutTipExclusiveFeatures;
    this.layoutTipExtraScanQuestion = layoutTipExtraScanQuestion;
    this.layoutTipNoAd = layoutTipNoAd;
    this.layoutTipUnlimited = layoutTipUnlimited;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFreeIntroduceBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.layout_pc_premium_features;
      View layoutPcPremiumFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutPcPremiumFeatures == null) {
        break missingId;
      }
      // Binding the item at once means a failure inside it, such as a missing tv_item_title,
      // throws from the item's bind with that inner id and the remaining outer ids go unchecked;
      // an item whose root is not a ConstraintLayout throws ClassCastException instead.
      ViewFreeIntroduceItemBinding binding_layoutPcPremiumFeatures = ViewFreeIntroduceItemBinding.bind(layoutPcPremiumFeatures);

      id = R.id.layout_tip_exclusive_features;
      View layoutTipExclusiveFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipExclusiveFeatures == null) {
        break missingId;
      }
      ViewFreeIntroduceItemBinding binding_layoutTipExclusiveFeatures = ViewFreeIntroduceItemBinding.bind(layoutTipExclusiveFeatures);

      id = R.id.layout_tip_extra_scan_question;
      View layoutTipExtraScanQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipExtraScanQuestion == null) {
        break missingId;
      }
      ViewFreeIntroduceItemBinding binding_layoutTipExtraScanQuestion = ViewFreeIntroduceItemBinding.bind(layoutTipExtraScanQuestion);

      id = R.id.layout_tip_no_ad;
      View layoutTipNoAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipNoAd == null) {
        break missingId;
      }
      ViewFreeIntroduceItemBinding binding_layoutTipNoAd = ViewFreeIntroduceItemBinding.bind(layoutTipNoAd);

      id = R.id.layout_tip_unlimited;
      View layoutTipUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipUnlimited == null) {
        break missingId;
      }
      ViewFreeIntroduceItemBinding binding_layoutTipUnlimited = ViewFreeIntroduceItemBinding.bind(layoutTipUnlimited);

      // Only the item bindings are kept; the child views found above stay reachable through each
      // binding's getRoot.
      return new ViewFreeIntroduceBinding(rootView, binding_layoutPcPremiumFeatures, binding_layoutTipExclusiveFeatures, binding_layoutTipExtraScanQuestion, binding_layoutTipNoAd, binding_layoutTipUnlimited);
    }
    // id holds the outer id whose lookup failed; failures inside an item never get here, because
    // they throw from the item's own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewFreeIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_free_introduce, parent);
    return ViewFreeIntroduceBinding.bind(parent);
  }
}
