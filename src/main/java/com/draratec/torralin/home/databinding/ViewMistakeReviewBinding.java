/*
 * Gives typed access to an image view and two text views of the view_mistake_review layout.
 * inflate attaches the layout to the caller's parent and binds that parent, so getRoot returns the
 * parent and not a root from the layout. bind resolves iv_review_elf, review_next_tv and
 * review_title in that order. The labeled block lets any null lookup jump straight to the shared
 * error path, with id still holding the id that failed.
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

public final class ViewMistakeReviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivReviewElf;

  @NonNull
  public final AppCompatTextView reviewNextTv;

  @NonNull
  public final AppCompatTextView reviewTitle;

  private ViewMistakeReviewBinding(@NonNull View rootView, @NonNull AppCompatImageView ivReviewElf,
      @NonNull AppCompatTextView reviewNextTv, @NonNull AppCompatTextView reviewTitle) {
    this.rootView = rootView;
    this.ivReviewElf = ivReviewElf;
    this.reviewNextTv = reviewNextTv;
    this.reviewTitle = reviewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMistakeReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Breaking out of missingId skips the return, so reaching the code after the block means id is
    // the first lookup that came back null; if, say, review_next_tv is missing, review_title is
    // never searched.
    missingId: {
      id = R.id.iv_review_elf;
      AppCompatImageView ivReviewElf = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewElf == null) {
        break missingId;
      }

      id = R.id.review_next_tv;
      AppCompatTextView reviewNextTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewNextTv == null) {
        break missingId;
      }

      id = R.id.review_title;
      AppCompatTextView reviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitle == null) {
        break missingId;
      }

      return new ViewMistakeReviewBinding(rootView, ivReviewElf, reviewNextTv, reviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewMistakeReviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_mistake_review, parent);
    return ViewMistakeReviewBinding.bind(parent);
  }
}
