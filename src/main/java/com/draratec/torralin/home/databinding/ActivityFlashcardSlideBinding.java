/*
 * Binds the views of the activity_flashcard_slide layout to typed fields, including a
 * FCardHistoryView and a Material LinearProgressIndicator. inflate builds the layout and passes
 * its root to bind, and bind can also be called on a tree built from the same layout. bind
 * resolves six child views in a fixed order and builds the binding only when all exist, so every
 * public field is non-null and set once.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.caldazo.fcard.history.FCardHistoryView;

public final class ActivityFlashcardSlideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final FCardHistoryView cardView;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * title_cl is a LinearLayoutCompat in this layout, even though the root is a ConstraintLayout.
   */
  @NonNull
  public final LinearLayoutCompat titleCl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private ActivityFlashcardSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull FCardHistoryView cardView,
      @NonNull AppCompatImageView ivCard, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull LinearLayoutCompat titleCl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.cardView = cardView;
    this.ivCard = ivCard;
    this.progressIndicator = progressIndicator;
    this.titleCl = titleCl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashcardSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashcardSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; a parent here only guides
    // layout params.
    View root = inflater.inflate(R.layout.activity_flashcard_slide, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashcardSlideBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // The id is updated before each lookup so that, on a break, it holds the first missing view;
      // with card_view and iv_card both absent, card_view is reported.
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.card_view;
      FCardHistoryView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_card;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      // The typed lookup requires this child to be a LinearProgressIndicator; a view of another
      // class under this id throws ClassCastException.
      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.title_cl;
      LinearLayoutCompat titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout, checked only after all six lookups
      // succeed.
      return new ActivityFlashcardSlideBinding((ConstraintLayout) rootView, backIv, cardView, ivCard,
          progressIndicator, titleCl, tvTitle);
    }
    // Only reached by a break; the stored id is resolved to its full resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
