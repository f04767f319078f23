/*
 * Binds the voice amplitude layout, inflated into a required parent, to its single
 * LinearLayoutCompat with ID lc, and throws naming lc if that view is absent.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.draratec.torralin.common.R;

public final class ViewVoiceAmplitudeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat lc;

  private ViewVoiceAmplitudeBinding(@NonNull View rootView, @NonNull LinearLayoutCompat lc) {
    this.rootView = rootView;
    this.lc = lc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceAmplitudeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, so the returned binding's root is parent and lc is
    // searched for beneath it.
    inflater.inflate(R.layout.view_voice_amplitude, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVoiceAmplitudeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lc;
      LinearLayoutCompat lc = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      // A view with ID lc that is not a LinearLayoutCompat throws ClassCastException in the cast
      // above rather than reaching this check.
      if (lc == null) {
        break missingId;
      }

      return new ViewVoiceAmplitudeBinding(rootView, lc);
    }
    // With only one lookup, the message here can only ever name lc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
