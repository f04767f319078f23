/*
 * Binds the activity_feedback layout, which pairs a CommonTitle and an add-feedback text view with
 * a FeedbackListView and a FeedbackEmptyView. inflate produces the view tree and hands it to bind.
 * bind resolves the four ids in order. It either returns a binding holding all of them plus the
 * ConstraintLayout root, or throws a NullPointerException naming the first id it could not find.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.views.title.CommonTitle;
import com.draratec.torralin.home.R;
import com.draratec.torralin.home.account.feedback.view.FeedbackEmptyView;
import com.caldazo.feedback.FeedbackListView;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addFeedbackTv;

  @NonNull
  public final CommonTitle commonTitle;

  /**
   * Both emptyView and feedbackList are always present in the binding; which one shows is not
   * decided here.
   */
  @NonNull
  public final FeedbackEmptyView emptyView;

  @NonNull
  public final FeedbackListView feedbackList;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addFeedbackTv, @NonNull CommonTitle commonTitle,
      @NonNull FeedbackEmptyView emptyView, @NonNull FeedbackListView feedbackList) {
    this.rootView = rootView;
    this.addFeedbackTv = addFeedbackTv;
    this.commonTitle = commonTitle;
    this.emptyView = emptyView;
    this.feedbackList = feedbackList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root rather than the parent,
    // which bind needs to cast.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.add_feedback_tv;
      AppCompatTextView addFeedbackTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (addFeedbackTv == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitle commonTitle = (CommonTitle) ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // The cast requires the view under empty_view to be a FeedbackEmptyView or a subclass; any
      // other type throws ClassCastException rather than taking the missing-id path.
      FeedbackEmptyView emptyView = (FeedbackEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.feedback_list;
      FeedbackListView feedbackList = (FeedbackListView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackList == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a ConstraintLayout for this
      // cast to pass.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, addFeedbackTv, commonTitle,
          emptyView, feedbackList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
