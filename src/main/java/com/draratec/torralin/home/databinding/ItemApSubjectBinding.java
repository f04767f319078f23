/*
 * Binds the item_ap_subject layout, whose root is itself an ApSubjectView; no child views are
 * looked up. Both inflate overloads end in bind, which only checks for null and casts.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draratec.torralin.home.R;
import com.draratec.torralin.home.hub.ap.list.view.subject.ApSubjectView;

public final class ItemApSubjectBinding implements ViewBinding {
  @NonNull
  private final ApSubjectView rootView;

  private ItemApSubjectBinding(@NonNull ApSubjectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ApSubjectView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only and receives the view just when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ap_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApSubjectBinding bind(@NonNull View rootView) {
    // bind fails fast with an NPE naming rootView, and the cast below throws ClassCastException if
    // the root is some other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemApSubjectBinding((ApSubjectView) rootView);
  }
}
