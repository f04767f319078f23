/*
 * Wraps the activity_select_grade layout, giving direct access to its back button, confirm label,
 * fragment container and top bar. inflate always reaches bind, and bind checks those four children
 * in a fixed order before building the instance. The first child found missing stops the process
 * with a NullPointerException that names its resource, so no partly filled binding is ever
 * returned.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.draratec.torralin.home.R;

public final class ActivitySelectGradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ConstraintLayout topBar;

  private ActivitySelectGradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull TextView confirmTv,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.confirmTv = confirmTv;
    this.fragmentContainerView = fragmentContainerView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; with attachToParent true the root is added to parent by hand,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.activity_select_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectGradeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the missing child's id;
    // for example, if back_iv and confirm_tv are found but fragment_container_view is not, the
    // error names fragment_container_view and top_bar is never checked.
    missingId: {
      id = R.id.back_iv;
      AppCompatImageView backIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes that is the layout's top element; otherwise
      // ClassCastException is thrown here.
      return new ActivitySelectGradeBinding((ConstraintLayout) rootView, backIv, confirmTv,
          fragmentContainerView, topBar);
    }
    // Only a break from the labelled block gets here; the numeric id is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
