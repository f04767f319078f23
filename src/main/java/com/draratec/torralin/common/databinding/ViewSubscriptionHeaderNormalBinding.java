/*
 * Holds typed references to the view_subscription_header_normal layout: an image, a description
 * container, two WeightTextViews and five tip containers, each wrapped in a
 * ViewSubscriptionHeaderTipBinding. Views come either from inflate, which creates the layout and
 * passes its root to bind, or from bind called directly on an existing root. bind finds the nine
 * children by id in a fixed order and hands each tip container to
 * ViewSubscriptionHeaderTipBinding.bind. It constructs the object only once every child is found,
 * and a missing child ends it with an exception naming that child's id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.R;
import com.draratec.torralin.common.views.textView.WeightTextView;

public final class ViewSubscriptionHeaderNormalBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * The five tip fields share one binding class, and each wraps its own container found by its own
   * id; reach one tip's views through its field, as in layoutTipNoAd.getRoot().
   */
  @NonNull
  public final ViewSubscriptionHeaderTipBinding layoutTipExclusiveFeatures;

  @NonNull
  public final ViewSubscriptionHeaderTipBinding layoutTipExtraScanQuestion;

  @NonNull
  public final ViewSubscriptionHeaderTipBinding layoutTipNoAd;

  @NonNull
  public final ViewSubscriptionHeaderTipBinding layoutTipPcFeatures;

  @NonNull
  public final ViewSubscriptionHeaderTipBinding layoutTipUnlimited;

  @NonNull
  public final LinearLayoutCompat llDesc;

  @NonNull
  public final WeightTextView tvGet;

  @NonNull
  public final WeightTextView tvTip;

  /**
   * Private, so the only way to get an instance is bind, after every lookup has succeeded.
   */
  private ViewSubscriptionHeaderNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImage,
      @NonNull ViewSubscriptionHeaderTipBinding layoutTipExclusiveFeatures,
      @NonNull ViewSubscriptionHeaderTipBinding layoutTipExtraScanQuestion,
      @NonNull ViewSubscriptionHeaderTipBinding layoutTipNoAd,
      @NonNull ViewSubscriptionHeaderTipBinding layoutTipPcFeatures,
      @NonNull ViewSubscriptionHeaderTipBinding layoutTipUnlimited,
      @NonNull LinearLayoutCompat llDesc, @NonNull WeightTextView tvGet,
      @NonNull WeightTextView tvTip) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.layoutTipExclusiveFeatures = layoutTipExclusiveFeatures;
    this.layoutTipExtraScanQuestion = layoutTipExtraScanQuestion;
    this.layoutTipNoAd = layoutTipNoAd;
    this.layoutTipPcFeatures = layoutTipPcFeatures;
    this.layoutTipUnlimited = layoutTipUnlimited;
    this.llDesc = llDesc;
    this.tvGet = tvGet;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionHeaderNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only decides the type of layout parameters built for the root; attaching is left to
   * addView below, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ViewSubscriptionHeaderNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_subscription_header_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionHeaderNormalBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block routes every failed lookup to the single error path after it, with id
    // still holding the id that failed; ll_desc, tv_get and tv_tip are checked after the five
    // tips, so a root missing both a tip container and tv_tip reports the tip.
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_tip_exclusive_features;
      View layoutTipExclusiveFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipExclusiveFeatures == null) {
        break missingId;
      }
      // The tip binding is created on the tip container, not on rootView, so each tip is bound
      // within its own subtree; if that bind throws, the exception propagates from here and the
      // lookups that follow are skipped.
      ViewSubscriptionHeaderTipBinding binding_layoutTipExclusiveFeatures = ViewSubscriptionHeaderTipBinding.bind(layoutTipExclusiveFeatures);

      id = R.id.layout_tip_extra_scan_question;
      View layoutTipExtraScanQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipExtraScanQuestion == null) {
        break missingId;
      }
      ViewSubscriptionHeaderTipBinding binding_layoutTipExtraScanQuestion = ViewSubscriptionHeaderTipBinding.bind(layoutTipExtraScanQuestion);

      id = R.id.layout_tip_no_ad;
      View layoutTipNoAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipNoAd == null) {
        break missingId;
      }
      ViewSubscriptionHeaderTipBinding binding_layoutTipNoAd = ViewSubscriptionHeaderTipBinding.bind(layoutTipNoAd);

      id = R.id.layout_tip_pc_features;
      View layoutTipPcFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipPcFeatures == null) {
        break missingId;
      }
      ViewSubscriptionHeaderTipBinding binding_layoutTipPcFeatures = ViewSubscriptionHeaderTipBinding.bind(layoutTipPcFeatures);

      id = R.id.layout_tip_unlimited;
      View layoutTipUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipUnlimited == null) {
        break missingId;
      }
      ViewSubscriptionHeaderTipBinding binding_layoutTipUnlimited = ViewSubscriptionHeaderTipBinding.bind(layoutTipUnlimited);

      id = R.id.ll_desc;
      LinearLayoutCompat llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.tv_get;
      WeightTextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      WeightTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a rootView that is not a ConstraintLayout
      // makes this cast throw ClassCastException.
      return new ViewSubscriptionHeaderNormalBinding((ConstraintLayout) rootView, ivImage,
          binding_layoutTipExclusiveFeatures, binding_layoutTipExtraScanQuestion, binding_layoutTipNoAd,
          binding_layoutTipPcFeatures, binding_layoutTipUnlimited, llDesc, tvGet, tvTip);
    }
    // Example: with iv_image and all five tips present but ll_desc absent, the break leaves id set
    // to ll_desc's id, and the message ends with its full resource name; tv_get and tv_tip are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
