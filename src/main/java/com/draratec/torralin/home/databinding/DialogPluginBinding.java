/*
 * Turns the dialog_plugin layout into a binding with its ConstraintLayout root, a confirm text
 * view and a nested ConstraintLayout close area. Only the three-argument inflate exists: it
 * inflates without attaching, optionally adds the root to parent, then lets bind check btn_confirm
 * and close_cl before building the binding.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.draratec.torralin.home.R;

/**
 * Binds dialog_plugin: the close area and the confirm button.
 */
public final class DialogPluginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * A separate view from rootView, found by id among its descendants, even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout closeCl;

  private DialogPluginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ConstraintLayout closeCl) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.closeCl = closeCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_plugin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPluginBinding bind(@NonNull View rootView) {
    int id;
    // btn_confirm is checked before close_cl, so when both are missing, the message names
    // btn_confirm only.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      id = R.id.close_cl;
      ConstraintLayout closeCl = ViewBindings.findChildViewById(rootView, id);
      if (closeCl == null) {
        break missingId;
      }
      return new DialogPluginBinding((ConstraintLayout) rootView, btnConfirm, closeCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
