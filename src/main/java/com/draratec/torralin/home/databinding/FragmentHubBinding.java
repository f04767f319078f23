/*
 * Binds the hub layout: a ConstraintLayout root holding eight required views. Five of them are
 * LearnHubCardView cards, and the others are a LinearLayoutCompat, a NestedScrollView and a
 * MainTitleBar. inflate creates the tree from fragment_hub, and bind collects the views by id into
 * final fields. bind checks the ids in field order and stops at the first one it cannot find,
 * throwing a NullPointerException with that id's resource name; otherwise every field is non-null.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.draratec.torralin.common.views.learning.LearnHubCardView;
import com.draratec.torralin.common.views.title.MainTitleBar;
import com.draratec.torralin.home.R;

public final class FragmentHubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Five fields share the LearnHubCardView type and are told apart only by id, so swapped ids in
   * the layout would still bind without error.
   */
  @NonNull
  public final LearnHubCardView apTest;

  @NonNull
  public final LearnHubCardView cardExercises;

  @NonNull
  public final LearnHubCardView cardFlashCards;

  @NonNull
  public final LearnHubCardView cardQuestion;

  @NonNull
  public final LinearLayoutCompat funcLl;

  @NonNull
  public final LearnHubCardView mathTutor;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MainTitleBar titleBar;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so each field is assigned
   * once from a non-null view.
   */
  private FragmentHubBinding(@NonNull ConstraintLayout rootView, @NonNull LearnHubCardView apTest,
      @NonNull LearnHubCardView cardExercises, @NonNull LearnHubCardView cardFlashCards,
      @NonNull LearnHubCardView cardQuestion, @NonNull LinearLayoutCompat funcLl,
      @NonNull LearnHubCardView mathTutor, @NonNull NestedScrollView scrollView,
      @NonNull MainTitleBar titleBar) {
    this.rootView = rootView;
    this.apTest = apTest;
    this.cardExercises = cardExercises;
    this.cardFlashCards = cardFlashCards;
    this.cardQuestion = cardQuestion;
    this.funcLl = funcLl;
    this.mathTutor = mathTutor;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached but with the parent's layout params; attachment, if
    // requested, follows as a separate addView.
    View root = inflater.inflate(R.layout.fragment_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHubBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Worked case: if the cards up to card_question are found but func_ll is not, the break
      // leaves id at R.id.func_ll and the four cards already found are discarded.
      id = R.id.ap_test;
      LearnHubCardView apTest = ViewBindings.findChildViewById(rootView, id);
      if (apTest == null) {
        break missingId;
      }

      id = R.id.card_exercises;
      LearnHubCardView cardExercises = ViewBindings.findChildViewById(rootView, id);
      if (cardExercises == null) {
        break missingId;
      }

      id = R.id.card_flash_cards;
      LearnHubCardView cardFlashCards = ViewBindings.findChildViewById(rootView, id);
      if (cardFlashCards == null) {
        break missingId;
      }

      id = R.id.card_question;
      LearnHubCardView cardQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cardQuestion == null) {
        break missingId;
      }

      id = R.id.func_ll;
      // funcLl needs a LinearLayoutCompat, so a plain LinearLayout with this id would throw
      // ClassCastException on assignment.
      LinearLayoutCompat funcLl = ViewBindings.findChildViewById(rootView, id);
      if (funcLl == null) {
        break missingId;
      }

      id = R.id.math_tutor;
      LearnHubCardView mathTutor = ViewBindings.findChildViewById(rootView, id);
      if (mathTutor == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MainTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces only after all eight ids resolve.
      return new FragmentHubBinding((ConstraintLayout) rootView, apTest, cardExercises,
          cardFlashCards, cardQuestion, funcLl, mathTutor, scrollView, titleBar);
    }
    // id holds the first missing view's id; getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
