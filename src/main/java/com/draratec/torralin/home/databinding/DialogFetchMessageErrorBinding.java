/*
 * Binds the dialog_fetch_message_error layout: its ConstraintLayout root and two TextViews,
 * retryTv and title. inflate hands the created root to bind. bind finds retry_tv and then title,
 * and builds the binding only if both exist; otherwise it throws a NullPointerException naming the
 * missing id.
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

public final class DialogFetchMessageErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView retryTv;

  @NonNull
  public final TextView title;

  private DialogFetchMessageErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView retryTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.retryTv = retryTv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFetchMessageErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFetchMessageErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, because attaching is false here. The addView
    // below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fetch_message_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFetchMessageErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.retry_tv;
      TextView retryTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (retryTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast requires the layout's top element to be a
      // ConstraintLayout.
      return new DialogFetchMessageErrorBinding((ConstraintLayout) rootView, retryTv, title);
    }
    // With retry_tv present and title absent, id is R.id.title here. If retry_tv is absent, title
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
