/*
 * Inflates or wraps the item_voice_card layout and exposes only its root, since no child views are
 * held. Both inflate overloads end in bind, which checks for null and casts.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draratec.torralin.home.R;

public final class ItemVoiceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemVoiceCardBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only lends layout params, and addView below attaches on
    // request, throwing if parent is null.
    View root = inflater.inflate(R.layout.item_voice_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen, so only a null root or a root that is not a ConstraintLayout makes
    // this fail.
    return new ItemVoiceCardBinding((ConstraintLayout) rootView);
  }
}
