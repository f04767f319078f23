/*
 * Wraps the dialog_vanish_mode layout, exposing its root ConstraintLayout and four TextView
 * children: cancel_tv, delete_tv, desc_tv and title. Whichever inflate overload is used, control
 * ends in bind, which searches for the four IDs one after another and creates the binding only
 * when none is missing. The private constructor stores the found views in final fields.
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

public final class DialogVanishModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView title;

  private DialogVanishModeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView deleteTv, @NonNull TextView descTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.deleteTv = deleteTv;
    this.descTv = descTv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVanishModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVanishModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only shapes the root's layout params, because attachToRoot is false.
    // Whether the root joins the parent is decided by the attachToParent check that follows, and
    // that check needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.dialog_vanish_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVanishModeBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting to ConstraintLayout ties bind to this layout's root type. A different root view
      // throws ClassCastException here.
      return new DialogVanishModeBinding((ConstraintLayout) rootView, cancelTv, deleteTv, descTv,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps a missing view from surfacing later as a null field. If only desc_tv were
    // absent, id would hold R.id.desc_tv, and the message would read Missing required view with
    // ID: followed by package:id/desc_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
