/*
 * Wraps the activity_select_school_item layout, exposing its root as clItem along with three text
 * views for the description, name and number. inflate inflates the layout and passes it to bind.
 * bind takes clItem from the root without a lookup, then checks the three text views in order and
 * throws a NullPointerException naming the first one absent.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;

public final class ActivitySelectSchoolItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind takes it by casting the root
   * instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNumber;

  private ActivitySelectSchoolItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNumber) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSchoolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSchoolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand on request; with attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_select_school_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSchoolItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup and no id for this view, since the root itself is the item container; a root of
      // another type fails here with ClassCastException before any id is set.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      // From here each lookup stores its id first, so a break leaves id naming the missing text
      // view; for example, if tv_name is absent, the message names tv_name and tv_number is never
      // looked up.
      id = R.id.tv_desc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView tvNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ActivitySelectSchoolItemBinding((ConstraintLayout) rootView, clItem, tvDesc,
          tvName, tvNumber);
    }
    // Only a break reaches this point, and id has always been assigned by then because the first
    // break follows the tv_desc assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
