/*
 * Inflates or wraps the item_step_grade layout and keeps final references to its root, a nested
 * ConstraintLayout and a text view. Both inflate overloads end in bind, which looks up grade_cl
 * then grade_tv and throws naming the first id that is missing.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

public final class ItemStepGradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout gradeCl;

  @NonNull
  public final TextView gradeTv;

  private ItemStepGradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gradeCl, @NonNull TextView gradeTv) {
    this.rootView = rootView;
    this.gradeCl = gradeCl;
    this.gradeTv = gradeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStepGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params without attaching;
    // addView below does the attaching and throws if parent is null.
    View root = inflater.inflate(R.layout.item_step_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStepGradeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.grade_cl;
      ConstraintLayout gradeCl = ViewBindings.findChildViewById(rootView, id);
      if (gradeCl == null) {
        break missingId;
      }

      id = R.id.grade_tv;
      TextView gradeTv = ViewBindings.findChildViewById(rootView, id);
      if (gradeTv == null) {
        break missingId;
      }

      return new ItemStepGradeBinding((ConstraintLayout) rootView, gradeCl, gradeTv);
    }
    // Only reached through a break; the id left in place is the lookup that failed, turned into
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
