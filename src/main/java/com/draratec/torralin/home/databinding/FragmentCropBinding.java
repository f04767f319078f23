/*
 * Binds the fragment_crop layout to typed fields under a ConstraintLayout root: cancel and confirm
 * text views, a FrameLayout crop container, a Lottie animation, a text view and a custom animation
 * view for recognizing, a LinearLayoutCompat with its text view, and a title bar. Both inflate
 * overloads funnel into bind, which resolves the nine children one by one and either constructs
 * the binding or throws on the first absent id. bind is the only caller of the private
 * constructor, so an instance never holds a null child field.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.draratec.torralin.common.views.title.MainTitleBar;
import com.draratec.torralin.home.R;
import com.draratec.torralin.home.orc.view.RecognizingAnimationView;

public final class FragmentCropBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout for callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final FrameLayout flCrop;

  @NonNull
  public final LottieAnimationView recognizingLottie;

  @NonNull
  public final AppCompatTextView recognizingTv;

  @NonNull
  public final RecognizingAnimationView recognizingView;

  @NonNull
  public final LinearLayoutCompat superAiCl;

  @NonNull
  public final AppCompatTextView superAiTv;

  @NonNull
  public final MainTitleBar titleBar;

  private FragmentCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull FrameLayout flCrop, @NonNull LottieAnimationView recognizingLottie,
      @NonNull AppCompatTextView recognizingTv, @NonNull RecognizingAnimationView recognizingView,
      @NonNull LinearLayoutCompat superAiCl, @NonNull AppCompatTextView superAiTv,
      @NonNull MainTitleBar titleBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.flCrop = flCrop;
    this.recognizingLottie = recognizingLottie;
    this.recognizingTv = recognizingTv;
    this.recognizingView = recognizingView;
    this.superAiCl = superAiCl;
    this.superAiTv = superAiTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropBinding bind(@NonNull View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    // Lookups run in the same order as the constructor parameters, and id is reassigned before
    // each one, so a break always carries the id of the view just searched for.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fl_crop;
      FrameLayout flCrop = ViewBindings.findChildViewById(rootView, id);
      if (flCrop == null) {
        break missingId;
      }

      id = R.id.recognizing_lottie;
      // A third-party LottieAnimationView is resolved the same way as the platform widgets; a view
      // with this id but another class throws ClassCastException at this assignment instead of
      // taking the missing-view path.
      LottieAnimationView recognizingLottie = ViewBindings.findChildViewById(rootView, id);
      if (recognizingLottie == null) {
        break missingId;
      }

      id = R.id.recognizing_tv;
      AppCompatTextView recognizingTv = ViewBindings.findChildViewById(rootView, id);
      if (recognizingTv == null) {
        break missingId;
      }

      id = R.id.recognizing_view;
      RecognizingAnimationView recognizingView = ViewBindings.findChildViewById(rootView, id);
      if (recognizingView == null) {
        break missingId;
      }

      id = R.id.super_ai_cl;
      LinearLayoutCompat superAiCl = ViewBindings.findChildViewById(rootView, id);
      if (superAiCl == null) {
        break missingId;
      }

      id = R.id.super_ai_tv;
      AppCompatTextView superAiTv = ViewBindings.findChildViewById(rootView, id);
      if (superAiTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MainTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout, so any other root
      // type throws ClassCastException here, only after all nine children were found.
      return new FragmentCropBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, flCrop,
          recognizingLottie, recognizingTv, recognizingView, superAiCl, superAiTv, titleBar);
    }
    // getResourceName yields a package:type/entry string, so a missing recognizing_tv is reported
    // by its package-qualified id/recognizing_tv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent while parent still
    // supplies layout parameters. Attaching happens in the next step, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
