/*
 * Makes the views of the on-sale dialog available as typed fields after checking that they all
 * exist. inflate builds the tree detached, adds it to a parent only on request, and passes the
 * root to bind. bind looks up confirm_tv, content, title and tv_time_left in turn, then builds the
 * binding with the ConstraintLayout root.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

/**
 * Binding for R.layout.dialog_on_sale: the sale title, its description, the time left and the
 * confirm button.
 */
public final class DialogOnSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmTv;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvTimeLeft;

  private DialogOnSaleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView confirmTv,
      @NonNull AppCompatTextView content, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tvTimeLeft) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.content = content;
    this.title = title;
    this.tvTimeLeft = tvTimeLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no layout params from a parent and can be shown in
    // a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_on_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnSaleBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order fixes which id is reported: with confirm_tv and content present but title
    // missing, id is R.id.title at the break, tv_time_left is never looked up, and the exception
    // names title.
    missingId: {
      id = R.id.confirm_tv;
      AppCompatTextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      AppCompatTextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      // The ConstraintLayout cast requires the inflated layout's root to be that type; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new DialogOnSaleBinding((ConstraintLayout) rootView, confirmTv, content, title, tvTimeLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
