/*
 * Binds a title bar with a back icon, a title text view and a dot view, inflated straight into a
 * caller-supplied parent. That parent itself becomes the root, so getRoot returns it and no cast
 * is made. bind finds the three children beneath it and throws a NullPointerException naming the
 * first one missing.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.draratec.torralin.common.R;

public final class ViewMainTitleBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView toolbar;

  @NonNull
  public final View vDot;

  private ViewMainTitleBarBinding(@NonNull View rootView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView toolbar, @NonNull View vDot) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because it becomes the binding's root; a null is rejected with a
    // NullPointerException naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so each call adds another set of the bar's
    // views under it.
    inflater.inflate(R.layout.view_main_title_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMainTitleBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppCompatTextView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_dot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View holding the three children can serve as root.
      return new ViewMainTitleBarBinding(rootView, ivBack, toolbar, vDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
