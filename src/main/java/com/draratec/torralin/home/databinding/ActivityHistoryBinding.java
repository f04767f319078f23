/*
 * Binds the activity_history layout to nine typed final fields: title bars with back, close and
 * select controls, a TabLayout and a ViewPager2. An inflate overload inflates the layout and
 * passes its root to bind, or a caller can call bind directly with an existing root. bind looks up
 * the children in a fixed order under the root. It builds the binding only when all of them exist
 * and otherwise throws NullPointerException naming the first one not found.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The private constructor is called only from bind, after every lookup has succeeded, so no public
 * field is ever null.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; this is what getRoot returns, so the
   * layout's root must be a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final ConstraintLayout normalTitleBar;

  /**
   * selectAllTv and selectTv must be WeightTextView instances or subclasses, or the assignments in
   * bind fail with ClassCastException.
   */
  @NonNull
  public final WeightTextView selectAllTv;

  @NonNull
  public final ConstraintLayout selectTitleBar;

  @NonNull
  public final WeightTextView selectTv;

  /**
   * tab_layout must be a TabLayout, and view_pager below must be a ViewPager2; either of a
   * different class fails the cast in bind.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull AppCompatImageView closeIv,
      @NonNull ConstraintLayout normalTitleBar, @NonNull WeightTextView selectAllTv,
      @NonNull ConstraintLayout selectTitleBar, @NonNull WeightTextView selectTv,
      @NonNull TabLayout tabLayout, @NonNull ConstraintLayout titleBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.closeIv = closeIv;
    this.normalTitleBar = normalTitleBar;
    this.selectAllTv = selectAllTv;
    this.selectTitleBar = selectTitleBar;
    this.selectTv = selectTv;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; a non-null parent is used only to create the root's
    // layout params, and attaching happens next.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    // The view is added to parent only on request, and since addView is called on parent, a true
    // attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup exits this labeled block with id naming that view, so when several views
    // are absent only the first in this order is reported.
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

      id = R.id.normal_title_bar;
      ConstraintLayout normalTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (normalTitleBar == null) {
        break missingId;
      }

      id = R.id.select_all_tv;
      WeightTextView selectAllTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAllTv == null) {
        break missingId;
      }

      id = R.id.select_title_bar;
      ConstraintLayout selectTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (selectTitleBar == null) {
        break missingId;
      }

      id = R.id.select_tv;
      WeightTextView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all nine lookups have returned a view.
      return new ActivityHistoryBinding((ConstraintLayout) rootView, backIv, closeIv,
          normalTitleBar, selectAllTv, selectTitleBar, selectTv, tabLayout, titleBar, viewPager);
    }
    // Example: if view_pager, the last lookup, is the only missing view, id is R.id.view_pager and
    // the message ends with that id's resource name in package:id/view_pager form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
