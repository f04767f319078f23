/*
 * Wraps the fragment_ask_container layout, whose root is a single FrameLayout, and exposes that
 * root both through getRoot and as the public flRoot field. Callers either inflate the layout here
 * or pass an already inflated view to bind, and both routes end in bind, which builds the
 * instance.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draratec.torralin.home.R;

public final class FragmentAskContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  private FragmentAskContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot) {
    this.rootView = rootView;
    this.flRoot = flRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAskContainerBinding bind(@NonNull View rootView) {
    // Null is rejected here with the parameter name as the message, because casting null succeeds
    // silently and would leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flRoot and rootView refer to the same object, and a root that is not a FrameLayout fails
    // here with ClassCastException.
    FrameLayout flRoot = (FrameLayout) rootView;

    return new FragmentAskContainerBinding((FrameLayout) rootView, flRoot);
  }

  @NonNull
  public static FragmentAskContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAskContainerBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ask_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
