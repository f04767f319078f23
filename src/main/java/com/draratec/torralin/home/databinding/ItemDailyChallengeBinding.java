/*
 * Binds the item_daily_challenge layout by inflating its contents straight into a caller-supplied
 * parent, which then becomes the binding's root. bind finds six views under that root by id: a
 * WeightTextView button, two AppCompatTextView labels, an image view, a ProgressBar and a plain
 * View. Any absent id aborts with an exception naming it.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;

public final class ItemDailyChallengeBinding implements ViewBinding {
  /**
   * Typed as a plain View and never cast, so any view holding the six children can serve as the
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final WeightTextView button;

  @NonNull
  public final AppCompatTextView challengeNameTv;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * progressEmptyView is bound as a plain View, so only View methods apply to it.
   */
  @NonNull
  public final View progressEmptyView;

  @NonNull
  public final AppCompatTextView progressTv;

  private ItemDailyChallengeBinding(@NonNull View rootView, @NonNull WeightTextView button,
      @NonNull AppCompatTextView challengeNameTv, @NonNull AppCompatImageView icon,
      @NonNull ProgressBar progressBar, @NonNull View progressEmptyView,
      @NonNull AppCompatTextView progressTv) {
    this.rootView = rootView;
    this.button = button;
    this.challengeNameTv = challengeNameTv;
    this.icon = icon;
    this.progressBar = progressBar;
    this.progressEmptyView = progressEmptyView;
    this.progressTv = progressTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required: there is no overload without one, and a null parent is rejected before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated content to parent, so the views are already
    // attached when bind runs. bind(parent) then searches under parent rather than under a new
    // root view.
    inflater.inflate(R.layout.item_daily_challenge, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemDailyChallengeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id set to it. For example,
    // with button and challenge_name_tv found but icon absent, icon is reported.
    missingId: {
      id = R.id.button;
      WeightTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.challenge_name_tv;
      AppCompatTextView challengeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (challengeNameTv == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_empty_view;
      View progressEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (progressEmptyView == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      AppCompatTextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      // rootView is passed through uncast, so unlike the ConstraintLayout-rooted bindings there is
      // no ClassCastException path here.
      return new ItemDailyChallengeBinding(rootView, button, challengeNameTv, icon, progressBar,
          progressEmptyView, progressTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
