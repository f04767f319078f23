/*
 * Turns the dialog_gpt4_limit layout into a binding holding its LinearLayout root and its confirm
 * button. The one-argument inflate builds a detached tree for a dialog to show, and bind checks
 * that btn_confirm exists before the binding is built.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

/** Views of dialog_gpt4_limit.xml, found by id in bind. */
public final class DialogGpt4LimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  private DialogGpt4LimitBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGpt4LimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attach false gives a tree with no parent and no parent-derived
    // layout params, ready to hand to a dialog as its content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGpt4LimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gpt4_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGpt4LimitBinding bind(@NonNull View rootView) {
    int id;
    // If btn_confirm is absent, the break skips the constructor and the exception below reports
    // that id by its resource name.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new DialogGpt4LimitBinding((LinearLayout) rootView, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
