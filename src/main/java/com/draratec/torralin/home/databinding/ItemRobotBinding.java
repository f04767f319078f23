/*
 * Binds a list item layout with an avatar ImageView and two TextViews under a ConstraintLayout
 * root. inflate builds R.layout.item_robot and hands the root to bind. bind resolves
 * bot_avatar_iv, bot_desc_tv and bot_name_tv in order and either returns the binding or throws,
 * naming the first absent id.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemRobotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain ImageView, so any ImageView subclass declared under bot_avatar_iv passes the
   * cast in bind.
   */
  @NonNull
  public final ImageView botAvatarIv;

  @NonNull
  public final TextView botDescTv;

  @NonNull
  public final TextView botNameTv;

  private ItemRobotBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView botAvatarIv,
      @NonNull TextView botDescTv, @NonNull TextView botNameTv) {
    this.rootView = rootView;
    this.botAvatarIv = botAvatarIv;
    this.botDescTv = botDescTv;
    this.botNameTv = botNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRobotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only; the returned view is the layout root, which bind
    // expects.
    View root = inflater.inflate(R.layout.item_robot, parent, false);
    // Requires a non-null parent when attachToParent is true; addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRobotBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the first missing view.
    int id;
    missingId: {
      id = R.id.bot_avatar_iv;
      ImageView botAvatarIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (botAvatarIv == null) {
        break missingId;
      }

      id = R.id.bot_desc_tv;
      TextView botDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (botDescTv == null) {
        break missingId;
      }

      id = R.id.bot_name_tv;
      TextView botNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (botNameTv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ItemRobotBinding((ConstraintLayout) rootView, botAvatarIv, botDescTv, botNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
