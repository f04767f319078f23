/*
 * Binds an image and three text views of the R.layout.view_challenge_again layout. inflate
 * attaches that layout to the parent and binds the parent, and bind can also be called on a view
 * that already contains the four children. Instances come only from bind, which either finds every
 * view or throws.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.draratec.torralin.home.R;

public final class ViewChallengeAgainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivReviewElf;

  @NonNull
  public final AppCompatTextView noTv;

  @NonNull
  public final AppCompatTextView retryTitle;

  @NonNull
  public final AppCompatTextView startTv;

  /**
   * Stores the four views exactly as bind found them, so the fields refer to the same view objects
   * that sit in the tree.
   */
  private ViewChallengeAgainBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivReviewElf, @NonNull AppCompatTextView noTv,
      @NonNull AppCompatTextView retryTitle, @NonNull AppCompatTextView startTv) {
    this.rootView = rootView;
    this.ivReviewElf = ivReviewElf;
    this.noTv = noTv;
    this.retryTitle = retryTitle;
    this.startTv = startTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups go iv_review_elf, no_tv, retry_title, start_tv; a layout missing only start_tv passes
   * three checks and then reports start_tv.
   */
  @NonNull
  public static ViewChallengeAgainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_review_elf;
      AppCompatImageView ivReviewElf = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewElf == null) {
        break missingId;
      }

      id = R.id.no_tv;
      AppCompatTextView noTv = ViewBindings.findChildViewById(rootView, id);
      if (noTv == null) {
        break missingId;
      }

      id = R.id.retry_title;
      AppCompatTextView retryTitle = ViewBindings.findChildViewById(rootView, id);
      if (retryTitle == null) {
        break missingId;
      }

      id = R.id.start_tv;
      AppCompatTextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      return new ViewChallengeAgainBinding(rootView, ivReviewElf, noTv, retryTitle, startTv);
    }
    // getResourceName throws Resources.NotFoundException if rootView's resources cannot resolve
    // the id, and that exception then replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewChallengeAgainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_challenge_again, parent);
    return bind(parent);
  }
}
