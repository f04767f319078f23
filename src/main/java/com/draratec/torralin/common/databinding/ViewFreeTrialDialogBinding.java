/*
 * Holds the root ConstraintLayout of the free-trial dialog layout and thirteen of its children: a
 * Group, a close icon, a service text, three numbered tip titles, descriptions and images, and a
 * title. inflate builds the view tree and passes its root to bind, and bind can also be called on
 * a root inflated elsewhere. Every field is filled once in the private constructor, so an instance
 * exists only when all thirteen children were found.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.draratec.torralin.common.R;

public final class ViewFreeTrialDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group refers to other views by id rather than containing them, so
   * visibility set on the group applies to each view it refers to.
   */
  @NonNull
  public final Group gpPushTip;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvService;

  @NonNull
  public final AppCompatTextView tvTipDesc1;

  @NonNull
  public final AppCompatTextView tvTipDesc2;

  @NonNull
  public final AppCompatTextView tvTipDesc3;

  /**
   * tvTipImg1 to tvTipImg3 are typed and cast as AppCompatImageView, so callers get image views
   * here, not text views.
   */
  @NonNull
  public final AppCompatImageView tvTipImg1;

  @NonNull
  public final AppCompatImageView tvTipImg2;

  @NonNull
  public final AppCompatImageView tvTipImg3;

  @NonNull
  public final AppCompatTextView tvTipTitle1;

  @NonNull
  public final AppCompatTextView tvTipTitle2;

  @NonNull
  public final AppCompatTextView tvTipTitle3;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, and only after each argument was checked to be non-null.
   */
  private ViewFreeTrialDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpPushTip,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvService,
      @NonNull AppCompatTextView tvTipDesc1, @NonNull AppCompatTextView tvTipDesc2,
      @NonNull AppCompatTextView tvTipDesc3, @NonNull AppCompatImageView tvTipImg1,
      @NonNull AppCompatImageView tvTipImg2, @NonNull AppCompatImageView tvTipImg3,
      @NonNull AppCompatTextView tvTipTitle1, @NonNull AppCompatTextView tvTipTitle2,
      @NonNull AppCompatTextView tvTipTitle3, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.gpPushTip = gpPushTip;
    this.ivClose = ivClose;
    this.tvService = tvService;
    this.tvTipDesc1 = tvTipDesc1;
    this.tvTipDesc2 = tvTipDesc2;
    this.tvTipDesc3 = tvTipDesc3;
    this.tvTipImg1 = tvTipImg1;
    this.tvTipImg2 = tvTipImg2;
    this.tvTipImg3 = tvTipImg3;
    this.tvTipTitle1 = tvTipTitle1;
    this.tvTipTitle2 = tvTipTitle2;
    this.tvTipTitle3 = tvTipTitle3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFreeTrialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFreeTrialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the root is added by addView below. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_free_trial_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in field order, each with the same three steps: set id, find the view,
   * break out of missingId on null. Because id is assigned right before each lookup, the exception
   * names exactly the first missing child, and later children are not searched.
   */
  @NonNull
  public static ViewFreeTrialDialogBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.gp_push_tip;
      Group gpPushTip = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gpPushTip == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_service;
      AppCompatTextView tvService = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc_1;
      AppCompatTextView tvTipDesc1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc_2;
      AppCompatTextView tvTipDesc2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc_3;
      AppCompatTextView tvTipDesc3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_tip_img_1;
      AppCompatImageView tvTipImg1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipImg1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_img_2;
      AppCompatImageView tvTipImg2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipImg2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_img_3;
      AppCompatImageView tvTipImg3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipImg3 == null) {
        break missingId;
      }

      id = R.id.tv_tip_title_1;
      AppCompatTextView tvTipTitle1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_title_2;
      AppCompatTextView tvTipTitle2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_title_3;
      AppCompatTextView tvTipTitle3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout. A missing
      // child never reaches this line.
      return new ViewFreeTrialDialogBinding((ConstraintLayout) rootView, gpPushTip, ivClose,
          tvService, tvTipDesc1, tvTipDesc2, tvTipDesc3, tvTipImg1, tvTipImg2, tvTipImg3,
          tvTipTitle1, tvTipTitle2, tvTipTitle3, tvTitle);
    }
    // getResourceName turns the int id into its package:type/name form, so a missing iv_close is
    // reported by its id name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
