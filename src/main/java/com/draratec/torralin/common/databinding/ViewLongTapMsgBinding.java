/*
 * Exposes the four controls of a long-tap message panel: three text views and a close image.
 * Inflation always goes through bind, which resolves the controls one by one beneath the
 * ConstraintLayout root. It builds the holder only once all four exist; otherwise it throws a
 * NullPointerException with the resource name of the first gap.
 */
package com.draratec.torralin.common.databinding;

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

import com.draratec.torralin.common.R;

public final class ViewLongTapMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView copy;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView quote;

  @NonNull
  public final AppCompatTextView share;

  private ViewLongTapMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView copy, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView quote, @NonNull AppCompatTextView share) {
    this.rootView = rootView;
    this.copy = copy;
    this.ivClose = ivClose;
    this.quote = quote;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLongTapMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the panel comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLongTapMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_long_tap_msg, parent, false);
    // Adding only after inflation lets the parent's layout params apply whether or not the panel
    // is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLongTapMsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run copy, close, quote, share; because id is updated first, a break leaves id on
      // the first missing one, e.g. with only share absent it holds R.id.share.
      id = R.id.copy;
      AppCompatTextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.quote;
      AppCompatTextView quote = ViewBindings.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatTextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      return new ViewLongTapMsgBinding((ConstraintLayout) rootView, copy, ivClose, quote, share);
    }
    // Reached only through a break, with id set by the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
