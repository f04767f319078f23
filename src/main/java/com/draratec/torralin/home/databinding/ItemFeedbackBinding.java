/*
 * Binds the item_feedback layout, which holds a feedback section and a reply section under a
 * ConstraintLayout root. inflate turns the layout resource into a root and passes it to bind. bind
 * finds all fourteen children by id in a fixed order and hands them to the private constructor.
 * The constructor is reachable only through bind, so any instance has every field set.
 * ActivityFeedbackDetailBinding also builds one by calling bind on its included view.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

public final class ItemFeedbackBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot; it is not among the fourteen looked-up
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout feedbackCl;

  /**
   * The three image views are bound as separate fields, so there is no index-based access to them.
   */
  @NonNull
  public final AppCompatImageView feedbackIv1;

  @NonNull
  public final AppCompatImageView feedbackIv2;

  @NonNull
  public final AppCompatImageView feedbackIv3;

  @NonNull
  public final View feedbackLine;

  @NonNull
  public final AppCompatTextView feedbackTimeTv;

  @NonNull
  public final AppCompatTextView feedbackTv;

  @NonNull
  public final AppCompatTextView feedbackYourTv;

  @NonNull
  public final LinearLayoutCompat imageLc;

  @NonNull
  public final ConstraintLayout replyCl;

  @NonNull
  public final AppCompatTextView replyContentTv;

  @NonNull
  public final View replyLine;

  @NonNull
  public final AppCompatTextView replyTimeTv;

  @NonNull
  public final AppCompatTextView replyTv;

  private ItemFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout feedbackCl, @NonNull AppCompatImageView feedbackIv1,
      @NonNull AppCompatImageView feedbackIv2, @NonNull AppCompatImageView feedbackIv3,
      @NonNull View feedbackLine, @NonNull AppCompatTextView feedbackTimeTv,
      @NonNull AppCompatTextView feedbackTv, @NonNull AppCompatTextView feedbackYourTv,
      @NonNull LinearLayoutCompat imageLc, @NonNull ConstraintLayout replyCl,
      @NonNull AppCompatTextView replyContentTv, @NonNull View replyLine,
      @NonNull AppCompatTextView replyTimeTv, @NonNull AppCompatTextView replyTv) {
    this.rootView = rootView;
    this.feedbackCl = feedbackCl;
    this.feedbackIv1 = feedbackIv1;
    this.feedbackIv2 = feedbackIv2;
    this.feedbackIv3 = feedbackIv3;
    this.feedbackLine = feedbackLine;
    this.feedbackTimeTv = feedbackTimeTv;
    this.feedbackTv = feedbackTv;
    this.feedbackYourTv = feedbackYourTv;
    this.imageLc = imageLc;
    this.replyCl = replyCl;
    this.replyContentTv = replyContentTv;
    this.replyLine = replyLine;
    this.replyTimeTv = replyTimeTv;
    this.replyTv = replyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes produce no LayoutParams until the caller
    // adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its LayoutParams apply, while false keeps the inflater from attaching.
    // addView then attaches only if asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each break jumps past the return to the error path, with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.feedback_cl;
      // The cast is unchecked. A view of another type under this id raises ClassCastException
      // rather than the missing-view error.
      ConstraintLayout feedbackCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedbackCl == null) {
        break missingId;
      }

      id = R.id.feedback_iv1;
      AppCompatImageView feedbackIv1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackIv1 == null) {
        break missingId;
      }

      id = R.id.feedback_iv2;
      AppCompatImageView feedbackIv2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackIv2 == null) {
        break missingId;
      }

      id = R.id.feedback_iv3;
      AppCompatImageView feedbackIv3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackIv3 == null) {
        break missingId;
      }

      id = R.id.feedback_line;
      View feedbackLine = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLine == null) {
        break missingId;
      }

      id = R.id.feedback_time_tv;
      AppCompatTextView feedbackTimeTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackTimeTv == null) {
        break missingId;
      }

      id = R.id.feedback_tv;
      AppCompatTextView feedbackTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.feedback_your_tv;
      AppCompatTextView feedbackYourTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackYourTv == null) {
        break missingId;
      }

      id = R.id.image_lc;
      LinearLayoutCompat imageLc = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (imageLc == null) {
        break missingId;
      }

      id = R.id.reply_cl;
      ConstraintLayout replyCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (replyCl == null) {
        break missingId;
      }

      id = R.id.reply_content_tv;
      AppCompatTextView replyContentTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (replyContentTv == null) {
        break missingId;
      }

      id = R.id.reply_line;
      View replyLine = ViewBindings.findChildViewById(rootView, id);
      if (replyLine == null) {
        break missingId;
      }

      id = R.id.reply_time_tv;
      AppCompatTextView replyTimeTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (replyTimeTv == null) {
        break missingId;
      }

      id = R.id.reply_tv;
      AppCompatTextView replyTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (replyTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root cast requires a
      // ConstraintLayout root.
      return new ItemFeedbackBinding((ConstraintLayout) rootView, feedbackCl, feedbackIv1,
          feedbackIv2, feedbackIv3, feedbackLine, feedbackTimeTv, feedbackTv, feedbackYourTv,
          imageLc, replyCl, replyContentTv, replyLine, replyTimeTv, replyTv);
    }
    // Turns the numeric id into a full resource name of the form package:id/entry for the message.
    // For example, if feedback_cl and feedback_iv1 were found but feedback_iv2 was not, the
    // message names feedback_iv2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
