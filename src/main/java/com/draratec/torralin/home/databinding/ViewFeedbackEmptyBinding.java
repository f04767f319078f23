/*
 * Holds the four views of the feedback empty-state layout: three text views and one image. bind
 * checks each ID in turn under a root view and fails on the first one missing, naming it in a
 * NullPointerException. inflate places the layout's views inside a parent and binds that parent,
 * so the parent becomes the binding's root.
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

public final class ViewFeedbackEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView confirmTv;

  @NonNull
  public final AppCompatTextView feedbackAddTv;

  @NonNull
  public final AppCompatTextView feedbackDescTv;

  @NonNull
  public final AppCompatImageView feedbackEmptyIv;

  /**
   * The constructor is private and is reached only after bind has found every view.
   */
  private ViewFeedbackEmptyBinding(@NonNull View rootView,
      @NonNull AppCompatTextView confirmTv, @NonNull AppCompatTextView feedbackAddTv,
      @NonNull AppCompatTextView feedbackDescTv, @NonNull AppCompatImageView feedbackEmptyIv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.feedbackAddTv = feedbackAddTv;
    this.feedbackDescTv = feedbackDescTv;
    this.feedbackEmptyIv = feedbackEmptyIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedbackEmptyBinding bind(@NonNull View rootView) {
    // id keeps the ID of the most recent lookup, so the message after the block names the view
    // that was not found.
    int id;
    missingId: {
      // Lookups run in this sequence. If confirm_tv and feedback_empty_iv are both absent,
      // confirm_tv is the one reported.
      id = R.id.confirm_tv;
      AppCompatTextView confirmTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.feedback_add_tv;
      AppCompatTextView feedbackAddTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackAddTv == null) {
        break missingId;
      }

      id = R.id.feedback_desc_tv;
      AppCompatTextView feedbackDescTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackDescTv == null) {
        break missingId;
      }

      id = R.id.feedback_empty_iv;
      AppCompatImageView feedbackEmptyIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackEmptyIv == null) {
        break missingId;
      }

      return new ViewFeedbackEmptyBinding(rootView, confirmTv, feedbackAddTv, feedbackDescTv,
          feedbackEmptyIv);
    }
    // This is reached only by a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewFeedbackEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind must search parent.
    inflater.inflate(R.layout.view_feedback_empty, parent);
    return bind(parent);
  }
}
