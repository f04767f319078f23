/*
 * Holds the views of an upgrade screen rooted at a ConstraintLayout: a back image, a scroll
 * container, a subscription header, a plan view and two footer text views, each as a final field.
 * Both inflate overloads funnel into bind. bind resolves each required child in a fixed order and
 * throws on the first one missing, and the private constructor only stores what bind found.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.common.views.subscription.SubscriptionPlanView;
import com.draratec.torralin.common.views.subscription.header.SubscribeHeaderView;
import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;

public final class ActivityUpgradeBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final SubscribeHeaderView subHeader;

  @NonNull
  public final SubscriptionPlanView subPlanView;

  @NonNull
  public final WeightTextView tvCancelAnytime;

  @NonNull
  public final WeightTextView tvPrivacyTerms;

  private ActivityUpgradeBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull NestedScrollView scrollContainer,
      @NonNull SubscribeHeaderView subHeader, @NonNull SubscriptionPlanView subPlanView,
      @NonNull WeightTextView tvCancelAnytime, @NonNull WeightTextView tvPrivacyTerms) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.scrollContainer = scrollContainer;
    this.subHeader = subHeader;
    this.subPlanView = subPlanView;
    this.tvCancelAnytime = tvCancelAnytime;
    this.tvPrivacyTerms = tvPrivacyTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind obtained by casting the view it was given, so it is
    // the exact view passed to bind or produced by inflate.
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params here. attachToRoot is always false, so the addView below is
    // the one place the view joins parent, and a null parent with attachToParent true fails at
    // that call.
    View root = inflater.inflate(R.layout.activity_upgrade_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBackBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit. The success path returns from
    // inside the block, so control reaches the code after it only through a break.
    missingId: {
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.sub_header;
      // findChildViewById is generic, so the assignment to SubscribeHeaderView casts the result; a
      // view with this id but of another type throws ClassCastException instead of taking the null
      // branch.
      SubscribeHeaderView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.sub_plan_view;
      SubscriptionPlanView subPlanView = ViewBindings.findChildViewById(rootView, id);
      if (subPlanView == null) {
        break missingId;
      }

      id = R.id.tv_cancel_anytime;
      WeightTextView tvCancelAnytime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAnytime == null) {
        break missingId;
      }

      id = R.id.tv_privacy_terms;
      WeightTextView tvPrivacyTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTerms == null) {
        break missingId;
      }

      // Assumes the bound root is a ConstraintLayout; a root of another type throws
      // ClassCastException even after all six children were found.
      return new ActivityUpgradeBackBinding((ConstraintLayout) rootView, backIv, scrollContainer,
          subHeader, subPlanView, tvCancelAnytime, tvPrivacyTerms);
    }
    // Turns the remembered numeric id into its resource name, so the message names, say,
    // sub_plan_view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
