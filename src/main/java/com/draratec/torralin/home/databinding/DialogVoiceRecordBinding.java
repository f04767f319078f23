/*
 * Wraps the dialog_voice_record layout so its root ConstraintLayout and five children are
 * available as typed final fields. The children are three LinearLayoutCompat groups (cancel_lc,
 * count_down_lc, normal_lc), the count_down_tv text view and a VoiceAmplitudeView. Construction
 * always passes through bind, reached directly or from either inflate overload. bind searches for
 * the five IDs in field order and builds the binding only when each one resolves; the first gap
 * ends the search and throws.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.views.voice.VoiceAmplitudeView;
import com.draratec.torralin.home.R;

public final class DialogVoiceRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat cancelLc;

  @NonNull
  public final LinearLayoutCompat countDownLc;

  @NonNull
  public final AppCompatTextView countDownTv;

  @NonNull
  public final LinearLayoutCompat normalLc;

  @NonNull
  public final VoiceAmplitudeView voiceAmplitudeView;

  private DialogVoiceRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat cancelLc, @NonNull LinearLayoutCompat countDownLc,
      @NonNull AppCompatTextView countDownTv, @NonNull LinearLayoutCompat normalLc,
      @NonNull VoiceAmplitudeView voiceAmplitudeView) {
    this.rootView = rootView;
    this.cancelLc = cancelLc;
    this.countDownLc = countDownLc;
    this.countDownTv = countDownTv;
    this.normalLc = normalLc;
    this.voiceAmplitudeView = voiceAmplitudeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params for the
    // root. Attaching is done by the attachToParent branch below, which requires parent to be
    // non-null when the flag is true.
    View root = inflater.inflate(R.layout.dialog_voice_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceRecordBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cancel_lc;
      LinearLayoutCompat cancelLc = ViewBindings.findChildViewById(rootView, id);
      if (cancelLc == null) {
        break missingId;
      }

      id = R.id.count_down_lc;
      LinearLayoutCompat countDownLc = ViewBindings.findChildViewById(rootView, id);
      if (countDownLc == null) {
        break missingId;
      }

      id = R.id.count_down_tv;
      AppCompatTextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.normal_lc;
      LinearLayoutCompat normalLc = ViewBindings.findChildViewById(rootView, id);
      if (normalLc == null) {
        break missingId;
      }

      id = R.id.voice_amplitude_view;
      // VoiceAmplitudeView comes from the common views package but is found through the same
      // generic lookup. The element with this ID must therefore be that class or a subclass, or
      // the assignment throws ClassCastException.
      VoiceAmplitudeView voiceAmplitudeView = ViewBindings.findChildViewById(rootView, id);
      if (voiceAmplitudeView == null) {
        break missingId;
      }

      return new DialogVoiceRecordBinding((ConstraintLayout) rootView, cancelLc, countDownLc,
          countDownTv, normalLc, voiceAmplitudeView);
    }
    // If count_down_tv and normal_lc were both missing, the block would leave at count_down_tv,
    // since it is checked first. The exception message would then end with
    // package:id/count_down_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
