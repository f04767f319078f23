/*
 * Collects twelve descendant views of the animated ranking dialog layout, plus its
 * ConstraintLayout root. These are two ConstraintLayouts, an avatar image, two Lottie animation
 * views, a RecyclerView and six text views. inflate builds the tree from
 * activity_ap_animate_dialog and hands the root to bind. bind resolves each id in declaration
 * order and constructs the binding only when every view exists. Otherwise it throws a
 * NullPointerException carrying the first missing id's name, so removing or renaming any of these
 * ids in the layout fails on the first bind.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.draratec.torralin.home.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityApAnimateDialogBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout centerMine;

  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final ShapeableImageView ivMineAvatar;

  /**
   * Here lav_loading is typed as a LottieAnimationView, while the advance-learning binding types
   * the same id as an AppCompatImageView. Each binding types a field after the view in its own
   * layout.
   */
  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final LottieAnimationView lavRibbon;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final AppCompatTextView tvMineName;

  @NonNull
  public final AppCompatTextView tvMineRank;

  @NonNull
  public final AppCompatTextView tvMineSchool;

  @NonNull
  public final AppCompatTextView tvMineXp;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Arguments arrive in bind's lookup order and are stored unchanged. Because the constructor is
   * private, instances come only from bind.
   */
  private ActivityApAnimateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout centerMine, @NonNull ConstraintLayout clRank,
      @NonNull ShapeableImageView ivMineAvatar, @NonNull LottieAnimationView lavLoading,
      @NonNull LottieAnimationView lavRibbon, @NonNull RecyclerView rvItems,
      @NonNull AppCompatTextView tvMineName, @NonNull AppCompatTextView tvMineRank,
      @NonNull AppCompatTextView tvMineSchool, @NonNull AppCompatTextView tvMineXp,
      @NonNull AppCompatTextView tvRank, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.centerMine = centerMine;
    this.clRank = clRank;
    this.ivMineAvatar = ivMineAvatar;
    this.lavLoading = lavLoading;
    this.lavRibbon = lavRibbon;
    this.rvItems = rvItems;
    this.tvMineName = tvMineName;
    this.tvMineRank = tvMineRank;
    this.tvMineSchool = tvMineSchool;
    this.tvMineXp = tvMineXp;
    this.tvRank = tvRank;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApAnimateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApAnimateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for LayoutParams. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_ap_animate_dialog, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApAnimateDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The block walks all twelve ids in order, setting id before each search, so a break always
    // leaves the id that failed. Example: if every view up to tv_mine_name is found but
    // tv_mine_rank is absent, id is R.id.tv_mine_rank at the break, and tv_mine_school through
    // tv_title are not searched.
    missingId: {
      id = R.id.center_mine;
      ConstraintLayout centerMine = ViewBindings.findChildViewById(rootView, id);
      if (centerMine == null) {
        break missingId;
      }

      id = R.id.cl_rank;
      ConstraintLayout clRank = ViewBindings.findChildViewById(rootView, id);
      if (clRank == null) {
        break missingId;
      }

      id = R.id.iv_mine_avatar;
      ShapeableImageView ivMineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMineAvatar == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.lav_ribbon;
      LottieAnimationView lavRibbon = ViewBindings.findChildViewById(rootView, id);
      if (lavRibbon == null) {
        break missingId;
      }

      id = R.id.rv_items;
      // Only the reference is taken. This class sets no adapter or layout manager on the
      // RecyclerView.
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_mine_name;
      AppCompatTextView tvMineName = ViewBindings.findChildViewById(rootView, id);
      if (tvMineName == null) {
        break missingId;
      }

      id = R.id.tv_mine_rank;
      AppCompatTextView tvMineRank = ViewBindings.findChildViewById(rootView, id);
      if (tvMineRank == null) {
        break missingId;
      }

      id = R.id.tv_mine_school;
      AppCompatTextView tvMineSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvMineSchool == null) {
        break missingId;
      }

      id = R.id.tv_mine_xp;
      AppCompatTextView tvMineXp = ViewBindings.findChildViewById(rootView, id);
      if (tvMineXp == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new ActivityApAnimateDialogBinding((ConstraintLayout) rootView, centerMine, clRank,
          ivMineAvatar, lavLoading, lavRibbon, rvItems, tvMineName, tvMineRank, tvMineSchool,
          tvMineXp, tvRank, tvTitle);
    }
    // getResourceName gives the package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
