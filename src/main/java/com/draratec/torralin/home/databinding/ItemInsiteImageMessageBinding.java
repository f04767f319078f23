/*
 * Binds the item_insite_image_message layout to its ConstraintLayout root and two image views,
 * which bind finds by id. Both inflate overloads create the view tree and end in bind, so an
 * instance exists only once both children are found.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

public final class ItemInsiteImageMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final AppCompatImageView imageIv;

  private ItemInsiteImageMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarIv, @NonNull AppCompatImageView imageIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.imageIv = imageIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsiteImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsiteImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_insite_image_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsiteImageMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // avatar_iv is checked before image_iv, so if both are absent the error names avatar_iv.
      id = R.id.avatar_iv;
      AppCompatImageView avatarIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      AppCompatImageView imageIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      // Unchecked cast of the root: a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemInsiteImageMessageBinding((ConstraintLayout) rootView, avatarIv, imageIv);
    }
    // Reached only through a break, with id holding the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
