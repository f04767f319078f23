/*
 * Binds the tip dialog layout fragment_ocr_tip_dialog: a ConstraintLayout root with four required
 * children, three AppCompatTextView fields and one AppCompatImageView. Either inflate overload
 * inflates the layout and passes the root to bind. bind finds each child by id, then either builds
 * the holder or throws a NullPointerException naming the first missing id.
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

public final class FragmentOcrTipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView ivTip;

  @NonNull
  public final AppCompatTextView okTv;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The constructor is private, so bind is the only way to get an instance, and that requires all
   * four views to have been found.
   */
  private FragmentOcrTipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatImageView ivTip,
      @NonNull AppCompatTextView okTv, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.ivTip = ivTip;
    this.okTv = okTv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOcrTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOcrTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ocr_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOcrTipDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // content is checked first, so if both content and title are missing, only content is named.
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      AppCompatTextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      // title must also be an AppCompatTextView; a plain TextView with this id would make the
      // assignment throw ClassCastException.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all four children resolve, so a wrong root type is never
      // reported before a missing child.
      return new FragmentOcrTipDialogBinding((ConstraintLayout) rootView, content, ivTip, okTv,
          title);
    }
    // Only a break reaches this point; the resource name makes the message readable instead of a
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
