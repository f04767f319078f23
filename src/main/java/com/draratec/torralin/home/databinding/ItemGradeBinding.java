/*
 * Wraps the item_grade layout, whose FrameLayout root holds a single AppCompatTextView, tvGrade.
 * Both inflate methods share one path: inflate the layout, then call bind to look up tvGrade and
 * build the binding.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.draratec.torralin.home.R;

public final class ItemGradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvGrade;

  private ItemGradeBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvGrade) {
    this.rootView = rootView;
    this.tvGrade = tvGrade;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation; addView on the parent, which must then be non-null, does any
    // attaching.
    View root = inflater.inflate(R.layout.item_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradeBinding bind(@NonNull View rootView) {
    // With only one view to find, the check and the throw sit inline instead of in a labeled
    // block.
    int id = R.id.tvGrade;
    AppCompatTextView tvGrade = ViewBindings.findChildViewById(rootView, id);
    if (tvGrade == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, the type getRoot returns.
    return new ItemGradeBinding((FrameLayout) rootView, tvGrade);
  }
}
