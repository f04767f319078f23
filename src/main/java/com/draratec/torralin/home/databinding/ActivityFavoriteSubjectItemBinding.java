/*
 * Binds the activity_favorite_subject_item layout, whose root ConstraintLayout is itself exposed
 * as clSubject, alongside an icon image view and a title text view. bind reuses the root for
 * clSubject without a lookup. It then finds the two children by id and throws a
 * NullPointerException naming the first missing one.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;

public final class ActivityFavoriteSubjectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot(), so changes made through either affect the
   * one root view.
   */
  @NonNull
  public final ConstraintLayout clSubject;

  @NonNull
  public final AppCompatImageView ivSubjectIcon;

  @NonNull
  public final AppCompatTextView ivSubjectTitle;

  private ActivityFavoriteSubjectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSubject, @NonNull AppCompatImageView ivSubjectIcon,
      @NonNull AppCompatTextView ivSubjectTitle) {
    this.rootView = rootView;
    this.clSubject = clSubject;
    this.ivSubjectIcon = ivSubjectIcon;
    this.ivSubjectTitle = ivSubjectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteSubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; a null parent with attachToParent
    // true throws in the branch below.
    View root = inflater.inflate(R.layout.activity_favorite_subject_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteSubjectItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is used directly instead of being searched for, so a root that is not a
      // ConstraintLayout fails here with ClassCastException before any id is checked.
      ConstraintLayout clSubject = (ConstraintLayout) rootView;

      id = R.id.iv_subject_icon;
      // Each break comes only after id is set, which is why id is definitely assigned when the
      // message is built below.
      AppCompatImageView ivSubjectIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSubjectIcon == null) {
        break missingId;
      }

      id = R.id.iv_subject_title;
      AppCompatTextView ivSubjectTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivSubjectTitle == null) {
        break missingId;
      }

      return new ActivityFavoriteSubjectItemBinding((ConstraintLayout) rootView, clSubject,
          ivSubjectIcon, ivSubjectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
