/*
 * Binds the dialog_feedback_success layout's ConstraintLayout root, three AppCompatTextViews and
 * one AppCompatImageView to final fields. The inflate overloads create the tree and pass its root
 * to bind. bind looks the children up in a fixed order and builds the binding only when every one
 * is present. A missing child aborts with a NullPointerException naming its resource.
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

public final class DialogFeedbackSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmTv;

  @NonNull
  public final AppCompatTextView contentTv;

  /**
   * The only image view here. bind casts the view under learning_iv to AppCompatImageView, so
   * another widget type there raises a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView learningIv;

  @NonNull
  public final AppCompatTextView titleTv;

  private DialogFeedbackSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmTv, @NonNull AppCompatTextView contentTv,
      @NonNull AppCompatImageView learningIv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.learningIv = learningIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and attaching is done by the addView below. That needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_feedback_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.confirm_tv;
      AppCompatTextView confirmTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      AppCompatTextView contentTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.learning_iv;
      AppCompatImageView learningIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (learningIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. rootView must be a ConstraintLayout for this
      // cast.
      return new DialogFeedbackSuccessBinding((ConstraintLayout) rootView, confirmTv, contentTv,
          learningIv, titleTv);
    }
    // If confirm_tv and content_tv are found but learning_iv is not, id is R.id.learning_iv, and
    // title_tv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
