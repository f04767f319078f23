/*
 * Binds the dialog_get_more_ticket layout, whose ConstraintLayout root holds twelve required
 * children. These are seven TextViews, three AppCompatImageViews, one AppCompatTextView and one
 * LinearLayoutCompat. inflate creates the view tree and passes it to bind. bind looks up each
 * child by id, in alphabetical order of the id names, and builds the object only when all twelve
 * are present. If one is missing, bind throws a NullPointerException that names the first absent
 * id. After that, getRoot and the public fields give fixed, non-null references for as long as the
 * instance is kept.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;

public final class DialogGetMoreTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkDetailTv;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final TextView friendTv;

  /**
   * Typed as AppCompatTextView, so the view under invite_message_tv must be that class, not just
   * any TextView.
   */
  @NonNull
  public final AppCompatTextView inviteMessageTv;

  @NonNull
  public final TextView inviteTv;

  @NonNull
  public final AppCompatImageView shareIv;

  @NonNull
  public final TextView tickerRewardTimesTv;

  @NonNull
  public final TextView title;

  /**
   * A LinearLayoutCompat container; bind's cast requires that class or a subclass under the tmp
   * id.
   */
  @NonNull
  public final LinearLayoutCompat tmp;

  @NonNull
  public final TextView unlimitedTv;

  @NonNull
  public final AppCompatImageView upgradeIv;

  @NonNull
  public final TextView upgradeTv;

  /**
   * Private and reached only from bind, so every one of the twelve children is non-null when
   * stored. The parameters follow the same order as the lookups in bind.
   */
  private DialogGetMoreTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkDetailTv, @NonNull AppCompatImageView closeIv,
      @NonNull TextView friendTv, @NonNull AppCompatTextView inviteMessageTv,
      @NonNull TextView inviteTv, @NonNull AppCompatImageView shareIv,
      @NonNull TextView tickerRewardTimesTv, @NonNull TextView title,
      @NonNull LinearLayoutCompat tmp, @NonNull TextView unlimitedTv,
      @NonNull AppCompatImageView upgradeIv, @NonNull TextView upgradeTv) {
    this.rootView = rootView;
    this.checkDetailTv = checkDetailTv;
    this.closeIv = closeIv;
    this.friendTv = friendTv;
    this.inviteMessageTv = inviteMessageTv;
    this.inviteTv = inviteTv;
    this.shareIv = shareIv;
    this.tickerRewardTimesTv = tickerRewardTimesTv;
    this.title = title;
    this.tmp = tmp;
    this.unlimitedTv = unlimitedTv;
    this.upgradeIv = upgradeIv;
    this.upgradeTv = upgradeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetMoreTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and the caller must
    // place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetMoreTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout parameters for the root.
    // Attaching is the addView call below, which throws a NullPointerException if attachToParent
    // is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_get_more_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetMoreTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.check_detail_tv;
      // Lookups search the views below rootView. A view found under an id but of an unexpected
      // class throws ClassCastException at its cast instead of reaching the missing-view message.
      TextView checkDetailTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkDetailTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      AppCompatImageView closeIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.friend_tv;
      TextView friendTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (friendTv == null) {
        break missingId;
      }

      id = R.id.invite_message_tv;
      // Casting to AppCompatTextView is stricter than the TextView casts around it. A plain
      // TextView under this id would throw here.
      AppCompatTextView inviteMessageTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteMessageTv == null) {
        break missingId;
      }

      id = R.id.invite_tv;
      TextView inviteTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteTv == null) {
        break missingId;
      }

      id = R.id.share_iv;
      AppCompatImageView shareIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.ticker_reward_times_tv;
      TextView tickerRewardTimesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tickerRewardTimesTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tmp;
      // The id tmp must name a LinearLayoutCompat. Any other container under that id fails this
      // cast.
      LinearLayoutCompat tmp = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (tmp == null) {
        break missingId;
      }

      id = R.id.unlimited_tv;
      TextView unlimitedTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unlimitedTv == null) {
        break missingId;
      }

      id = R.id.upgrade_iv;
      AppCompatImageView upgradeIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeIv == null) {
        break missingId;
      }

      id = R.id.upgrade_tv;
      TextView upgradeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeTv == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass. The root must be a ConstraintLayout for the
      // cast to succeed.
      return new DialogGetMoreTicketBinding((ConstraintLayout) rootView, checkDetailTv, closeIv,
          friendTv, inviteMessageTv, inviteTv, shareIv, tickerRewardTimesTv, title, tmp,
          unlimitedTv, upgradeIv, upgradeTv);
    }
    // Because the checks run in a fixed order, only the first gap is reported. For example, if
    // both friend_tv and unlimited_tv are absent, id stops at R.id.friend_tv, and unlimited_tv is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
