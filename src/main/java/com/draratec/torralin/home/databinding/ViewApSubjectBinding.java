/*
 * Binds eight named children of a subject row layout: two constraint layouts, an expand icon, a
 * content-loading progress bar and four WeightTextView labels. inflate attaches
 * R.layout.view_ap_subject into the caller's parent and binds that parent, so getRoot returns the
 * parent rather than a separately inflated view. bind resolves every child by id in a fixed order
 * and either returns a complete binding or throws, so no field is ever left null.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;

public final class ViewApSubjectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final AppCompatImageView ivUnitExpand;

  @NonNull
  public final ConstraintLayout lcSubject;

  @NonNull
  public final ContentLoadingProgressBar progressSubject;

  @NonNull
  public final WeightTextView tvPlay;

  @NonNull
  public final WeightTextView tvProgress;

  @NonNull
  public final WeightTextView tvSubjectName;

  @NonNull
  public final WeightTextView unitTv;

  private ViewApSubjectBinding(@NonNull View rootView, @NonNull ConstraintLayout cl,
      @NonNull AppCompatImageView ivUnitExpand, @NonNull ConstraintLayout lcSubject,
      @NonNull ContentLoadingProgressBar progressSubject, @NonNull WeightTextView tvPlay,
      @NonNull WeightTextView tvProgress, @NonNull WeightTextView tvSubjectName,
      @NonNull WeightTextView unitTv) {
    this.rootView = rootView;
    this.cl = cl;
    this.ivUnitExpand = ivUnitExpand;
    this.lcSubject = lcSubject;
    this.progressSubject = progressSubject;
    this.tvPlay = tvPlay;
    this.tvProgress = tvProgress;
    this.tvSubjectName = tvSubjectName;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each id under rootView in the order written, and the first lookup that returns null
   * aborts the rest. For example, if the layout has cl and iv_unit_expand but not lc_subject, the
   * exception message names lc_subject and nothing after it is checked.
   */
  @NonNull
  public static ViewApSubjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.iv_unit_expand;
      AppCompatImageView ivUnitExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivUnitExpand == null) {
        break missingId;
      }

      id = R.id.lc_subject;
      ConstraintLayout lcSubject = ViewBindings.findChildViewById(rootView, id);
      if (lcSubject == null) {
        break missingId;
      }

      id = R.id.progress_subject;
      ContentLoadingProgressBar progressSubject = ViewBindings.findChildViewById(rootView, id);
      if (progressSubject == null) {
        break missingId;
      }

      id = R.id.tv_play;
      WeightTextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      WeightTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_subject_name;
      WeightTextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      WeightTextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      return new ViewApSubjectBinding(rootView, cl, ivUnitExpand, lcSubject, progressSubject, tvPlay,
          tvProgress, tvSubjectName, unitTv);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message;
    // it throws Resources.NotFoundException instead if these resources cannot resolve the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The null check runs before inflation, so a null parent fails with the plain message "parent"
   * and nothing is inflated.
   */
  @NonNull
  public static ViewApSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; calling inflate again on the same
    // parent adds a second set, and bind then takes whichever match the lookup reaches first.
    inflater.inflate(R.layout.view_ap_subject, parent);
    return bind(parent);
  }
}
