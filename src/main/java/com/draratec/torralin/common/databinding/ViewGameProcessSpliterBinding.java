/*
 * Wraps the splitter layout, a root ConstraintLayout with a single text view, tvUnit, through the
 * usual inflate-then-bind path. bind throws a NullPointerException naming tv_unit when that child
 * is absent.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.R;

public final class ViewGameProcessSpliterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * tvUnit uses the same id name, tv_unit, as the finish layout's text view, but each binding
   * looks it up only under its own root.
   */
  @NonNull
  public final AppCompatTextView tvUnit;

  private ViewGameProcessSpliterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvUnit) {
    this.rootView = rootView;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameProcessSpliterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameProcessSpliterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching through addView keeps root as the layout's own root. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_game_process_spliter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameProcessSpliterBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.tv_unit;
      AppCompatTextView tvUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout.
      return new ViewGameProcessSpliterBinding((ConstraintLayout) rootView, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
