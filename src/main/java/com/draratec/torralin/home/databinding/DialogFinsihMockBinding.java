/*
 * Binds the dialog_finsih_mock layout to typed fields: a ConstraintLayout root, two TextViews and
 * a plain View. The inflate overloads create the view tree and pass it to bind. bind resolves
 * confirm_tv, mock_tips_tv and rectangle_3 in that order and fails on the first one it cannot
 * find. Once built, the object only hands out those references through getRoot and its public
 * fields.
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

public final class DialogFinsihMockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView mockTipsTv;

  @NonNull
  public final View rectangle3;

  /**
   * Reachable only from bind, so every argument has been found and checked before it is stored.
   */
  private DialogFinsihMockBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmTv,
      @NonNull TextView mockTipsTv, @NonNull View rectangle3) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.mockTipsTv = mockTipsTv;
    this.rectangle3 = rectangle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFinsihMockBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attaching, leaving placement of the root
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFinsihMockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root from parent without adding it yet. The explicit addView below then attaches it only on
    // request, and fails with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_finsih_mock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFinsihMockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.confirm_tv;
      TextView confirmTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.mock_tips_tv;
      TextView mockTipsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mockTipsTv == null) {
        break missingId;
      }

      id = R.id.rectangle_3;
      // No cast is needed because the field is typed as View, so any view class carrying this id
      // is accepted.
      View rectangle3 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle3 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new DialogFinsihMockBinding((ConstraintLayout) rootView, confirmTv, mockTipsTv,
          rectangle3);
    }
    // Example: a layout lacking mock_tips_tv leaves id at R.id.mock_tips_tv, and that name becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
