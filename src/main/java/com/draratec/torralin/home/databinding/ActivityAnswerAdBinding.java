/*
 * Holds typed references to the four descendant views of the answer-ad layout and to its
 * ConstraintLayout root. Both inflate overloads end in bind. bind finds bg_iv, button, close_iv
 * and count_down_tv in that order under the root. It throws a NullPointerException naming the
 * first one that is absent.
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

import com.draratec.torralin.home.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityAnswerAdBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView countDownTv;

  private ActivityAnswerAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgIv, @NonNull MaterialButton button,
      @NonNull AppCompatImageView closeIv, @NonNull AppCompatTextView countDownTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.button = button;
    this.closeIv = closeIv;
    this.countDownTv = countDownTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attachToParent false, the root gets LayoutParams generated for parent
    // but stays detached until the check below.
    View root = inflater.inflate(R.layout.activity_answer_ad, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step records the id it is about to search for, so a break carries the id of the first
    // missing view. With bg_iv and button present but close_iv absent, id ends as R.id.close_iv
    // and count_down_tv is never searched.
    missingId: {
      id = R.id.bg_iv;
      AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.count_down_tv;
      AppCompatTextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      // Only reached when all four views exist. The cast requires the layout root to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new ActivityAnswerAdBinding((ConstraintLayout) rootView, bgIv, button, closeIv,
          countDownTv);
    }
    // The integer id is converted to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
