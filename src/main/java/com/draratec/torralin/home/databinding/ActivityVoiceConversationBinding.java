/*
 * Holds the views of a voice conversation screen rooted at a ConstraintLayout. These include the
 * card page and concept views, status and content text, two Lottie animation views, a microphone
 * area, amplitude and circle views, and a close icon. Each inflate overload ends in bind, which
 * performs fourteen required lookups in a fixed order. bind throws on the first one that comes
 * back null, and the constructor only stores the results. All fields are final and refer into the
 * tree that getRoot returns, so callers can read them as soon as inflate or bind returns.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.common.views.voice.VoiceAmplitudeView;
import com.draratec.torralin.common.views.voice.VoiceCircleView;
import com.draratec.torralin.home.R;
import com.draratec.torralin.home.ask.voice.ui.card.VoiceCardPageView;
import com.draratec.torralin.home.ask.voice.ui.concept.VoiceConceptView;

public final class ActivityVoiceConversationBinding implements ViewBinding {
  /**
   * Receives the root cast to ConstraintLayout in bind; the tree every other field points into.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VoiceCardPageView cardPageView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final VoiceConceptView conceptView;

  @NonNull
  public final WeightTextView contentTv;

  /**
   * Found by the id lottie; it is a separate view from micVoiceLottie, which bind looks up by its
   * own id.
   */
  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ConstraintLayout mainContentCl;

  @NonNull
  public final ConstraintLayout micCl;

  @NonNull
  public final AppCompatImageView micIv;

  @NonNull
  public final LottieAnimationView micVoiceLottie;

  /**
   * Typed as plain View, so any view class with the id screen satisfies the lookup, and callers
   * get only View methods without casting.
   */
  @NonNull
  public final View screen;

  @NonNull
  public final WeightTextView statusTv;

  @NonNull
  public final VoiceAmplitudeView voiceAmplitudeView;

  @NonNull
  public final VoiceCircleView voiceCircleView;

  @NonNull
  public final AppCompatImageView voiceStatusIv;

  /**
   * Private, so instances come only from bind, and bind calls it only after every lookup
   * succeeded. The argument order must match the field list; two ConstraintLayout and two
   * LottieAnimationView parameters sit side by side, so swapping them would still compile.
   */
  private ActivityVoiceConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull VoiceCardPageView cardPageView, @NonNull AppCompatImageView closeIv,
      @NonNull VoiceConceptView conceptView, @NonNull WeightTextView contentTv,
      @NonNull LottieAnimationView lottie, @NonNull ConstraintLayout mainContentCl,
      @NonNull ConstraintLayout micCl, @NonNull AppCompatImageView micIv,
      @NonNull LottieAnimationView micVoiceLottie, @NonNull View screen,
      @NonNull WeightTextView statusTv, @NonNull VoiceAmplitudeView voiceAmplitudeView,
      @NonNull VoiceCircleView voiceCircleView, @NonNull AppCompatImageView voiceStatusIv) {
    this.rootView = rootView;
    this.cardPageView = cardPageView;
    this.closeIv = closeIv;
    this.conceptView = conceptView;
    this.contentTv = contentTv;
    this.lottie = lottie;
    this.mainContentCl = mainContentCl;
    this.micCl = micCl;
    this.micIv = micIv;
    this.micVoiceLottie = micVoiceLottie;
    this.screen = screen;
    this.statusTv = statusTv;
    this.voiceAmplitudeView = voiceAmplitudeView;
    this.voiceCircleView = voiceCircleView;
    this.voiceStatusIv = voiceStatusIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot is forced to false. The addView below does
    // any attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_voice_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceConversationBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on any break it holds the lookup that failed. No later
    // step runs once one view is missing.
    missingId: {
      id = R.id.card_page_view;
      VoiceCardPageView cardPageView = ViewBindings.findChildViewById(rootView, id);
      if (cardPageView == null) {
        break missingId;
      }

      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.concept_view;
      VoiceConceptView conceptView = ViewBindings.findChildViewById(rootView, id);
      if (conceptView == null) {
        break missingId;
      }

      id = R.id.content_tv;
      WeightTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.lottie;
      // As with every lookup, the generic result is cast to the declared type on assignment, so a
      // view with id lottie of another type throws ClassCastException instead of the missing-view
      // error.
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.main_content_cl;
      ConstraintLayout mainContentCl = ViewBindings.findChildViewById(rootView, id);
      if (mainContentCl == null) {
        break missingId;
      }

      id = R.id.mic_cl;
      ConstraintLayout micCl = ViewBindings.findChildViewById(rootView, id);
      if (micCl == null) {
        break missingId;
      }

      id = R.id.mic_iv;
      AppCompatImageView micIv = ViewBindings.findChildViewById(rootView, id);
      if (micIv == null) {
        break missingId;
      }

      id = R.id.mic_voice_lottie;
      LottieAnimationView micVoiceLottie = ViewBindings.findChildViewById(rootView, id);
      if (micVoiceLottie == null) {
        break missingId;
      }

      id = R.id.screen;
      // The cast here is only to View, so unlike the other lookups, any type with this id passes
      // as long as it exists.
      View screen = ViewBindings.findChildViewById(rootView, id);
      if (screen == null) {
        break missingId;
      }

      id = R.id.status_tv;
      WeightTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.voice_amplitude_view;
      VoiceAmplitudeView voiceAmplitudeView = ViewBindings.findChildViewById(rootView, id);
      if (voiceAmplitudeView == null) {
        break missingId;
      }

      id = R.id.voice_circle_view;
      VoiceCircleView voiceCircleView = ViewBindings.findChildViewById(rootView, id);
      if (voiceCircleView == null) {
        break missingId;
      }

      id = R.id.voice_status_iv;
      AppCompatImageView voiceStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceStatusIv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The root cast assumes a
      // ConstraintLayout, and any other root type throws ClassCastException here.
      return new ActivityVoiceConversationBinding((ConstraintLayout) rootView, cardPageView,
          closeIv, conceptView, contentTv, lottie, mainContentCl, micCl, micIv, micVoiceLottie,
          screen, statusTv, voiceAmplitudeView, voiceCircleView, voiceStatusIv);
    }
    // Example: if only voice_status_iv is absent, all thirteen earlier lookups succeed, id is
    // R.id.voice_status_iv, and the message ends with a resource name ending in
    // id/voice_status_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
