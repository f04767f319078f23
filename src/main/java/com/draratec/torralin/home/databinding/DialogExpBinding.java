/*
 * Binds the dialog_exp layout: a ConstraintLayout root, a nested ConstraintLayout and five
 * AppCompatTextViews, all exposed as final fields. The inflate overloads create the view tree and
 * pass its root to bind. bind resolves the six children in a fixed order and builds the binding
 * only after all of them are found. Otherwise it throws a NullPointerException naming the first
 * missing resource.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;

public final class DialogExpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmTv;

  @NonNull
  public final AppCompatTextView descTv;

  /**
   * A nested ConstraintLayout separate from the root. bind requires both to be ConstraintLayouts,
   * this one through the cast on its lookup and the root through the cast in the constructor call.
   */
  @NonNull
  public final ConstraintLayout expCl;

  @NonNull
  public final AppCompatTextView expTv;

  /**
   * A field, not a getter method; it holds the view found under get_exp_tv.
   */
  @NonNull
  public final AppCompatTextView getExpTv;

  @NonNull
  public final AppCompatTextView levelUpTv;

  private DialogExpBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView confirmTv,
      @NonNull AppCompatTextView descTv, @NonNull ConstraintLayout expCl,
      @NonNull AppCompatTextView expTv, @NonNull AppCompatTextView getExpTv,
      @NonNull AppCompatTextView levelUpTv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.descTv = descTv;
    this.expCl = expCl;
    this.expTv = expTv;
    this.getExpTv = getExpTv;
    this.levelUpTv = levelUpTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. The addView below attaches when
    // asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.confirm_tv;
      AppCompatTextView confirmTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      AppCompatTextView descTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.exp_cl;
      ConstraintLayout expCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (expCl == null) {
        break missingId;
      }

      id = R.id.exp_tv;
      AppCompatTextView expTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (expTv == null) {
        break missingId;
      }

      id = R.id.get_exp_tv;
      AppCompatTextView getExpTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (getExpTv == null) {
        break missingId;
      }

      id = R.id.level_up_tv;
      AppCompatTextView levelUpTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (levelUpTv == null) {
        break missingId;
      }

      // All six children were found. The root cast requires the layout's top element to be a
      // ConstraintLayout.
      return new DialogExpBinding((ConstraintLayout) rootView, confirmTv, descTv, expCl, expTv,
          getExpTv, levelUpTv);
    }
    // For example, if confirm_tv, desc_tv and exp_cl are found but exp_tv is not, id is
    // R.id.exp_tv, and the last two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
