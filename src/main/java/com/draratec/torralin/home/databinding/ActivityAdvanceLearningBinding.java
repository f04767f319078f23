/*
 * Binds the advance-learning layout into typed fields. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up five descendant views by id and stores them, with the
 * CoordinatorLayout root, in final fields, so each instance refers to exactly one inflated tree.
 * If any id is absent, bind throws a NullPointerException naming the first one it could not find,
 * and no binding is created.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.draratec.torralin.home.R;
import com.google.android.material.appbar.AppBarLayout;
import com.caldazo.learning.DeepLearningView;

public final class ActivityAdvanceLearningBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the concrete CoordinatorLayout
   * type rather than a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout barLayout;

  @NonNull
  public final AppCompatImageView lavLoading;

  /**
   * This lookup is typed as DeepLearningView, so the view with id learning_view must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DeepLearningView learningView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityAdvanceLearningBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout barLayout, @NonNull AppCompatImageView lavLoading,
      @NonNull DeepLearningView learningView, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.lavLoading = lavLoading;
    this.learningView = learningView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvanceLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvanceLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams suited to
    // parent for the root without adding it. Attaching, when asked for, happens separately below.
    View root = inflater.inflate(R.layout.activity_advance_learning, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvanceLearningBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, and id is overwritten just before each one, so a break leaves id
    // holding the first missing view. Example: bar_layout is found but lav_loading is not; the
    // block exits with id equal to R.id.lav_loading, and learning_view, toolbar and tv_title are
    // never searched.
    missingId: {
      id = R.id.bar_layout;
      AppBarLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      AppCompatImageView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.learning_view;
      DeepLearningView learningView = ViewBindings.findChildViewById(rootView, id);
      if (learningView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a CoordinatorLayout.
      return new ActivityAdvanceLearningBinding((CoordinatorLayout) rootView, barLayout,
          lavLoading, learningView, toolbar, tvTitle);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the exception
    // message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
