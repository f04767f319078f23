/*
 * Binds the item_level_up layout's image and next-level text views into typed fields. Inflation
 * and binding follow one path: the inflate methods build the layout detached, optionally add it to
 * a parent, and hand the root to bind. bind refuses to return a binding with any view missing.
 */
package com.draratec.torralin.home.databinding;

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

import com.draratec.torralin.home.R;

public final class ItemLevelUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView levelIv;

  @NonNull
  public final AppCompatTextView nextLevelTv;

  private ItemLevelUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView levelIv, @NonNull AppCompatTextView nextLevelTv) {
    this.rootView = rootView;
    this.levelIv = levelIv;
    this.nextLevelTv = nextLevelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching is done by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_level_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelUpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The same id name as in ItemLevelBinding is harmless here, because findChildViewById only
      // searches under this rootView.
      id = R.id.level_iv;
      AppCompatImageView levelIv = ViewBindings.findChildViewById(rootView, id);
      if (levelIv == null) {
        break missingId;
      }

      id = R.id.next_level_tv;
      AppCompatTextView nextLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, matching getRoot.
      return new ItemLevelUpBinding((ConstraintLayout) rootView, levelIv, nextLevelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
