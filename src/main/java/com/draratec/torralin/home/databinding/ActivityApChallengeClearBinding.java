/*
 * Binds the challenge-clear layout, which has a CoordinatorLayout root and four descendant views:
 * an app bar, a toolbar, a title text view and an ApChallengeClearView. inflate produces the tree
 * and delegates to bind. bind resolves the four ids in order and throws a NullPointerException
 * naming the first absent one.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.draratec.torralin.home.R;
import com.draratec.torralin.home.hub.ap.challenge.clear.ApChallengeClearView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityApChallengeClearBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout barLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The lookup is typed as ApChallengeClearView, so the view with id view_clear must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ApChallengeClearView viewClear;

  private ActivityApChallengeClearBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout barLayout, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvTitle, @NonNull ApChallengeClearView viewClear) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewClear = viewClear;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApChallengeClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApChallengeClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only to obtain matching LayoutParams. Attachment is handled separately.
    View root = inflater.inflate(R.layout.activity_ap_challenge_clear, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApChallengeClearBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup first stores its id, so a break reports the first missing view. Example:
    // bar_layout and toolbar found, tv_title missing; id is R.id.tv_title, and view_clear is never
    // searched.
    missingId: {
      id = R.id.bar_layout;
      AppBarLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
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

      id = R.id.view_clear;
      ApChallengeClearView viewClear = ViewBindings.findChildViewById(rootView, id);
      if (viewClear == null) {
        break missingId;
      }

      // Reached only when all four views exist. The cast needs the layout's root to be a
      // CoordinatorLayout.
      return new ActivityApChallengeClearBinding((CoordinatorLayout) rootView, barLayout, toolbar,
          tvTitle, viewClear);
    }
    // Turns the failed integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
