/*
 * Binds the item_check_in layout: a ConstraintLayout root with an image view and two text views,
 * one a plain TextView and one an AppCompatTextView. Both inflate overloads lead to bind. It looks
 * the three up by id in the order flash_iv, index_tv, reward_tv and throws on the first one that
 * is absent.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

public final class ItemCheckInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView flashIv;

  /**
   * indexTv is declared as a plain TextView, so only TextView methods are available on it without
   * a cast.
   */
  @NonNull
  public final TextView indexTv;

  @NonNull
  public final AppCompatTextView rewardTv;

  private ItemCheckInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView flashIv, @NonNull TextView indexTv,
      @NonNull AppCompatTextView rewardTv) {
    this.rootView = rootView;
    this.flashIv = flashIv;
    this.indexTv = indexTv;
    this.rewardTv = rewardTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced false here, and the flag below decides the add; true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckInBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a miss breaks out carrying the id that failed. For
    // example, with flash_iv present but index_tv absent, index_tv is reported and reward_tv is
    // never looked up.
    missingId: {
      id = R.id.flash_iv;
      AppCompatImageView flashIv = ViewBindings.findChildViewById(rootView, id);
      if (flashIv == null) {
        break missingId;
      }

      id = R.id.index_tv;
      TextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
        break missingId;
      }

      id = R.id.reward_tv;
      AppCompatTextView rewardTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTv == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a ConstraintLayout throws ClassCastException.
      return new ItemCheckInBinding((ConstraintLayout) rootView, flashIv, indexTv, rewardTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
