/*
 * Gives typed access to twelve views of a screen layout, among them a toolbar, three
 * SlotMachineTextView fields, a Lottie animation view and a WeightTextView. Each inflate overload
 * builds the layout and passes its root to bind. bind resolves every id and throws if any is
 * absent, so a returned instance never holds a null field. Callers keep the instance and reach the
 * views through its public final fields, with getRoot giving the top-level CoordinatorLayout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.draratec.torralin.common.views.textView.SlotMachineTextView;
import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentApChallengeRandomBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout barLayout;

  @NonNull
  public final ConstraintLayout clOne;

  @NonNull
  public final ConstraintLayout clThree;

  @NonNull
  public final ConstraintLayout clTwo;

  @NonNull
  public final LottieAnimationView ivLottie;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WeightTextView tvChoose;

  @NonNull
  public final SlotMachineTextView tvOne;

  @NonNull
  public final SlotMachineTextView tvThree;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final SlotMachineTextView tvTwo;

  /**
   * Declared as a plain View, so whatever view class carries this id is accepted without a
   * narrower cast.
   */
  @NonNull
  public final View viewStop;

  /**
   * Called only from bind, after all twelve lookups have succeeded.
   */
  private FragmentApChallengeRandomBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout barLayout, @NonNull ConstraintLayout clOne,
      @NonNull ConstraintLayout clThree, @NonNull ConstraintLayout clTwo,
      @NonNull LottieAnimationView ivLottie, @NonNull Toolbar toolbar,
      @NonNull WeightTextView tvChoose, @NonNull SlotMachineTextView tvOne,
      @NonNull SlotMachineTextView tvThree, @NonNull AppCompatTextView tvTitle,
      @NonNull SlotMachineTextView tvTwo, @NonNull View viewStop) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.clOne = clOne;
    this.clThree = clThree;
    this.clTwo = clTwo;
    this.ivLottie = ivLottie;
    this.toolbar = toolbar;
    this.tvChoose = tvChoose;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTitle = tvTitle;
    this.tvTwo = tvTwo;
    this.viewStop = viewStop;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApChallengeRandomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot resolve the root's layout_* attributes against a
    // container, so the caller must size the returned root itself or use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApChallengeRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested, because a true value
    // would make inflate return the parent instead of the layout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_ap_challenge_random, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and it needs a non-null parent; the one-argument
      // overload never reaches it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApChallengeRandomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bar_layout;
      // findChildViewById is generic, so this assignment casts the result, and a view of another
      // class under this id throws ClassCastException instead of breaking out.
      AppBarLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.cl_one;
      ConstraintLayout clOne = ViewBindings.findChildViewById(rootView, id);
      if (clOne == null) {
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

      id = R.id.iv_lottie;
      LottieAnimationView ivLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivLottie == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      WeightTextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_one;
      SlotMachineTextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      SlotMachineTextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_two;
      SlotMachineTextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.view_stop;
      View viewStop = ViewBindings.findChildViewById(rootView, id);
      if (viewStop == null) {
        break missingId;
      }

      // The root itself is not looked up, only cast, so a root that is not a CoordinatorLayout
      // throws ClassCastException here.
      return new FragmentApChallengeRandomBinding((CoordinatorLayout) rootView, barLayout, clOne,
          clThree, clTwo, ivLottie, toolbar, tvChoose, tvOne, tvThree, tvTitle, tvTwo, viewStop);
    }
    // getResourceName returns the full package:type/entry form, which lets the message identify
    // the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
