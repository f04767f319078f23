/*
 * Binds the activity_feedback_detail layout. inflate or bind locate a CommonTitle and an included
 * item view. The included view is wrapped in its own ItemFeedbackBinding, so its children are
 * reached through feedbackView. Each instance comes from a bind call that found both views.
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

import com.draratec.torralin.common.views.title.CommonTitle;
import com.draratec.torralin.home.R;

public final class ActivityFeedbackDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  /**
   * A nested binding, not a View; its root is the view found under feedback_view.
   */
  @NonNull
  public final ItemFeedbackBinding feedbackView;

  private ActivityFeedbackDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull ItemFeedbackBinding feedbackView) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.feedbackView = feedbackView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_title;
      CommonTitle commonTitle = (CommonTitle) ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.feedback_view;
      View feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }
      // Delegates to ItemFeedbackBinding.bind, which throws for any of its own required children
      // that are missing, so a partial include fails here.
      ItemFeedbackBinding binding_feedbackView = ItemFeedbackBinding.bind(feedbackView);

      // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException.
      return new ActivityFeedbackDetailBinding((ConstraintLayout) rootView, commonTitle,
          binding_feedbackView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
