/*
 * Binds the usage drop layout to sixteen typed child views: two MaterialButtons, ten
 * AppCompatTextViews, two AppCompatImageViews, a LinearLayoutCompat and a UsageCapsuleView.
 * inflate adds the layout's views into a parent the caller gives and hands that parent to bind, so
 * the parent becomes the binding root. bind looks up the sixteen IDs under the root in a fixed
 * order, alphabetical by ID name, and stops at the first one it cannot find, reporting that ID's
 * resource name in a NullPointerException. Only when every lookup succeeds does it build the
 * holder, so a caller never receives a partly filled binding.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.draratec.torralin.common.R;
import com.draratec.torralin.common.views.usage.UsageCapsuleView;
import com.google.android.material.button.MaterialButton;

public final class ViewUsageDropBinding implements ViewBinding {
  /**
   * Set to whatever bind receives; after inflate it is the parent container, so getRoot returns
   * that container rather than a view the layout defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton btnIntive;

  @NonNull
  public final MaterialButton btnUpgrade;

  @NonNull
  public final AppCompatTextView friendTv;

  @NonNull
  public final AppCompatImageView shareIv;

  @NonNull
  public final AppCompatTextView tickerRewardTimesTv;

  @NonNull
  public final LinearLayoutCompat tmp;

  @NonNull
  public final AppCompatTextView tvDropTitle;

  @NonNull
  public final AppCompatTextView tvInviteMessage;

  @NonNull
  public final AppCompatTextView tvInviteUsage;

  @NonNull
  public final AppCompatTextView tvUpgradeTip;

  @NonNull
  public final AppCompatTextView unlimited;

  @NonNull
  public final AppCompatTextView unlimitedTv;

  @NonNull
  public final AppCompatTextView unlimitedUsageTv;

  @NonNull
  public final AppCompatImageView upgradeIv;

  /**
   * Typed as UsageCapsuleView, so the layout's usage_capsule element must be that class for the
   * cast in bind to succeed.
   */
  @NonNull
  public final UsageCapsuleView usageCapsule;

  @NonNull
  public final AppCompatTextView usageCapsuleTip;

  /**
   * Private, and bind is its only caller; bind passes a view for every parameter only after all
   * sixteen lookups succeed.
   */
  private ViewUsageDropBinding(@NonNull View rootView, @NonNull MaterialButton btnIntive,
      @NonNull MaterialButton btnUpgrade, @NonNull AppCompatTextView friendTv,
      @NonNull AppCompatImageView shareIv, @NonNull AppCompatTextView tickerRewardTimesTv,
      @NonNull LinearLayoutCompat tmp, @NonNull AppCompatTextView tvDropTitle,
      @NonNull AppCompatTextView tvInviteMessage, @NonNull AppCompatTextView tvInviteUsage,
      @NonNull AppCompatTextView tvUpgradeTip, @NonNull AppCompatTextView unlimited,
      @NonNull AppCompatTextView unlimitedTv, @NonNull AppCompatTextView unlimitedUsageTv,
      @NonNull AppCompatImageView upgradeIv, @NonNull UsageCapsuleView usageCapsule,
      @NonNull AppCompatTextView usageCapsuleTip) {
    this.rootView = rootView;
    this.btnIntive = btnIntive;
    this.btnUpgrade = btnUpgrade;
    this.friendTv = friendTv;
    this.shareIv = shareIv;
    this.tickerRewardTimesTv = tickerRewardTimesTv;
    this.tmp = tmp;
    this.tvDropTitle = tvDropTitle;
    this.tvInviteMessage = tvInviteMessage;
    this.tvInviteUsage = tvInviteUsage;
    this.tvUpgradeTip = tvUpgradeTip;
    this.unlimited = unlimited;
    this.unlimitedTv = unlimitedTv;
    this.unlimitedUsageTv = unlimitedUsageTv;
    this.upgradeIv = upgradeIv;
    this.usageCapsule = usageCapsule;
    this.usageCapsuleTip = usageCapsuleTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUsageDropBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at runtime, so a null parent is rejected here with the
    // message "parent" before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate overload attaches the new views to parent, which is why
    // bind can find them by searching from parent.
    inflater.inflate(R.layout.view_usage_drop, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUsageDropBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_intive;
      // Each cast names the expected widget class; a view with this ID but a different class
      // throws ClassCastException instead of the missing-view error.
      MaterialButton btnIntive = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnIntive == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      MaterialButton btnUpgrade = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.friend_tv;
      AppCompatTextView friendTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (friendTv == null) {
        break missingId;
      }

      id = R.id.share_iv;
      AppCompatImageView shareIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.ticker_reward_times_tv;
      AppCompatTextView tickerRewardTimesTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tickerRewardTimesTv == null) {
        break missingId;
      }

      id = R.id.tmp;
      // tmp is required like every other view here, so removing it from the layout makes bind fail
      // even if no caller reads the field.
      LinearLayoutCompat tmp = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (tmp == null) {
        break missingId;
      }

      id = R.id.tv_drop_title;
      AppCompatTextView tvDropTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDropTitle == null) {
        break missingId;
      }

      id = R.id.tv_invite_message;
      AppCompatTextView tvInviteMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMessage == null) {
        break missingId;
      }

      id = R.id.tv_invite_usage;
      AppCompatTextView tvInviteUsage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteUsage == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_tip;
      AppCompatTextView tvUpgradeTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTip == null) {
        break missingId;
      }

      id = R.id.unlimited;
      AppCompatTextView unlimited = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (unlimited == null) {
        break missingId;
      }

      id = R.id.unlimited_tv;
      AppCompatTextView unlimitedTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (unlimitedTv == null) {
        break missingId;
      }

      id = R.id.unlimited_usage_tv;
      AppCompatTextView unlimitedUsageTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (unlimitedUsageTv == null) {
        break missingId;
      }

      id = R.id.upgrade_iv;
      AppCompatImageView upgradeIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeIv == null) {
        break missingId;
      }

      id = R.id.usage_capsule;
      // Only the capsule view itself is bound here; its own children are not looked up by this
      // binding.
      UsageCapsuleView usageCapsule = (UsageCapsuleView) ViewBindings.findChildViewById(rootView, id);
      if (usageCapsule == null) {
        break missingId;
      }

      id = R.id.usage_capsule_tip;
      AppCompatTextView usageCapsuleTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (usageCapsuleTip == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null views, so every field of the
      // result is set.
      return new ViewUsageDropBinding(rootView, btnIntive, btnUpgrade, friendTv, shareIv,
          tickerRewardTimesTv, tmp, tvDropTitle, tvInviteMessage, tvInviteUsage, tvUpgradeTip,
          unlimited, unlimitedTv, unlimitedUsageTv, upgradeIv, usageCapsule, usageCapsuleTip);
    }
    // id keeps the value of the lookup that failed; e.g. if tv_upgrade_tip is absent while the
    // nine IDs before it exist, the message names tv_upgrade_tip and the remaining six lookups are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
