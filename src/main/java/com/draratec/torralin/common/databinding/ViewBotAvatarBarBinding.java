/*
 * Binds the view_bot_avatar_bar layout, whose root is an AppBarLayout, to fields for its avatar
 * image, name text, divider and toolbar. inflate creates the view tree and passes it to bind. bind
 * looks the four children up in a fixed order and throws on the first one that is missing. A
 * caller that wants the toolbar, for example, reads the toolbar field rather than searching the
 * tree itself.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.draratec.torralin.common.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewBotAvatarBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatTextView ivName;

  @NonNull
  public final View titleDiv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind, so no instance can have a null field.
   */
  private ViewBotAvatarBarBinding(@NonNull AppBarLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatTextView ivName,
      @NonNull View titleDiv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivName = ivName;
    this.titleDiv = titleDiv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBotAvatarBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the result is a
    // detached root with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBotAvatarBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, whatever the caller asks for, so the inflater builds
    // LayoutParams from parent but does not add the view. Attaching is done separately below.
    View root = inflater.inflate(R.layout.view_bot_avatar_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBotAvatarBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order avatar, name, divider, toolbar. If several are absent, the message
    // names the first in that order.
    missingId: {
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_name;
      AppCompatTextView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.title_div;
      // Typed as plain View, so any widget class carrying title_div passes this check.
      View titleDiv = ViewBindings.findChildViewById(rootView, id);
      if (titleDiv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ViewBotAvatarBarBinding((AppBarLayout) rootView, ivAvatar, ivName, titleDiv,
          toolbar);
    }
    // Only runs when a break above left the block, with id holding the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
