/*
 * Inflates or wraps the item_select_subject layout and keeps final references to its root, two
 * image views and a text view. Both inflate overloads pass the root to bind. bind searches
 * select_iv, subject_iv and subject_tv in that order, then either builds an instance through the
 * private constructor or throws naming the first id not found.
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

public final class ItemSelectSubjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final ImageView subjectIv;

  @NonNull
  public final TextView subjectTv;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all three
   * lookups succeed.
   */
  private ItemSelectSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectIv, @NonNull ImageView subjectIv, @NonNull TextView subjectTv) {
    this.rootView = rootView;
    this.selectIv = selectIv;
    this.subjectIv = subjectIv;
    this.subjectTv = subjectTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the parent only supplies layout params, and addView below attaches
    // it when requested, failing if parent is null.
    View root = inflater.inflate(R.layout.item_select_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSubjectBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is written before each search; if select_iv and subject_iv exist but subject_tv does not,
    // the break leaves id as R.id.subject_tv.
    missingId: {
      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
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

      return new ItemSelectSubjectBinding((ConstraintLayout) rootView, selectIv, subjectIv,
          subjectTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
