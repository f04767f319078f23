/*
 * Binds one introduce item: a ConstraintLayout root holding ivIcon, tvItemDesc and tvItemTitle.
 * bind looks up the three children under a given root and only then casts the root, and both
 * inflate overloads create a fresh view and send it through bind. ViewFreeIntroduceBinding calls
 * bind once per item, so each lookup stays inside that item's own subtree.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.R;
import com.draratec.torralin.common.views.textView.WeightTextView;

public final class ViewFreeIntroduceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final WeightTextView tvItemDesc;

  @NonNull
  public final WeightTextView tvItemTitle;

  private ViewFreeIntroduceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull WeightTextView tvItemDesc,
      @NonNull WeightTextView tvItemTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvItemDesc = tvItemDesc;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFreeIntroduceItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_desc;
      WeightTextView tvItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      WeightTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a missing child is reported first, and a root
      // of another class that has all three children throws ClassCastException here.
      return new ViewFreeIntroduceItemBinding((ConstraintLayout) rootView, ivIcon, tvItemDesc,
          tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewFreeIntroduceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item with no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFreeIntroduceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, with attaching set to false, so the returned view is the
    // item itself; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.view_free_introduce_item, parent, false);
    // A true attachToParent needs a non-null parent, and the view is added before bind, so a
    // missing child still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
