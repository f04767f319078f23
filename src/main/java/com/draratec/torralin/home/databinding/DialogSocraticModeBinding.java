/*
 * Provides the dialog_socratic_mode layout's LinearLayout root and its single confirm button as
 * typed fields. Callers can take the one-argument inflate for a detached tree. Either inflate
 * passes the root to bind, which requires btn_confirm to exist.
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

/** Views of dialog_socratic_mode.xml, found by id in bind. */
public final class DialogSocraticModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  private DialogSocraticModeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSocraticModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, yielding a root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSocraticModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_socratic_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSocraticModeBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the labeled block has two outcomes: if the view is found, return the
    // binding; if not, report btn_confirm by resource name.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout root is one; any other root type throws here.
      return new DialogSocraticModeBinding((LinearLayout) rootView, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
