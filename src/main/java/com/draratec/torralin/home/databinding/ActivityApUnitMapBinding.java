/*
 * Holds the view tree inflated from activity_ap_unit_map, with typed, final, non-null fields for a
 * title text, an app bar, a toolbar and two views from the shared game views package. inflate
 * builds the tree, may attach it to a parent, and passes the root to bind. bind checks the five
 * ids in alphabetical order and either returns a filled object or throws, naming the first missing
 * id.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.common.views.game.GameProcessTopBanner;
import com.draratec.torralin.common.views.game.GameProcessView;
import com.draratec.torralin.home.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityApUnitMapBinding implements ViewBinding {
  /**
   * The root is exposed through getRoot. bind casts to CoordinatorLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView apUnitTvTitle;

  @NonNull
  public final AppBarLayout barLayout;

  @NonNull
  public final GameProcessView gameProcess;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final GameProcessTopBanner topBanner;

  /**
   * The constructor is private, so every instance passes through bind's null checks first.
   */
  private ActivityApUnitMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView apUnitTvTitle, @NonNull AppBarLayout barLayout,
      @NonNull GameProcessView gameProcess, @NonNull Toolbar toolbar,
      @NonNull GameProcessTopBanner topBanner) {
    this.rootView = rootView;
    this.apUnitTvTitle = apUnitTvTitle;
    this.barLayout = barLayout;
    this.gameProcess = gameProcess;
    this.toolbar = toolbar;
    this.topBanner = topBanner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApUnitMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApUnitMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only so the root's layout_ attributes become matching layout
    // params. The inflater is told false, and the attach below needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ap_unit_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApUnitMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The first failed lookup breaks out with id still naming it. For example, if game_process and
    // top_banner were both missing, the check on game_process, the third one, would stop the
    // search, and only game_process would be reported.
    missingId: {
      id = R.id.ap_unit_tv_title;
      AppCompatTextView apUnitTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (apUnitTvTitle == null) {
        break missingId;
      }

      id = R.id.bar_layout;
      AppBarLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.game_process;
      // The typed assignment casts whatever is found, so a view of another class throws
      // ClassCastException here and does not take the null branch.
      GameProcessView gameProcess = ViewBindings.findChildViewById(rootView, id);
      if (gameProcess == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_banner;
      GameProcessTopBanner topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed. A root that is not a
      // CoordinatorLayout fails on this cast.
      return new ActivityApUnitMapBinding((CoordinatorLayout) rootView, apUnitTvTitle, barLayout,
          gameProcess, toolbar, topBanner);
    }
    // This is reached only through a break. The resource name of the failed id goes into the
    // NullPointerException message instead of its bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
