/*
 * Binds the activity_invite layout's 27 child views to typed public final fields on one object, so
 * callers can reach each view without repeated lookups. Calls flow from inflate(inflater) to
 * inflate(inflater, parent, attach) to bind(root). The layout is inflated, optionally added to a
 * parent, and then bind looks up every required child ID in a fixed order and passes them all to
 * the private constructor. The first ID not found ends binding with a NullPointerException that
 * names it, so a returned binding never holds a null view. The root must be a ConstraintLayout,
 * because bind casts it.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.draratec.torralin.home.R;

public final class ActivityInviteBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot(), which ViewBinding requires. It is the same object
   * bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the view bind found for its matching R.id. All are final and set
   * once by the constructor, so they never change after binding.
   */
  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final AppCompatImageView bottomIv;

  @NonNull
  public final LinearLayoutCompat bottomLc;

  @NonNull
  public final View contentDashView;

  @NonNull
  public final LinearLayoutCompat copyLc;

  @NonNull
  public final TextView getUsageDescTv;

  @NonNull
  public final TextView getUsageTv;

  @NonNull
  public final AppCompatImageView icShareGraphic;

  @NonNull
  public final ConstraintLayout inviteCodeCl;

  @NonNull
  public final TextView inviteCodeTv;

  @NonNull
  public final ConstraintLayout inviteContentCl;

  @NonNull
  public final View inviteLineView;

  @NonNull
  public final TextView inviteRewardTv;

  @NonNull
  public final LinearLayoutCompat inviteTopLc;

  /**
   * bind searches from the root for every ID, not from inside this scroll container, so views
   * nested within it are found the same way as the others.
   */
  @NonNull
  public final NestedScrollView nsScroll;

  @NonNull
  public final AppCompatImageView refreshIv;

  @NonNull
  public final TextView rewardTv;

  /**
   * Typed as plain ImageView, unlike the AppCompatImageView fields, so only ImageView methods are
   * available on it without a cast.
   */
  @NonNull
  public final ImageView ruleIv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final AppCompatImageView ticketIv;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final View titleDiv;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final LinearLayoutCompat usageLc;

  @NonNull
  public final TextView yourInviteCodeTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Arguments follow the field order.
   */
  private ActivityInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull AppCompatImageView bottomIv,
      @NonNull LinearLayoutCompat bottomLc, @NonNull View contentDashView,
      @NonNull LinearLayoutCompat copyLc, @NonNull TextView getUsageDescTv,
      @NonNull TextView getUsageTv, @NonNull AppCompatImageView icShareGraphic,
      @NonNull ConstraintLayout inviteCodeCl, @NonNull TextView inviteCodeTv,
      @NonNull ConstraintLayout inviteContentCl, @NonNull View inviteLineView,
      @NonNull TextView inviteRewardTv, @NonNull LinearLayoutCompat inviteTopLc,
      @NonNull NestedScrollView nsScroll, @NonNull AppCompatImageView refreshIv,
      @NonNull TextView rewardTv, @NonNull ImageView ruleIv, @NonNull TextView shareTv,
      @NonNull AppCompatImageView ticketIv, @NonNull ConstraintLayout titleCl,
      @NonNull View titleDiv, @NonNull TextView tvEvent, @NonNull TextView tvTitle,
      @NonNull TextView tvUnit, @NonNull LinearLayoutCompat usageLc,
      @NonNull TextView yourInviteCodeTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bottomIv = bottomIv;
    this.bottomLc = bottomLc;
    this.contentDashView = contentDashView;
    this.copyLc = copyLc;
    this.getUsageDescTv = getUsageDescTv;
    this.getUsageTv = getUsageTv;
    this.icShareGraphic = icShareGraphic;
    this.inviteCodeCl = inviteCodeCl;
    this.inviteCodeTv = inviteCodeTv;
    this.inviteContentCl = inviteContentCl;
    this.inviteLineView = inviteLineView;
    this.inviteRewardTv = inviteRewardTv;
    this.inviteTopLc = inviteTopLc;
    this.nsScroll = nsScroll;
    this.refreshIv = refreshIv;
    this.rewardTv = rewardTv;
    this.ruleIv = ruleIv;
    this.shareTv = shareTv;
    this.ticketIv = ticketIv;
    this.titleCl = titleCl;
    this.titleDiv = titleDiv;
    this.tvEvent = tvEvent;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.usageLc = usageLc;
    this.yourInviteCodeTv = yourInviteCodeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, so after inflate it is the inflated layout, whether
    // or not it was added to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater gives the root no LayoutParams from a container and attaches
    // it nowhere. The caller must add getRoot() to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets LayoutInflater build LayoutParams that
    // suit parent, while the attach is left to the check below.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required ID is missing, the root is already added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out past the return and lands on the throw, with id
    // still holding the failing ID. Reaching the return means all 27 lookups succeeded.
    missingId: {
      // Lookups run in field order, so only the first missing ID is reported. Example: if
      // bottom_lc is absent, back_iv and bottom_iv are found, id is set to R.id.bottom_lc, the
      // null check breaks, and the message names bottom_lc.
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottom_iv;
      AppCompatImageView bottomIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomIv == null) {
        break missingId;
      }

      id = R.id.bottom_lc;
      LinearLayoutCompat bottomLc = ViewBindings.findChildViewById(rootView, id);
      if (bottomLc == null) {
        break missingId;
      }

      id = R.id.content_dash_view;
      View contentDashView = ViewBindings.findChildViewById(rootView, id);
      if (contentDashView == null) {
        break missingId;
      }

      id = R.id.copy_lc;
      LinearLayoutCompat copyLc = ViewBindings.findChildViewById(rootView, id);
      if (copyLc == null) {
        break missingId;
      }

      id = R.id.get_usage_desc_tv;
      TextView getUsageDescTv = ViewBindings.findChildViewById(rootView, id);
      if (getUsageDescTv == null) {
        break missingId;
      }

      id = R.id.get_usage_tv;
      TextView getUsageTv = ViewBindings.findChildViewById(rootView, id);
      if (getUsageTv == null) {
        break missingId;
      }

      id = R.id.ic_share_graphic;
      AppCompatImageView icShareGraphic = ViewBindings.findChildViewById(rootView, id);
      if (icShareGraphic == null) {
        break missingId;
      }

      id = R.id.invite_code_cl;
      ConstraintLayout inviteCodeCl = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeCl == null) {
        break missingId;
      }

      id = R.id.invite_code_tv;
      TextView inviteCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTv == null) {
        break missingId;
      }

      id = R.id.invite_content_cl;
      ConstraintLayout inviteContentCl = ViewBindings.findChildViewById(rootView, id);
      if (inviteContentCl == null) {
        break missingId;
      }

      id = R.id.invite_line_view;
      View inviteLineView = ViewBindings.findChildViewById(rootView, id);
      if (inviteLineView == null) {
        break missingId;
      }

      id = R.id.invite_reward_tv;
      TextView inviteRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteRewardTv == null) {
        break missingId;
      }

      id = R.id.invite_top_lc;
      LinearLayoutCompat inviteTopLc = ViewBindings.findChildViewById(rootView, id);
      if (inviteTopLc == null) {
        break missingId;
      }

      // Each step sets id before the lookup, so id always names the view being checked when a
      // break happens.
      id = R.id.ns_scroll;
      NestedScrollView nsScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsScroll == null) {
        break missingId;
      }

      id = R.id.refresh_iv;
      AppCompatImageView refreshIv = ViewBindings.findChildViewById(rootView, id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.reward_tv;
      TextView rewardTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTv == null) {
        break missingId;
      }

      id = R.id.rule_iv;
      ImageView ruleIv = ViewBindings.findChildViewById(rootView, id);
      if (ruleIv == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.ticket_iv;
      AppCompatImageView ticketIv = ViewBindings.findChildViewById(rootView, id);
      if (ticketIv == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.title_div;
      View titleDiv = ViewBindings.findChildViewById(rootView, id);
      if (titleDiv == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.usage_lc;
      LinearLayoutCompat usageLc = ViewBindings.findChildViewById(rootView, id);
      if (usageLc == null) {
        break missingId;
      }

      id = R.id.your_invite_code_tv;
      TextView yourInviteCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (yourInviteCodeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. It runs only
      // after every child has been found.
      return new ActivityInviteBinding((ConstraintLayout) rootView, backIv, bottomIv, bottomLc,
          contentDashView, copyLc, getUsageDescTv, getUsageTv, icShareGraphic, inviteCodeCl,
          inviteCodeTv, inviteContentCl, inviteLineView, inviteRewardTv, inviteTopLc, nsScroll,
          refreshIv, rewardTv, ruleIv, shareTv, ticketIv, titleCl, titleDiv, tvEvent, tvTitle,
          tvUnit, usageLc, yourInviteCodeTv);
    }
    // getResourceName returns the fully qualified name of the ID and throws
    // Resources.NotFoundException if rootView's resources cannot name it.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails as a whole; no partial object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
