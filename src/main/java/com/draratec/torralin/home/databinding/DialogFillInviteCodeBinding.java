/*
 * Holds typed references to the views of the dialog_fill_invite_code layout: a ConstraintLayout
 * root, three TextViews, an inner ConstraintLayout and an EditText. Both inflate overloads end in
 * bind, which looks up every child by id and only then calls the private constructor. An instance
 * therefore exists only when all five children were found. Callers either inflate the layout
 * through this class or pass an already inflated root to bind, then use getRoot for the top view
 * and the public fields for its children.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;

public final class DialogFillInviteCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView fillCodeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private DialogFillInviteCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmTv, @NonNull ConstraintLayout contentCl, @NonNull EditText edit,
      @NonNull TextView fillCodeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.contentCl = contentCl;
    this.edit = edit;
    this.fillCodeTv = fillCodeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFillInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container, and
    // the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFillInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and
    // attaching happens just below when asked. If attachToParent is true while parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fill_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFillInviteCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.confirm_tv;
      // Each lookup searches the views under rootView. A view that has the right id but another
      // class makes the cast throw ClassCastException instead of reaching the missing-view path.
      TextView confirmTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.fill_code_tv;
      TextView fillCodeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fillCodeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's top view itself to be a ConstraintLayout.
      return new DialogFillInviteCodeBinding((ConstraintLayout) rootView, confirmTv, contentCl,
          edit, fillCodeTv, titleTv);
    }
    // Example: if confirm_tv is found but content_cl is not, id still holds R.id.content_cl here,
    // and the message ends with that id's full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
