/*
 * Inflates or wraps the item_step_subject layout and keeps final references to its root, a nested
 * ConstraintLayout, an image view and a text view. Both inflate overloads end in bind. bind looks
 * up subject_cl, subject_iv and subject_tv in order, then builds an instance through the private
 * constructor or throws naming the first id it could not find.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

public final class ItemStepSubjectBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout; getRoot returns this reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout subjectCl;

  @NonNull
  public final ImageView subjectIv;

  @NonNull
  public final TextView subjectTv;

  private ItemStepSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout subjectCl, @NonNull ImageView subjectIv,
      @NonNull TextView subjectTv) {
    this.rootView = rootView;
    this.subjectCl = subjectCl;
    this.subjectIv = subjectIv;
    this.subjectTv = subjectTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStepSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only provides layout params, and addView below attaches
    // on request, throwing if parent is null.
    View root = inflater.inflate(R.layout.item_step_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStepSubjectBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Because id is set before each search, a break keeps the failing one: with subject_cl present
    // but subject_iv absent, the message names subject_iv.
    missingId: {
      id = R.id.subject_cl;
      ConstraintLayout subjectCl = ViewBindings.findChildViewById(rootView, id);
      if (subjectCl == null) {
        break missingId;
      }

      id = R.id.subject_iv;
      ImageView subjectIv = ViewBindings.findChildViewById(rootView, id);
      if (subjectIv == null) {
        break missingId;
      }

      id = R.id.subject_tv;
      TextView subjectTv = ViewBindings.findChildViewById(rootView, id);
      if (subjectTv == null) {
        break missingId;
      }

      return new ItemStepSubjectBinding((ConstraintLayout) rootView, subjectCl, subjectIv,
          subjectTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
