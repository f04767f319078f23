/*
 * Gives typed access to the dialog_geometry_mode layout: a ConstraintLayout root with TextViews
 * btn_confirm, tv_content and tv_title. Both inflate variants create the view tree and hand it to
 * bind. bind resolves each child by id and constructs the object only when every one is present.
 * It throws a NullPointerException naming the first id it could not find.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;

public final class DialogGeometryModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that construction always goes through bind, which guarantees non-null arguments.
   */
  private DialogGeometryModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeometryModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeometryModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that parent only provides layout parameters. Adding to
    // parent is done separately below and throws a NullPointerException if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_geometry_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeometryModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // The lookup covers the views beneath rootView. Finding the id on a view that is not a
      // TextView makes this cast throw ClassCastException.
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new DialogGeometryModeBinding((ConstraintLayout) rootView, btnConfirm, tvContent,
          tvTitle);
    }
    // Example: a layout without btn_confirm leaves the block at the first check, so id is
    // R.id.btn_confirm, and that name is the one reported even if other views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
