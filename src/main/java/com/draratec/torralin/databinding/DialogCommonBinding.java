/*
 * Holds typed references to the views of the dialog_common layout: a FrameLayout root with a title
 * area, a close icon, a content text and a row with cancel and confirm buttons. Callers either
 * inflate the layout through one of the inflate overloads or wrap an already inflated view with
 * bind. Both paths end in bind, which looks up every required child by id and only then calls the
 * private constructor. A binding therefore exists only when all nine child views were found, so
 * its public fields never hold null.
 */
package com.draratec.torralin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draratec.torralin.R;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once, so a binding keeps pointing at the same view instances for as
 * long as it is held.
 */
public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnLl;

  @NonNull
  public final RelativeLayout cancelRl;

  @NonNull
  public final AppCompatButton cancelTv;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final RelativeLayout confirmRl;

  @NonNull
  public final AppCompatButton confirmTv;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final AppCompatTextView titleTv;

  private DialogCommonBinding(@NonNull FrameLayout rootView, @NonNull LinearLayoutCompat btnLl,
      @NonNull RelativeLayout cancelRl, @NonNull AppCompatButton cancelTv,
      @NonNull AppCompatImageView closeIv, @NonNull RelativeLayout confirmRl,
      @NonNull AppCompatButton confirmTv, @NonNull AppCompatTextView contentTv,
      @NonNull ConstraintLayout titleCl, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.btnLl = btnLl;
    this.cancelRl = cancelRl;
    this.cancelTv = cancelTv;
    this.closeIv = closeIv;
    this.confirmRl = confirmRl;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.titleCl = titleCl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the parent supply layout params during
    // inflation while attachment stays under this method's control. With attachToParent true the
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Each lookup breaks out of this labelled block on null. Falling past the block means a view
    // was missing, and the code after it reports which one. Lookups run in the order shown, so if
    // both cancel_tv and close_iv were absent, only cancel_tv is reported.
    missingId: {
      id = R.id.btn_ll;
      LinearLayoutCompat btnLl = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.cancel_rl;
      RelativeLayout cancelRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cancelRl == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      AppCompatButton cancelTv = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      AppCompatImageView closeIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_rl;
      RelativeLayout confirmRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmRl == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      AppCompatButton confirmTv = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      AppCompatTextView contentTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new DialogCommonBinding((FrameLayout) rootView, btnLl, cancelRl, cancelTv, closeIv,
          confirmRl, confirmTv, contentTv, titleCl, titleTv);
    }
    // Turns the numeric id into its resource name, so a missing title_tv yields a message ending
    // in the package-qualified name of that id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
