/*
 * Binds the sub_title_bar layout, exposing a back image, a subtitle text view and the
 * ConstraintLayout root under two fields. inflate builds the views and calls bind, which looks up
 * the two children. If either child is absent, bind throws with the missing ID's resource name.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

public final class SubTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final ConstraintLayout normalTitleBar;

  @NonNull
  public final TextView subtitle;

  private SubTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull ConstraintLayout normalTitleBar,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.normalTitleBar = normalTitleBar;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places the returned bar.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is attached by hand when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.sub_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // back_iv is resolved first; if both it and subtitle are absent, only back_iv is reported.
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // The title bar is the root view itself
      ConstraintLayout normalTitleBar = (ConstraintLayout) rootView;

      // No lookup is made for the title bar because ViewBindings.findChildViewById searches only
      // the root's descendants and would not match the root itself. The cast above also makes a
      // non-ConstraintLayout root fail before subtitle is checked.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // rootView and normalTitleBar are the same object, so getRoot() and normalTitleBar give back
      // one view.
      return new SubTitleBarBinding((ConstraintLayout) rootView, backIv, normalTitleBar, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
