/*
 * Wraps one item of the animated ranking dialog. It holds a FrameLayout root and six descendant
 * views: a content ConstraintLayout, a ShapeableImageView avatar and four text views for name,
 * rank, school and XP. inflate creates the tree from activity_ap_animate_dialog_item and passes it
 * to bind. bind resolves the ids in order and either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityApAnimateDialogItemBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a FrameLayout. Unlike the dialog binding, this layout's
   * root is not a ConstraintLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AppCompatTextView tvSchool;

  @NonNull
  public final AppCompatTextView tvXp;

  /**
   * Stores the views exactly as bind found them. The private constructor leaves bind as the only
   * way to obtain an instance.
   */
  private ActivityApAnimateDialogItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ShapeableImageView ivAvatar,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRank,
      @NonNull AppCompatTextView tvSchool, @NonNull AppCompatTextView tvXp) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvSchool = tvSchool;
    this.tvXp = tvXp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApAnimateDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApAnimateDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false gives the root LayoutParams that fit parent, while leaving it
    // unattached unless requested below.
    View root = inflater.inflate(R.layout.activity_ap_animate_dialog_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it with no
    // null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApAnimateDialogItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is updated before each search, so after a break it names the first view not found.
    // Example: with cl_content, iv_avatar and tv_name present and tv_rank missing, id is
    // R.id.tv_rank, and tv_school and tv_xp are skipped.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // Typed as ShapeableImageView, so the view under iv_avatar must be that class or a subclass,
      // or this assignment throws ClassCastException.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_school;
      AppCompatTextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_xp;
      AppCompatTextView tvXp = ViewBindings.findChildViewById(rootView, id);
      if (tvXp == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast throws ClassCastException if the item layout's root is
      // not a FrameLayout.
      return new ActivityApAnimateDialogItemBinding((FrameLayout) rootView, clContent, ivAvatar,
          tvName, tvRank, tvSchool, tvXp);
    }
    // Converts the failed integer id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
