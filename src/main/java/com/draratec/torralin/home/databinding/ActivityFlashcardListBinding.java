/*
 * Binds the views of the activity_flashcard_list layout to typed fields, among them a
 * FCardListView and a WeightTextView imported from other packages. inflate builds the layout and
 * passes its root to bind; bind can also wrap a tree built from that layout elsewhere. bind
 * resolves eight child views in order and constructs the binding only when none is missing, so the
 * public fields are non-null and do not change afterwards.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;
import com.caldazo.fcard.list.FCardListView;

public final class ActivityFlashcardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  /**
   * bind requires the card_view child to be a FCardListView; a view of another class under that id
   * fails the typed lookup with ClassCastException.
   */
  @NonNull
  public final FCardListView cardView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatTextView noMoreDat;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final WeightTextView tvEditCards;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; instances are made only by bind after every lookup has returned a view.
   */
  private ActivityFlashcardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull FCardListView cardView,
      @NonNull ConstraintLayout clEmpty, @NonNull AppCompatImageView ivEmpty,
      @NonNull AppCompatTextView noMoreDat, @NonNull ConstraintLayout titleCl,
      @NonNull WeightTextView tvEditCards, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.cardView = cardView;
    this.clEmpty = clEmpty;
    this.ivEmpty = ivEmpty;
    this.noMoreDat = noMoreDat;
    this.titleCl = titleCl;
    this.tvEditCards = tvEditCards;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashcardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashcardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_flashcard_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashcardListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Each step stores the id before the lookup so that, on a break, id names the view that was
      // absent; with back_iv present but card_view absent, the error names card_view.
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.card_view;
      FCardListView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.no_more_dat;
      AppCompatTextView noMoreDat = ViewBindings.findChildViewById(rootView, id);
      if (noMoreDat == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.tv_edit_cards;
      WeightTextView tvEditCards = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCards == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all eight children are found; a root of
      // another class throws ClassCastException here.
      return new ActivityFlashcardListBinding((ConstraintLayout) rootView, backIv, cardView,
          clEmpty, ivEmpty, noMoreDat, titleCl, tvEditCards, tvTitle);
    }
    // Reached only through a break; the numeric id becomes its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
