/*
 * Binds a layout with a CoordinatorLayout root and gives typed access to fifteen of its views: an
 * app bar, toolbar and title, five ConstraintLayout containers, four WeightTextView dots, a
 * ConstraintLayout Group, a HeartEmptyView and a WeightTextView named ivStart. The inflate
 * overloads create the tree and delegate to bind, which checks every id before constructing the
 * instance. Because construction is private and bind throws on any missing view, every public
 * field is non-null once an instance exists. The instance only stores references and holds no
 * other state, so the views it points to belong to the tree that was bound.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;
import com.draratec.torralin.home.hub.ap.question.view.HeartEmptyView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentApChallengeStartBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout barLayout;

  @NonNull
  public final ConstraintLayout clFour;

  @NonNull
  public final ConstraintLayout clOne;

  @NonNull
  public final ConstraintLayout clRule;

  @NonNull
  public final ConstraintLayout clThree;

  @NonNull
  public final ConstraintLayout clTwo;

  @NonNull
  public final WeightTextView dotFour;

  @NonNull
  public final WeightTextView dotOne;

  @NonNull
  public final WeightTextView dotThree;

  @NonNull
  public final WeightTextView dotTwo;

  /**
   * A ConstraintLayout Group is a View subclass with an id, so it is found and null-checked the
   * same way as the visible children.
   */
  @NonNull
  public final Group groupNormal;

  /**
   * This field's type comes from this module, so its layout tag must resolve to HeartEmptyView or
   * a subclass, or the lookup cast throws.
   */
  @NonNull
  public final HeartEmptyView heartEmptyView;

  /**
   * Typed as WeightTextView despite the name, so the view under iv_start must be a WeightTextView
   * or a subclass.
   */
  @NonNull
  public final WeightTextView ivStart;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Field order in this constructor matches the argument order used in bind; swapping two
   * same-typed arguments, such as the four dots, would compile but bind the wrong views.
   */
  private FragmentApChallengeStartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout barLayout, @NonNull ConstraintLayout clFour,
      @NonNull ConstraintLayout clOne, @NonNull ConstraintLayout clRule,
      @NonNull ConstraintLayout clThree, @NonNull ConstraintLayout clTwo,
      @NonNull WeightTextView dotFour, @NonNull WeightTextView dotOne,
      @NonNull WeightTextView dotThree, @NonNull WeightTextView dotTwo, @NonNull Group groupNormal,
      @NonNull HeartEmptyView heartEmptyView, @NonNull WeightTextView ivStart,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.clFour = clFour;
    this.clOne = clOne;
    this.clRule = clRule;
    this.clThree = clThree;
    this.clTwo = clTwo;
    this.dotFour = dotFour;
    this.dotOne = dotOne;
    this.dotThree = dotThree;
    this.dotTwo = dotTwo;
    this.groupNormal = groupNormal;
    this.heartEmptyView = heartEmptyView;
    this.ivStart = ivStart;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApChallengeStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so no attach happens and the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApChallengeStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root itself; addView
    // afterwards performs the attach when requested.
    View root = inflater.inflate(R.layout.fragment_ap_challenge_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApChallengeStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bar_layout;
      AppBarLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.cl_four;
      ConstraintLayout clFour = ViewBindings.findChildViewById(rootView, id);
      if (clFour == null) {
        break missingId;
      }

      id = R.id.cl_one;
      ConstraintLayout clOne = ViewBindings.findChildViewById(rootView, id);
      if (clOne == null) {
        break missingId;
      }

      id = R.id.cl_rule;
      ConstraintLayout clRule = ViewBindings.findChildViewById(rootView, id);
      if (clRule == null) {
        break missingId;
      }

      id = R.id.cl_three;
      ConstraintLayout clThree = ViewBindings.findChildViewById(rootView, id);
      if (clThree == null) {
        break missingId;
      }

      id = R.id.cl_two;
      ConstraintLayout clTwo = ViewBindings.findChildViewById(rootView, id);
      if (clTwo == null) {
        break missingId;
      }

      id = R.id.dot_four;
      WeightTextView dotFour = ViewBindings.findChildViewById(rootView, id);
      if (dotFour == null) {
        break missingId;
      }

      id = R.id.dot_one;
      WeightTextView dotOne = ViewBindings.findChildViewById(rootView, id);
      if (dotOne == null) {
        break missingId;
      }

      id = R.id.dot_three;
      WeightTextView dotThree = ViewBindings.findChildViewById(rootView, id);
      if (dotThree == null) {
        break missingId;
      }

      id = R.id.dot_two;
      WeightTextView dotTwo = ViewBindings.findChildViewById(rootView, id);
      if (dotTwo == null) {
        break missingId;
      }

      id = R.id.group_normal;
      // The declared type makes the generic lookup cast to Group, so a different view class
      // registered under group_normal throws ClassCastException instead of leaving the block.
      Group groupNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.heart_empty_view;
      HeartEmptyView heartEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (heartEmptyView == null) {
        break missingId;
      }

      id = R.id.iv_start;
      WeightTextView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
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

      // Reached only when all fifteen locals are non-null; the cast requires the root to be a
      // CoordinatorLayout.
      return new FragmentApChallengeStartBinding((CoordinatorLayout) rootView, barLayout, clFour,
          clOne, clRule, clThree, clTwo, dotFour, dotOne, dotThree, dotTwo, groupNormal,
          heartEmptyView, ivStart, toolbar, tvTitle);
    }
    // Runs only after a break, when id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
