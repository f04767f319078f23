/*
 * Binds the dialog_discount layout, a ConstraintLayout root holding two TextViews and an
 * AppCompatImageView, each exposed as a final field. The inflate overloads create the view tree
 * and pass its root to bind. bind resolves the four children in a fixed order and builds the
 * binding only if all of them exist. The first absent child stops the search with a
 * NullPointerException naming its resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;

public final class DialogDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Unlike btnConfirm, which is a TextView, this is typed as AppCompatImageView. bind casts the
   * found view to this type, so a different widget under btn_dismiss fails with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView btnDismiss;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogDiscountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull AppCompatImageView btnDismiss, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnDismiss = btnDismiss;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_dismiss;
      AppCompatImageView btnDismiss = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found. rootView itself must be a ConstraintLayout
      // for this cast.
      return new DialogDiscountBinding((ConstraintLayout) rootView, btnConfirm, btnDismiss,
          tvContent, tvTitle);
    }
    // If only tv_title is missing, the three earlier lookups succeed and id is left at
    // R.id.tv_title, whose resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
