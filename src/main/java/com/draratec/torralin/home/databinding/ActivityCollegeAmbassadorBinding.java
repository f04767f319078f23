/*
 * Gives typed, final access to the views of R.layout.activity_college_ambassador, so a screen can
 * use them without its own lookups. Both inflate overloads build the view tree from that layout
 * and pass its root to bind. bind finds each required child by id, stops at the first one that is
 * absent, and otherwise calls the private constructor. Instances are only created through bind, so
 * every field refers to a view that existed when binding ran.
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

import com.draratec.torralin.home.R;

public final class ActivityCollegeAmbassadorBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout and returned by getRoot. The
   * layout's outermost element must therefore be a ConstraintLayout, or bind throws
   * ClassCastException after all the lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applyTv;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final LinearLayoutCompat bottomLc;

  @NonNull
  public final View contentDashView;

  @NonNull
  public final TextView getUsageDescTv;

  @NonNull
  public final TextView getUsageTv;

  @NonNull
  public final ImageView icShareGraphic;

  @NonNull
  public final ConstraintLayout inviteContentCl;

  @NonNull
  public final TextView inviteTopTv;

  @NonNull
  public final ImageView ticketIv;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final View titleDiv;

  private ActivityCollegeAmbassadorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applyTv, @NonNull AppCompatImageView backIv, @NonNull ImageView bottomIv,
      @NonNull LinearLayoutCompat bottomLc, @NonNull View contentDashView,
      @NonNull TextView getUsageDescTv, @NonNull TextView getUsageTv,
      @NonNull ImageView icShareGraphic, @NonNull ConstraintLayout inviteContentCl,
      @NonNull TextView inviteTopTv, @NonNull ImageView ticketIv,
      @NonNull ConstraintLayout titleCl, @NonNull View titleDiv) {
    this.rootView = rootView;
    this.applyTv = applyTv;
    this.backIv = backIv;
    this.bottomIv = bottomIv;
    this.bottomLc = bottomLc;
    this.contentDashView = contentDashView;
    this.getUsageDescTv = getUsageDescTv;
    this.getUsageTv = getUsageTv;
    this.icShareGraphic = icShareGraphic;
    this.inviteContentCl = inviteContentCl;
    this.inviteTopTv = inviteTopTv;
    this.ticketIv = ticketIv;
    this.titleCl = titleCl;
    this.titleDiv = titleDiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must put getRoot() into a window or
   * view hierarchy itself, for example through setContentView.
   */
  @NonNull
  public static ActivityCollegeAmbassadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollegeAmbassadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from parent without adding it. Adding happens below only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_college_ambassador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all thirteen child views in a fixed order and throws on the first one that is absent,
   * naming its resource.
   */
  @NonNull
  public static ActivityCollegeAmbassadorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.apply_tv;
      // findChildViewById searches below rootView's children and never matches rootView itself. It
      // returns null when rootView is not a ViewGroup, so such a root fails here on the first id.
      TextView applyTv = ViewBindings.findChildViewById(rootView, id);
      if (applyTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottom_iv;
      ImageView bottomIv = ViewBindings.findChildViewById(rootView, id);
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
      ImageView icShareGraphic = ViewBindings.findChildViewById(rootView, id);
      if (icShareGraphic == null) {
        break missingId;
      }

      id = R.id.invite_content_cl;
      ConstraintLayout inviteContentCl = ViewBindings.findChildViewById(rootView, id);
      if (inviteContentCl == null) {
        break missingId;
      }

      id = R.id.invite_top_tv;
      TextView inviteTopTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteTopTv == null) {
        break missingId;
      }

      id = R.id.ticket_iv;
      ImageView ticketIv = ViewBindings.findChildViewById(rootView, id);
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

      return new ActivityCollegeAmbassadorBinding((ConstraintLayout) rootView, applyTv, backIv,
          bottomIv, bottomLc, contentDashView, getUsageDescTv, getUsageTv, icShareGraphic,
          inviteContentCl, inviteTopTv, ticketIv, titleCl, titleDiv);
    }
    // Example: if apply_tv is found but back_iv is not, id still holds R.id.back_iv, and
    // getResourceName turns it into a full package:id/back_iv name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
