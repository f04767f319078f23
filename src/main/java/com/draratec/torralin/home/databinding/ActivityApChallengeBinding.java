/*
 * Binds a layout whose root is itself a FragmentContainerView, so there are no descendant lookups.
 * bind only casts the root and stores that same object twice, as the private root and as
 * fragmentContainer.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.draratec.torralin.home.R;

public final class ActivityApChallengeBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityApChallengeBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for LayoutParams only. Attaching happens below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ap_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApChallengeBinding bind(@NonNull View rootView) {
    // Without this check, the cast below would pass a null through and the binding would hold null
    // fields. A null root is therefore rejected with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is another view type. getRoot and fragmentContainer
    // return the same object.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new ActivityApChallengeBinding((FragmentContainerView) rootView, fragmentContainer);
  }
}
