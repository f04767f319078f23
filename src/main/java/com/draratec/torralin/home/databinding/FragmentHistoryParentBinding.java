/*
 * Wraps the history-parent layout, which has no bound children, so the holder keeps only its
 * ConstraintLayout root. The inflate overloads inflate the layout and hand it to bind, which
 * checks for null and then casts.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;

public final class FragmentHistoryParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentHistoryParentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; attaching is done separately so that bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_history_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryParentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    return new FragmentHistoryParentBinding((ConstraintLayout) rootView);
  }
}
