/*
 * Binds the fragment_chat_bot_main layout, whose root is itself a FragmentContainerView. The
 * binding has no children to look up, so bind only checks and casts the given view.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.draratec.torralin.home.R;

public final class FragmentChatBotMainBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private FragmentChatBotMainBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBotMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBotMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_bot_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBotMainBinding bind(@NonNull View rootView) {
    // Unlike the lookups by id in the other bindings, the only failure checked here is a null
    // root, reported with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and fragmentContainerView refer to the same object, and a root of another type
    // throws ClassCastException.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;
    return new FragmentChatBotMainBinding((FragmentContainerView) rootView, fragmentContainerView);
  }
}
