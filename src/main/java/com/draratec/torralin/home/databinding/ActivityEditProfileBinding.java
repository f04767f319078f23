/*
 * Holds typed references to the views of the activity_edit_profile layout. inflate builds the tree
 * from that layout and passes the root to bind. bind finds all 16 required children by id in a
 * fixed order and hands them to the private constructor to store in final fields. A missing child
 * stops the binding and throws with the first missing id's name; getRoot returns the
 * ConstraintLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.draratec.torralin.common.views.textView.EditProfileItemView;
import com.draratec.torralin.home.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances come only from bind, so all fields are non-null. They hold the views that were present
 * when bind ran.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final AppCompatTextView btnSave;

  /**
   * circle and userIv are both ShapeableImageView, so the compiler does not catch them being
   * swapped in the constructor call.
   */
  @NonNull
  public final ShapeableImageView circle;

  /**
   * This is the first of eight EditProfileItemView fields, each bound to its own edit_ id.
   */
  @NonNull
  public final EditProfileItemView editEthnicity;

  @NonNull
  public final EditProfileItemView editExtracurricular;

  @NonNull
  public final EditProfileItemView editFavoriteSubjects;

  @NonNull
  public final EditProfileItemView editGender;

  @NonNull
  public final EditProfileItemView editGpa;

  @NonNull
  public final EditProfileItemView editName;

  @NonNull
  public final EditProfileItemView editSchool;

  @NonNull
  public final EditProfileItemView editYear;

  /**
   * Typed as ConstraintLayout, so the view under ll_container must be one for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final NestedScrollView nsvScroll;

  @NonNull
  public final ConstraintLayout titleCl;

  /**
   * A plain TextView; unlike btnSave's AppCompatTextView, only the TextView API is reachable
   * without a cast.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeableImageView userIv;

  /**
   * Argument order must match bind's call. With eight EditProfileItemView parameters of one type,
   * a swap compiles and misbinds fields such as editName and editSchool.
   */
  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull AppCompatTextView btnSave,
      @NonNull ShapeableImageView circle, @NonNull EditProfileItemView editEthnicity,
      @NonNull EditProfileItemView editExtracurricular,
      @NonNull EditProfileItemView editFavoriteSubjects, @NonNull EditProfileItemView editGender,
      @NonNull EditProfileItemView editGpa, @NonNull EditProfileItemView editName,
      @NonNull EditProfileItemView editSchool, @NonNull EditProfileItemView editYear,
      @NonNull ConstraintLayout llContainer, @NonNull NestedScrollView nsvScroll,
      @NonNull ConstraintLayout titleCl, @NonNull TextView tvTitle,
      @NonNull ShapeableImageView userIv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btnSave = btnSave;
    this.circle = circle;
    this.editEthnicity = editEthnicity;
    this.editExtracurricular = editExtracurricular;
    this.editFavoriteSubjects = editFavoriteSubjects;
    this.editGender = editGender;
    this.editGpa = editGpa;
    this.editName = editName;
    this.editSchool = editSchool;
    this.editYear = editYear;
    this.llContainer = llContainer;
    this.nsvScroll = nsvScroll;
    this.titleCl = titleCl;
    this.tvTitle = tvTitle;
    this.userIv = userIv;
  }

  /**
   * Narrows the return type to ConstraintLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams, so whatever
   * adds the root later supplies them.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than parent, which would
    // make bind search the wrong tree.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose tree holds these ids, and searches only below rootView.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves its id in "id".
    int id;
    missingId: {
      // Lookups stop at the first null in alphabetical order. If both edit_gpa and user_iv are
      // missing, only edit_gpa is named.
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.circle;
      ShapeableImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.edit_ethnicity;
      EditProfileItemView editEthnicity = ViewBindings.findChildViewById(rootView, id);
      if (editEthnicity == null) {
        break missingId;
      }

      id = R.id.edit_extracurricular;
      EditProfileItemView editExtracurricular = ViewBindings.findChildViewById(rootView, id);
      if (editExtracurricular == null) {
        break missingId;
      }

      id = R.id.edit_favorite_subjects;
      EditProfileItemView editFavoriteSubjects = ViewBindings.findChildViewById(rootView, id);
      if (editFavoriteSubjects == null) {
        break missingId;
      }

      id = R.id.edit_gender;
      EditProfileItemView editGender = ViewBindings.findChildViewById(rootView, id);
      if (editGender == null) {
        break missingId;
      }

      id = R.id.edit_gpa;
      EditProfileItemView editGpa = ViewBindings.findChildViewById(rootView, id);
      if (editGpa == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditProfileItemView editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_school;
      EditProfileItemView editSchool = ViewBindings.findChildViewById(rootView, id);
      if (editSchool == null) {
        break missingId;
      }

      id = R.id.edit_year;
      EditProfileItemView editYear = ViewBindings.findChildViewById(rootView, id);
      if (editYear == null) {
        break missingId;
      }

      id = R.id.ll_container;
      ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.nsv_scroll;
      NestedScrollView nsvScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsvScroll == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last of 16 lookups; past it every child exists.
      id = R.id.user_iv;
      ShapeableImageView userIv = ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all children
      // are found.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, backIv, btnSave, circle,
          editEthnicity, editExtracurricular, editFavoriteSubjects, editGender, editGpa, editName,
          editSchool, editYear, llContainer, nsvScroll, titleCl, tvTitle, userIv);
    }
    // Gives the package:id/entry form of the failing id, for example a name ending in id/edit_gpa.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
