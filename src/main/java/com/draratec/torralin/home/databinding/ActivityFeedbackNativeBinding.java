/*
 * Holds typed references to the four required views of the native feedback list layout, so callers
 * reach them without repeated lookups. Callers start at inflate, which builds the view tree and
 * hands its root to bind. bind finds each view by id in a fixed order and either returns a binding
 * holding all of them or throws naming the first one absent. getRoot returns the layout's
 * ConstraintLayout root, which becomes the screen's content.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.common.views.title.CommonTitle;
import com.draratec.torralin.home.R;
import com.draratec.torralin.home.account.feedback.view.FeedbackEmptyView;
import com.draratec.torralin.home.account.feedback.view.FeedbackListView;

/**
 * Binding for activity_feedback_native: the native feedback list screen (FeedbackActivity). The web list keeps
 * ActivityFeedbackBinding, whose feedback_list is the web view; here it is the native list view.
 */
public final class ActivityFeedbackNativeBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to ConstraintLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addFeedbackTv;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final FeedbackEmptyView emptyView;

  @NonNull
  public final FeedbackListView feedbackList;

  private ActivityFeedbackNativeBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityFeedbackNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand gives root the parent's layout
    // params, while bind still receives the layout root rather than the parent; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_feedback_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackNativeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the absent view: if
    // add_feedback_tv and common_title are found but empty_view is not, the message below names
    // empty_view and feedback_list is never searched.
    missingId: {
      id = R.id.add_feedback_tv;
      AppCompatTextView addFeedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (addFeedbackTv == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitle commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FeedbackEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.feedback_list;
      FeedbackListView feedbackList = ViewBindings.findChildViewById(rootView, id);
      if (feedbackList == null) {
        break missingId;
      }

      return new ActivityFeedbackNativeBinding((ConstraintLayout) rootView, addFeedbackTv, commonTitle,
          emptyView, feedbackList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
