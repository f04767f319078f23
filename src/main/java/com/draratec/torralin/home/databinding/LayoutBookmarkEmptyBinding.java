/*
 * Binds a small layout with an AppCompatImageView and a TextView under a ConstraintLayout root.
 * inflate creates R.layout.layout_bookmark_empty and passes its root to bind. bind finds
 * add_bookmark_iv and then add_bookmark_tv, and the binding exists only if both are found.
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

import com.draratec.torralin.home.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Both view fields are final and the constructor is private, so every instance comes from bind and
 * never changes afterward.
 */
public final class LayoutBookmarkEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addBookmarkIv;

  @NonNull
  public final TextView addBookmarkTv;

  private LayoutBookmarkEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addBookmarkIv, @NonNull TextView addBookmarkTv) {
    this.rootView = rootView;
    this.addBookmarkIv = addBookmarkIv;
    this.addBookmarkTv = addBookmarkTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the view is neither attached nor given layout params from a container, so the
   * caller must add it and may need to set params.
   */
  @NonNull
  public static LayoutBookmarkEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookmarkEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bookmark_empty, parent, false);
    // Attaching after inflating keeps inflate's return value pointed at the layout root, which
    // bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookmarkEmptyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the first missing view.
    int id;
    missingId: {
      id = R.id.add_bookmark_iv;
      AppCompatImageView addBookmarkIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkIv == null) {
        break missingId;
      }

      id = R.id.add_bookmark_tv;
      TextView addBookmarkTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkTv == null) {
        break missingId;
      }

      return new LayoutBookmarkEmptyBinding((ConstraintLayout) rootView, addBookmarkIv,
          addBookmarkTv);
    }
    // Resolves the failed id to its resource name for the message. For example, a tree that has
    // add_bookmark_iv but lacks add_bookmark_tv reports add_bookmark_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
