/*
 * Gives callers typed access to the dialog_upgrade_failed layout: its root ConstraintLayout and
 * two AppCompatTextView children, confirm_tv and title. Both inflate overloads end in bind, which
 * finds confirm_tv and then title under the root and calls the private constructor only when both
 * exist. Every instance therefore has all its fields set. The fields are final and public, so one
 * binding stays tied to the views of a single inflated tree.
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

public final class DialogUpgradeFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmTv;

  @NonNull
  public final AppCompatTextView title;

  private DialogUpgradeFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmTv, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attaching happens separately below, so a caller passing attachToParent as true must also
    // pass a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_upgrade_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeFailedBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.confirm_tv;
      AppCompatTextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the passed view to be the layout's ConstraintLayout root. Binding any
      // other view type throws ClassCastException here.
      return new DialogUpgradeFailedBinding((ConstraintLayout) rootView, confirmTv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
