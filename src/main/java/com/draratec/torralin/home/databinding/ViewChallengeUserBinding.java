/*
 * Gathers the seven child views of the challenge user layout into final fields: two images, name,
 * level and experience texts, a progress bar and a ConstraintLayout. bind looks up each one under
 * the root in a fixed order and returns a binding only when all seven exist. Otherwise it stops at
 * the first missing view and throws a NullPointerException naming that ID. inflate adds the
 * layout's views to a parent and binds that parent, so getRoot then returns the parent.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewChallengeUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final ConstraintLayout expCl;

  @NonNull
  public final ProgressBar expProgressBar;

  @NonNull
  public final AppCompatTextView expTv;

  @NonNull
  public final AppCompatTextView levelTv;

  @NonNull
  public final ShapeableImageView userIv;

  @NonNull
  public final AppCompatTextView userNameTv;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ViewChallengeUserBinding(@NonNull View rootView, @NonNull AppCompatImageView avatarIv,
      @NonNull ConstraintLayout expCl, @NonNull ProgressBar expProgressBar,
      @NonNull AppCompatTextView expTv, @NonNull AppCompatTextView levelTv,
      @NonNull ShapeableImageView userIv, @NonNull AppCompatTextView userNameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.expCl = expCl;
    this.expProgressBar = expProgressBar;
    this.expTv = expTv;
    this.levelTv = levelTv;
    this.userIv = userIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChallengeUserBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it identifies the view that failed.
    int id;
    missingId: {
      // Lookups run in this sequence, so when several views are absent the exception reports the
      // earliest one. For example, if both exp_cl and level_tv are missing, exp_cl is named.
      id = R.id.avatar_iv;
      AppCompatImageView avatarIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.exp_cl;
      ConstraintLayout expCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (expCl == null) {
        break missingId;
      }

      id = R.id.exp_progress_bar;
      ProgressBar expProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (expProgressBar == null) {
        break missingId;
      }

      id = R.id.exp_tv;
      AppCompatTextView expTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (expTv == null) {
        break missingId;
      }

      id = R.id.level_tv;
      AppCompatTextView levelTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.user_iv;
      // If a view with this ID exists but is not a ShapeableImageView, the cast throws
      // ClassCastException instead of reaching the missing-view path.
      ShapeableImageView userIv = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      AppCompatTextView userNameTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      return new ViewChallengeUserBinding(rootView, avatarIv, expCl, expProgressBar, expTv, levelTv,
          userIv, userNameTv);
    }
    // This is reached only through a break, with id set to the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewChallengeUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are attached straight to parent, and bind then searches parent for all
    // seven IDs.
    inflater.inflate(R.layout.view_challenge_user, parent);
    return bind(parent);
  }
}
