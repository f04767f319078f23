/*
 * Holds the views of an upgrade-rights screen rooted at a ConstraintLayout: a back image, a start
 * button, a background image, a scroll view, title and description text, and a rights view.
 * Callers inflate it or pass an existing root to bind. bind checks all seven children in order,
 * and each field is then fixed for the life of the object.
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

import com.draratec.torralin.common.views.subscription.rights.SubscriptionRightsView;
import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityUpgradeRightsBinding implements ViewBinding {
  /**
   * Set only by the constructor from the cast root in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final NestedScrollView svScroll;

  @NonNull
  public final WeightTextView tvDesc;

  @NonNull
  public final WeightTextView tvTitle;

  @NonNull
  public final SubscriptionRightsView vpTip;

  private ActivityUpgradeRightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull MaterialButton btnStart,
      @NonNull AppCompatImageView ivBg, @NonNull NestedScrollView svScroll,
      @NonNull WeightTextView tvDesc, @NonNull WeightTextView tvTitle,
      @NonNull SubscriptionRightsView vpTip) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btnStart = btnStart;
    this.ivBg = ivBg;
    this.svScroll = svScroll;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vpTip = vpTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeRightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root starts without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflation never adds the view; attaching happens below only when
    // asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_upgrade_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeRightsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run back_iv, btn_start, iv_bg, sv_scroll, tv_desc, tv_title, vp_tip. Only the first
    // absent id is reported, even if several are missing.
    missingId: {
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btn_start;
      // Each result is cast to the declared type on assignment, so a view with this id that is not
      // a MaterialButton throws ClassCastException rather than being reported as missing.
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.sv_scroll;
      NestedScrollView svScroll = ViewBindings.findChildViewById(rootView, id);
      if (svScroll == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      WeightTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      WeightTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_tip;
      // A null here means the layout has no view with id vp_tip, and control leaves the block with
      // id still equal to R.id.vp_tip.
      SubscriptionRightsView vpTip = ViewBindings.findChildViewById(rootView, id);
      if (vpTip == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so every final field is set to a
      // real view.
      return new ActivityUpgradeRightsBinding((ConstraintLayout) rootView, backIv, btnStart, ivBg,
          svScroll, tvDesc, tvTitle, vpTip);
    }
    // Example: if sv_scroll is absent, the first three lookups succeed, id is R.id.sv_scroll here,
    // and the NullPointerException message ends with a name ending in id/sv_scroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
