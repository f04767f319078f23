/*
 * Binds the activity_game_process layout, which holds two title bars inside a title bar container,
 * a top banner, a GameProcessView and a subject title, to typed final fields. Callers use an
 * inflate overload, which inflates the layout and passes the root to bind, or call bind on a root
 * they already have. bind requires all nine child views. It returns a binding only if each is
 * found, and otherwise throws NullPointerException naming the first missing id in lookup order.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.common.views.game.GameProcessTopBanner;
import com.draratec.torralin.common.views.game.GameProcessView;
import com.draratec.torralin.home.R;

/**
 * Only bind creates instances, so every field refers to a view found under the same root and none
 * is null.
 */
public final class ActivityGameProcessBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast to ConstraintLayout; a layout with a different
   * root type fails in bind with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final AppCompatImageView closeIv;

  /**
   * The game_process view must be a GameProcessView or a subclass; another class makes bind throw
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final GameProcessView gameProcess;

  /**
   * normalTitleBar, selectTitleBar and titleBar are all required; a layout missing any one of them
   * makes bind throw.
   */
  @NonNull
  public final ConstraintLayout normalTitleBar;

  /**
   * Typed as TextView, so select_all_tv may be any TextView subclass.
   */
  @NonNull
  public final TextView selectAllTv;

  @NonNull
  public final ConstraintLayout selectTitleBar;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * The top_banner view must be a GameProcessTopBanner or a subclass, or bind fails with a cast
   * error.
   */
  @NonNull
  public final GameProcessTopBanner topBanner;

  @NonNull
  public final TextView tvSubjectTitle;

  private ActivityGameProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull AppCompatImageView closeIv,
      @NonNull GameProcessView gameProcess, @NonNull ConstraintLayout normalTitleBar,
      @NonNull TextView selectAllTv, @NonNull ConstraintLayout selectTitleBar,
      @NonNull ConstraintLayout titleBar, @NonNull GameProcessTopBanner topBanner,
      @NonNull TextView tvSubjectTitle) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.closeIv = closeIv;
    this.gameProcess = gameProcess;
    this.normalTitleBar = normalTitleBar;
    this.selectAllTv = selectAllTv;
    this.selectTitleBar = selectTitleBar;
    this.titleBar = titleBar;
    this.topBanner = topBanner;
    this.tvSubjectTitle = tvSubjectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root returns without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent, if given, only decides the root's layout
    // params, and the addView below handles attaching.
    View root = inflater.inflate(R.layout.activity_game_process, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameProcessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The nine lookups run in the order below; the first null one breaks out of this block, so no
    // later view is looked up and no binding is built.
    missingId: {
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.game_process;
      GameProcessView gameProcess = ViewBindings.findChildViewById(rootView, id);
      if (gameProcess == null) {
        break missingId;
      }

      id = R.id.normal_title_bar;
      ConstraintLayout normalTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (normalTitleBar == null) {
        break missingId;
      }

      id = R.id.select_all_tv;
      TextView selectAllTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAllTv == null) {
        break missingId;
      }

      id = R.id.select_title_bar;
      ConstraintLayout selectTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (selectTitleBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_banner;
      GameProcessTopBanner topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.tv_subject_title;
      TextView tvSubjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectTitle == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned views, so the binding never holds a null
      // field.
      return new ActivityGameProcessBinding((ConstraintLayout) rootView, backIv, closeIv,
          gameProcess, normalTitleBar, selectAllTv, selectTitleBar, titleBar, topBanner,
          tvSubjectTitle);
    }
    // Example: if every view through select_title_bar is present but title_bar is not, id is
    // R.id.title_bar and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
