/*
 * Holds typed references to a scholarship-step panel: a top image, a tip container, seven step
 * views and two text views, all beneath a ConstraintLayout root. The inflate overloads build the
 * panel and delegate to bind. bind looks up the eleven children in a fixed order and returns a
 * holder only when every one is found. The first absent child ends binding with a
 * NullPointerException whose message carries its resource name.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.R;

public final class ViewScholarshipStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final LinearLayoutCompat llTip;

  /**
   * The seven step views are typed as plain View, so only View methods are available on them
   * without a cast. They are separate fields rather than an array, so code that walks them must
   * list each one.
   */
  @NonNull
  public final View step1;

  @NonNull
  public final View step2;

  @NonNull
  public final View step3;

  @NonNull
  public final View step4;

  @NonNull
  public final View step5;

  @NonNull
  public final View step6;

  @NonNull
  public final View step7;

  @NonNull
  public final AppCompatTextView tvScholarshipArrow;

  @NonNull
  public final AppCompatTextView tvScholarshipDesc;

  private ViewScholarshipStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTop, @NonNull LinearLayoutCompat llTip, @NonNull View step1,
      @NonNull View step2, @NonNull View step3, @NonNull View step4, @NonNull View step5,
      @NonNull View step6, @NonNull View step7, @NonNull AppCompatTextView tvScholarshipArrow,
      @NonNull AppCompatTextView tvScholarshipDesc) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.llTip = llTip;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
    this.step5 = step5;
    this.step6 = step6;
    this.step7 = step7;
    this.tvScholarshipArrow = tvScholarshipArrow;
    this.tvScholarshipDesc = tvScholarshipDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScholarshipStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached panel with no layout params, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScholarshipStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params at this point; the addView below is
    // what attaches the panel, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_scholarship_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScholarshipStepBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_top;
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayoutCompat llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      // Steps are looked up from step_1 to step_7 in order, so with step_3 and step_5 both absent
      // the message names step_3, whose id was set when the break happened.
      id = R.id.step_1;
      View step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step_2;
      View step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step_3;
      View step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step_4;
      View step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.step_5;
      View step5 = ViewBindings.findChildViewById(rootView, id);
      if (step5 == null) {
        break missingId;
      }

      id = R.id.step_6;
      View step6 = ViewBindings.findChildViewById(rootView, id);
      if (step6 == null) {
        break missingId;
      }

      id = R.id.step_7;
      View step7 = ViewBindings.findChildViewById(rootView, id);
      if (step7 == null) {
        break missingId;
      }

      id = R.id.tv_scholarship_arrow;
      AppCompatTextView tvScholarshipArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvScholarshipArrow == null) {
        break missingId;
      }

      id = R.id.tv_scholarship_desc;
      AppCompatTextView tvScholarshipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvScholarshipDesc == null) {
        break missingId;
      }

      // Argument order must match the private constructor: root, image, tip, the seven steps
      // ascending, arrow, then description. Swapping two View arguments would still compile but
      // bind the wrong views.
      return new ViewScholarshipStepBinding((ConstraintLayout) rootView, ivTop, llTip, step1, step2,
          step3, step4, step5, step6, step7, tvScholarshipArrow, tvScholarshipDesc);
    }
    // Runs only after a break; getResourceName turns the id into a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
