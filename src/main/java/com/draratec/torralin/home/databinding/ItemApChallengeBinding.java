/*
 * Binds the item_ap_challenge layout to typed references: a ConstraintLayout root holding one
 * image view and two WeightTextView children. Both inflate overloads end in bind, which looks up
 * each child by id in a fixed order. It builds the binding only when all three are found;
 * otherwise it reports the first missing id by its resource name.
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

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;

public final class ItemApChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public child field is final and non-null once bind returns, because bind throws before
   * the constructor is reached if any lookup fails.
   */
  @NonNull
  public final AppCompatImageView ivChallenge;

  @NonNull
  public final WeightTextView tvChallenge;

  @NonNull
  public final WeightTextView tvCheck;

  private ItemApChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChallenge, @NonNull WeightTextView tvChallenge,
      @NonNull WeightTextView tvCheck) {
    this.rootView = rootView;
    this.ivChallenge = ivChallenge;
    this.tvChallenge = tvChallenge;
    this.tvCheck = tvCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params while leaving the add
    // to the flag below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ap_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApChallengeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a failed lookup breaks out of the block, id still
    // holds that view's id. For example, if iv_challenge is found but tv_challenge is not, the
    // exception names tv_challenge and tv_check is never searched.
    missingId: {
      id = R.id.iv_challenge;
      AppCompatImageView ivChallenge = ViewBindings.findChildViewById(rootView, id);
      if (ivChallenge == null) {
        break missingId;
      }

      id = R.id.tv_challenge;
      WeightTextView tvChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvChallenge == null) {
        break missingId;
      }

      id = R.id.tv_check;
      WeightTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ItemApChallengeBinding((ConstraintLayout) rootView, ivChallenge, tvChallenge,
          tvCheck);
    }
    // Resolves the failed id to its resource name so the message names the view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
