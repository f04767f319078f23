/*
 * Binds the layout_red_tips layout, which exposes no child views, only its ConstraintLayout root.
 * inflate creates the view tree and hands it to bind, which only checks the root and wraps it.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draratec.torralin.home.R;

public final class LayoutRedTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutRedTipsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when attachToParent is true; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_red_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedTipsBinding bind(@NonNull View rootView) {
    // With no child lookups, the root is the only thing to check; a null root fails here with the
    // message rootView rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException at this cast.
    return new LayoutRedTipsBinding((ConstraintLayout) rootView);
  }
}
