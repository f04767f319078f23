/*
 * Wraps the voice circle layout, which has no child views to bind, so the holder keeps only its
 * root; inflate attaches the layout to a required parent and uses that parent as the root.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.draratec.torralin.common.R;

public final class ViewVoiceCircleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewVoiceCircleBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceCircleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_voice_circle, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVoiceCircleBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only validation bind does, so a null root fails
    // here instead of coming back later through getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewVoiceCircleBinding(rootView);
  }
}
