/*
 * Binds the item_challenge layout: a ConstraintLayout root wrapping a single DailyChallengeItem
 * view. The inflate overloads end in bind, which finds that one child or throws an NPE naming its
 * id.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;
import com.draratec.torralin.home.challenge.view.daily.DailyChallengeItem;

public final class ItemChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DailyChallengeItem dailyChallengeView;

  private ItemChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull DailyChallengeItem dailyChallengeView) {
    this.rootView = rootView;
    this.dailyChallengeView = dailyChallengeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params; the view is added only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block has a single exit: a missing daily_challenge_view breaks
    // out with id still set to it, so the message names that view.
    missingId: {
      id = R.id.daily_challenge_view;
      DailyChallengeItem dailyChallengeView = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeView == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemChallengeBinding((ConstraintLayout) rootView, dailyChallengeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
