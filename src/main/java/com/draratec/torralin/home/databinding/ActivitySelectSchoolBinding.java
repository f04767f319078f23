/*
 * Wraps the activity_select_school layout, exposing its text input, input frame, school list,
 * nested title bar binding and limit label. inflate passes the inflated root to bind. bind checks
 * five children in order and wraps the title bar view in a SubTitleBarBinding as it goes. If any
 * child is absent it throws a NullPointerException naming that resource, so a returned binding has
 * every field set.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draratec.torralin.home.R;

public final class ActivitySelectSchoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final RecyclerView rvSchool;

  /**
   * A nested binding, not a View: bind wraps the view found at title_bar_normal through
   * SubTitleBarBinding.bind.
   */
  @NonNull
  public final SubTitleBarBinding titleBarNormal;

  @NonNull
  public final AppCompatTextView tvLimit;

  private ActivitySelectSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etInput, @NonNull FrameLayout flInput,
      @NonNull RecyclerView rvSchool, @NonNull SubTitleBarBinding titleBarNormal,
      @NonNull AppCompatTextView tvLimit) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flInput = flInput;
    this.rvSchool = rvSchool;
    this.titleBarNormal = titleBarNormal;
    this.tvLimit = tvLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent by hand only when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_select_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSchoolBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each search so that a break reports the child that was missing; for
    // example, with et_input and fl_input found but rv_school absent, the message names rv_school
    // and the title bar is never wrapped.
    missingId: {
      id = R.id.et_input;
      AppCompatEditText etInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_input;
      FrameLayout flInput = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      id = R.id.rv_school;
      RecyclerView rvSchool = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSchool == null) {
        break missingId;
      }

      id = R.id.title_bar_normal;
      View titleBarNormal = ViewBindings.findChildViewById(rootView, id);
      if (titleBarNormal == null) {
        break missingId;
      }
      // The nested bind runs before tv_limit is checked, so it is called even if tv_limit turns
      // out to be missing and bind then throws.
      SubTitleBarBinding binding_titleBarNormal = SubTitleBarBinding.bind(titleBarNormal);

      id = R.id.tv_limit;
      AppCompatTextView tvLimit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      return new ActivitySelectSchoolBinding((ConstraintLayout) rootView, etInput, flInput,
          rvSchool, binding_titleBarNormal, tvLimit);
    }
    // Only a break reaches here; the stored id becomes its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
