/*
 * Binds the activity_math_tutor layout's ten child views, including a TutorView from another
 * package, to public final fields. Callers use inflate, which inflates the layout, optionally
 * attaches it to a parent, and passes the root to bind. bind finds each ID in field order and
 * throws a NullPointerException naming the first missing one, so a returned binding has no null
 * fields. The root must be a ConstraintLayout.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;
import com.caldazo.tutor.TutorView;

public final class ActivityMathTutorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is filled from the matching R.id lookup in bind and never reassigned after
   * construction.
   */
  @NonNull
  public final AppCompatTextView answerTv;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final ConstraintLayout bottomCl;

  @NonNull
  public final LinearLayoutCompat bottomLc;

  @NonNull
  public final AppCompatTextView nextStepTv;

  @NonNull
  public final AppCompatTextView revealStepTv;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final View titleDiv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TutorView tutorView;

  /**
   * Private, so bindings are created only after bind has checked all ten views for null.
   */
  private ActivityMathTutorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView answerTv, @NonNull AppCompatImageView backIv,
      @NonNull ConstraintLayout bottomCl, @NonNull LinearLayoutCompat bottomLc,
      @NonNull AppCompatTextView nextStepTv, @NonNull AppCompatTextView revealStepTv,
      @NonNull ConstraintLayout titleCl, @NonNull View titleDiv, @NonNull TextView titleTv,
      @NonNull TutorView tutorView) {
    this.rootView = rootView;
    this.answerTv = answerTv;
    this.backIv = backIv;
    this.bottomCl = bottomCl;
    this.bottomLc = bottomLc;
    this.nextStepTv = nextStepTv;
    this.revealStepTv = revealStepTv;
    this.titleCl = titleCl;
    this.titleDiv = titleDiv;
    this.titleTv = titleTv;
    this.tutorView = tutorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMathTutorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMathTutorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; parent only shapes the root's
    // LayoutParams at this point.
    View root = inflater.inflate(R.layout.activity_math_tutor, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMathTutorBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks to the throw after this block, with id set to that view's ID. The
    // return is reached only when all ten are found.
    missingId: {
      id = R.id.answer_tv;
      AppCompatTextView answerTv = ViewBindings.findChildViewById(rootView, id);
      if (answerTv == null) {
        break missingId;
      }

      // back_iv, bottom_lc, title_cl and title_div also appear in the invite layout's binding. The
      // R.id values are shared, but each lookup searches only this rootView.
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottom_cl;
      ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.bottom_lc;
      LinearLayoutCompat bottomLc = ViewBindings.findChildViewById(rootView, id);
      if (bottomLc == null) {
        break missingId;
      }

      id = R.id.next_step_tv;
      AppCompatTextView nextStepTv = ViewBindings.findChildViewById(rootView, id);
      if (nextStepTv == null) {
        break missingId;
      }

      id = R.id.reveal_step_tv;
      AppCompatTextView revealStepTv = ViewBindings.findChildViewById(rootView, id);
      if (revealStepTv == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.title_div;
      View titleDiv = ViewBindings.findChildViewById(rootView, id);
      if (titleDiv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tutor_view;
      // findChildViewById returns its result through an unchecked generic cast, so a view with
      // this ID that is not a TutorView fails with ClassCastException at this assignment.
      TutorView tutorView = ViewBindings.findChildViewById(rootView, id);
      if (tutorView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new ActivityMathTutorBinding((ConstraintLayout) rootView, answerTv, backIv, bottomCl,
          bottomLc, nextStepTv, revealStepTv, titleCl, titleDiv, titleTv, tutorView);
    }
    // Names the first missing ID; any views found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the resource name, so the missing view can be identified from
    // the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
