/*
 * Binds the views of the activity_flash_card_set_edit layout to typed fields. inflate builds the
 * layout and hands its root to bind, and bind may also be called on a tree already inflated from
 * that layout. bind looks up eight child views in order and builds the binding only when all are
 * present, so every public field is non-null and fixed for the life of the object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draratec.torralin.home.R;

public final class ActivityFlashCardSetEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final ConstraintLayout clAddBtn;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout normalTitleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final View vBottomShadow;

  /**
   * Private; bind is the only caller and supplies views it has already checked for null.
   */
  private ActivityFlashCardSetEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull ConstraintLayout clAddBtn,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout normalTitleBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView subtitle,
      @NonNull ConstraintLayout titleBar, @NonNull View vBottomShadow) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.clAddBtn = clAddBtn;
    this.ivIcon = ivIcon;
    this.normalTitleBar = normalTitleBar;
    this.recyclerView = recyclerView;
    this.subtitle = subtitle;
    this.titleBar = titleBar;
    this.vBottomShadow = vBottomShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashCardSetEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashCardSetEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root, not the parent; the
    // parent only guides the layout params.
    View root = inflater.inflate(R.layout.activity_flash_card_set_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashCardSetEditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Order matters only for the error: the first absent id, say back_iv, is the one reported
      // even if later ones are missing too.
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cl_add_btn;
      ConstraintLayout clAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (clAddBtn == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.normal_title_bar;
      ConstraintLayout normalTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (normalTitleBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.v_bottom_shadow;
      // Typed as plain View, so a view of any class under v_bottom_shadow passes the typed lookup.
      View vBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vBottomShadow == null) {
        break missingId;
      }

      // Casting rootView needs the layout root to be a ConstraintLayout; otherwise
      // ClassCastException is thrown after all lookups pass.
      return new ActivityFlashCardSetEditBinding((ConstraintLayout) rootView, backIv, clAddBtn,
          ivIcon, normalTitleBar, recyclerView, subtitle, titleBar, vBottomShadow);
    }
    // Only reached by a break, with id holding the first missing view's id, which is resolved to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
