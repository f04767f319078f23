/*
 * Binds the fragment_orc_permission layout, which FragmentOrcBinding.bind also applies to the view
 * it finds under layout_permission. inflate creates the layout and passes it to bind, which checks
 * the three children that have IDs and builds the object. The root itself serves as clPermission,
 * so this layout must have a ConstraintLayout at its top.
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

import com.draratec.torralin.home.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentOrcPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btPermission;

  /**
   * The same object as getRoot(): bind uses the root itself for this field rather than looking it
   * up by ID.
   */
  @NonNull
  public final ConstraintLayout clPermission;

  @NonNull
  public final AppCompatTextView tvPermissionDesc;

  @NonNull
  public final AppCompatTextView tvPermissionTitle;

  private FragmentOrcPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btPermission, @NonNull ConstraintLayout clPermission,
      @NonNull AppCompatTextView tvPermissionDesc, @NonNull AppCompatTextView tvPermissionTitle) {
    this.rootView = rootView;
    this.btPermission = btPermission;
    this.clPermission = clPermission;
    this.tvPermissionDesc = tvPermissionDesc;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrcPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrcPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attaching is done below, so the returned root is
    // this layout's own top view.
    View root = inflater.inflate(R.layout.fragment_orc_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrcPermissionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup records its ID in id first; a miss breaks out so the message below names the
    // first missing view in the order button, description, title.
    missingId: {
      id = R.id.bt_permission;
      MaterialButton btPermission = ViewBindings.findChildViewById(rootView, id);
      if (btPermission == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast directly, so a root that is not a
      // ConstraintLayout throws ClassCastException here, before the two text views are checked.
      ConstraintLayout clPermission = (ConstraintLayout) rootView;

      id = R.id.tv_permission_desc;
      AppCompatTextView tvPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      AppCompatTextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      return new FragmentOrcPermissionBinding((ConstraintLayout) rootView, btPermission,
          clPermission, tvPermissionDesc, tvPermissionTitle);
    }
    // Reached only on a miss; getResourceName turns the numeric id into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
