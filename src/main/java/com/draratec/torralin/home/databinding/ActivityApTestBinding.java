/*
 * Holds the view tree inflated from activity_ap_test, with typed, final, non-null fields for five
 * children: an app bar, a toolbar, a title text, an image and a RecyclerView. inflate builds the
 * tree, may attach it, and passes the root to bind. bind resolves the five ids in a fixed order
 * and either returns a filled object or throws, naming the first id that is missing.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityApTestBinding implements ViewBinding {
  /**
   * The root is typed as a CoordinatorLayout, and bind casts to that type, so the layout's top
   * element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout barLayout;

  @NonNull
  public final RecyclerView recyclerViewSubject;

  @NonNull
  public final AppCompatImageView ruleIv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityApTestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout barLayout, @NonNull RecyclerView recyclerViewSubject,
      @NonNull AppCompatImageView ruleIv, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.recyclerViewSubject = recyclerViewSubject;
    this.ruleIv = ruleIv;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Any attach happens by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_ap_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Checks run in alphabetical order, from bar_layout to tv_title. The first null breaks out
    // with id still set, so only one missing view is reported even when several are absent. For
    // example, if toolbar and tv_title were both missing, the message would name toolbar.
    missingId: {
      id = R.id.bar_layout;
      AppBarLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_subject;
      // A lookup finds views below rootView, not rootView itself. A view of the wrong class makes
      // the typed assignment throw ClassCastException instead of returning null.
      RecyclerView recyclerViewSubject = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSubject == null) {
        break missingId;
      }

      id = R.id.rule_iv;
      AppCompatImageView ruleIv = ViewBindings.findChildViewById(rootView, id);
      if (ruleIv == null) {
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

      // This is reached only after all five lookups succeed. A root that is not a
      // CoordinatorLayout fails on this cast with ClassCastException.
      return new ActivityApTestBinding((CoordinatorLayout) rootView, barLayout,
          recyclerViewSubject, ruleIv, toolbar, tvTitle);
    }
    // Only a break reaches this line. The resource name of the failed id, not its bare number,
    // goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
