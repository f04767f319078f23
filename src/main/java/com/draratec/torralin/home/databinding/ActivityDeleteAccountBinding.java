/*
 * Gives typed, final access to the views of R.layout.activity_delete_account: the title area, the
 * rules block with three dots and three tips, a check image and a confirm text. inflate produces
 * the layout and delegates to bind. bind resolves the thirteen children by id in a fixed order and
 * then builds the binding through the private constructor, or throws with the name of the first
 * missing id. Callers read the public fields directly, and getRoot exposes the outer
 * ConstraintLayout.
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

public final class ActivityDeleteAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It holds the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final AppCompatImageView checkIv;

  @NonNull
  public final AppCompatTextView confirmTv;

  /**
   * div and dot1 to dot3 are typed as plain View, so any widget class with these ids binds without
   * a type error.
   */
  @NonNull
  public final View div;

  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  @NonNull
  public final ConstraintLayout ruleContentCl;

  @NonNull
  public final AppCompatTextView rulesTv;

  @NonNull
  public final AppCompatTextView tip1Tv;

  @NonNull
  public final AppCompatTextView tip2Tv;

  @NonNull
  public final AppCompatTextView tip3Tv;

  @NonNull
  public final ConstraintLayout titleCl;

  /**
   * Private; bind supplies every argument only after its null check has passed, so no field is
   * ever null.
   */
  private ActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull AppCompatImageView checkIv,
      @NonNull AppCompatTextView confirmTv, @NonNull View div, @NonNull View dot1,
      @NonNull View dot2, @NonNull View dot3, @NonNull ConstraintLayout ruleContentCl,
      @NonNull AppCompatTextView rulesTv, @NonNull AppCompatTextView tip1Tv,
      @NonNull AppCompatTextView tip2Tv, @NonNull AppCompatTextView tip3Tv,
      @NonNull ConstraintLayout titleCl) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.checkIv = checkIv;
    this.confirmTv = confirmTv;
    this.div = div;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.ruleContentCl = ruleContentCl;
    this.rulesTv = rulesTv;
    this.tip1Tv = tip1Tv;
    this.tip2Tv = tip2Tv;
    this.tip3Tv = tip3Tv;
    this.titleCl = titleCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the caller places getRoot() in the hierarchy.
   */
  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent here only shapes layout params. The root is added later, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches under rootView's children and skips rootView itself. A root that is not a
   * ViewGroup finds nothing, so it throws for back_iv.
   */
  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back_iv;
      // Typed lookups such as AppCompatImageView are cast at this assignment and throw
      // ClassCastException if the id belongs to another class. The View-typed ones below accept
      // any view.
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.check_iv;
      AppCompatImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      AppCompatTextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.rule_content_cl;
      ConstraintLayout ruleContentCl = ViewBindings.findChildViewById(rootView, id);
      if (ruleContentCl == null) {
        break missingId;
      }

      id = R.id.rules_tv;
      AppCompatTextView rulesTv = ViewBindings.findChildViewById(rootView, id);
      if (rulesTv == null) {
        break missingId;
      }

      id = R.id.tip1_tv;
      AppCompatTextView tip1Tv = ViewBindings.findChildViewById(rootView, id);
      if (tip1Tv == null) {
        break missingId;
      }

      id = R.id.tip2_tv;
      AppCompatTextView tip2Tv = ViewBindings.findChildViewById(rootView, id);
      if (tip2Tv == null) {
        break missingId;
      }

      id = R.id.tip3_tv;
      AppCompatTextView tip3Tv = ViewBindings.findChildViewById(rootView, id);
      if (tip3Tv == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; only the ConstraintLayout cast of rootView can still fail.
      return new ActivityDeleteAccountBinding((ConstraintLayout) rootView, backIv, checkIv,
          confirmTv, div, dot1, dot2, dot3, ruleContentCl, rulesTv, tip1Tv, tip2Tv, tip3Tv,
          titleCl);
    }
    // Example: with back_iv through rule_content_cl present and rules_tv missing, id holds
    // R.id.rules_tv. Later ids such as tip1_tv are never checked, so only rules_tv is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
