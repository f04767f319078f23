/*
 * Holds the view tree inflated from activity_ap_unit_clear, with typed, final, non-null fields for
 * ten children: two images and eight text views. inflate builds the tree, may attach it to a
 * parent, then hands the root to bind. bind looks up each id in alphabetical order, from back_iv
 * to tv_xp_value. It either builds the object from all ten views or throws a NullPointerException
 * naming the first id it could not find. The instance changes nothing after construction, so all
 * behaviour lives in the views it exposes.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

public final class ActivityApUnitClearBinding implements ViewBinding {
  /**
   * The root is private and returned by getRoot. bind casts the inflated root to ConstraintLayout,
   * so the layout must start with one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatTextView tvCongratulations;

  @NonNull
  public final AppCompatTextView tvCorrect;

  @NonNull
  public final AppCompatTextView tvCorrectValue;

  @NonNull
  public final AppCompatTextView tvFinish;

  @NonNull
  public final AppCompatTextView tvNextUnit;

  @NonNull
  public final AppCompatTextView tvReviewRanking;

  @NonNull
  public final AppCompatTextView tvXp;

  @NonNull
  public final AppCompatTextView tvXpValue;

  /**
   * The constructor is private, so instances come only from bind, and every reference passed in
   * has already been checked against null.
   */
  private ActivityApUnitClearBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatTextView tvCongratulations, @NonNull AppCompatTextView tvCorrect,
      @NonNull AppCompatTextView tvCorrectValue, @NonNull AppCompatTextView tvFinish,
      @NonNull AppCompatTextView tvNextUnit, @NonNull AppCompatTextView tvReviewRanking,
      @NonNull AppCompatTextView tvXp, @NonNull AppCompatTextView tvXpValue) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.ivBg = ivBg;
    this.tvCongratulations = tvCongratulations;
    this.tvCorrect = tvCorrect;
    this.tvCorrectValue = tvCorrectValue;
    this.tvFinish = tvFinish;
    this.tvNextUnit = tvNextUnit;
    this.tvReviewRanking = tvReviewRanking;
    this.tvXp = tvXp;
    this.tvXpValue = tvXpValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApUnitClearBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from its layout_ attributes until some
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApUnitClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent only supplies layout params, and the attach
    // below is done by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ap_unit_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after the attach, a missing child throws only once the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityApUnitClearBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block and leaves id holding the id that was not found.
    // Lookups search beneath rootView only. A view of an unexpected class throws
    // ClassCastException at the typed assignment and does not count as missing.
    missingId: {
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_congratulations;
      AppCompatTextView tvCongratulations = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulations == null) {
        break missingId;
      }

      id = R.id.tv_correct;
      AppCompatTextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tv_correct_value;
      AppCompatTextView tvCorrectValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectValue == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      AppCompatTextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_next_unit;
      AppCompatTextView tvNextUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvNextUnit == null) {
        break missingId;
      }

      id = R.id.tv_review_ranking;
      AppCompatTextView tvReviewRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewRanking == null) {
        break missingId;
      }

      id = R.id.tv_xp;
      AppCompatTextView tvXp = ViewBindings.findChildViewById(rootView, id);
      if (tvXp == null) {
        break missingId;
      }

      id = R.id.tv_xp_value;
      // If only tv_xp_value is missing, the nine earlier lookups all succeed before this one
      // breaks, and the message names tv_xp_value.
      AppCompatTextView tvXpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvXpValue == null) {
        break missingId;
      }

      // This is reached only when all ten views were found. The root cast is the last check, so a
      // wrong root type surfaces here as ClassCastException.
      return new ActivityApUnitClearBinding((ConstraintLayout) rootView, backIv, ivBg,
          tvCongratulations, tvCorrect, tvCorrectValue, tvFinish, tvNextUnit, tvReviewRanking,
          tvXp, tvXpValue);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
