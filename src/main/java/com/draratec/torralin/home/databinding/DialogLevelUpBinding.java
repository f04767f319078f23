/*
 * Binds the dialog_level_up layout: a ConstraintLayout root holding three text views and the gem
 * image. It offers only the three-argument inflate, so callers name the parent and whether to
 * attach. bind then finds confirm_tv, desc_tv, gem_iv and level_completed_tv in that order, and
 * returns a binding only when all four are present.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.draratec.torralin.home.R;

/** Binding for dialog_level_up: the gem of the new level, the congratulation, the level done and the confirm button. */
public final class DialogLevelUpBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot; the four public views below are descendants found by
   * id, not the root itself.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final AppCompatTextView confirmTv;
  @NonNull public final AppCompatTextView descTv;
  @NonNull public final AppCompatImageView gemIv;
  @NonNull public final AppCompatTextView levelCompletedTv;

  private DialogLevelUpBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView confirmTv,
      @NonNull AppCompatTextView descTv, @NonNull AppCompatImageView gemIv, @NonNull AppCompatTextView levelCompletedTv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.descTv = descTv;
    this.gemIv = gemIv;
    this.levelCompletedTv = levelCompletedTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLevelUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation rather than by the inflater, so bind always
    // sees the inflated root; passing a parent with attach false only borrows its layout params.
    View root = inflater.inflate(R.layout.dialog_level_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLevelUpBinding bind(@NonNull View rootView) {
    int id;
    // The one-line checks share one exit: a null lookup breaks with id on that view. For example,
    // a missing gem_iv after confirm_tv and desc_tv are found puts R.id.gem_iv in the message, and
    // level_completed_tv is never searched.
    missingId: {
      id = R.id.confirm_tv;
      AppCompatTextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) break missingId;
      id = R.id.desc_tv;
      AppCompatTextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) break missingId;
      id = R.id.gem_iv;
      AppCompatImageView gemIv = ViewBindings.findChildViewById(rootView, id);
      if (gemIv == null) break missingId;
      id = R.id.level_completed_tv;
      AppCompatTextView levelCompletedTv = ViewBindings.findChildViewById(rootView, id);
      if (levelCompletedTv == null) break missingId;
      return new DialogLevelUpBinding((ConstraintLayout) rootView, confirmTv, descTv, gemIv, levelCompletedTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
