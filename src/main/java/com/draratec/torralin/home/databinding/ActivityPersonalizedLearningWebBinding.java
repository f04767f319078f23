/*
 * Binds activity_personalized_learning_web, whose ConstraintLayout root holds a ComposeView, a
 * linear progress indicator and a WebView. bind looks the three children up by id in that order
 * and stops at the first absent one, reporting its resource name; the root itself is exposed
 * twice, through getRoot and through the public rootView field.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivityPersonalizedLearningWebBinding implements ViewBinding {
  /**
   * Backs getRoot; it refers to the same root object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ComposeView guideContainer;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * Set from the cast root in bind, not from a child lookup, so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  private ActivityPersonalizedLearningWebBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ComposeView guideContainer,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull ConstraintLayout rootView,
      @NonNull WebView webView) {
    this.rootView_ = rootView_;
    this.guideContainer = guideContainer;
    this.progressIndicator = progressIndicator;
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityPersonalizedLearningWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalizedLearningWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personalized_learning_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalizedLearningWebBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.guide_container;
      ComposeView guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root is cast here between lookups rather than found by id; a root that is not a
      // ConstraintLayout throws ClassCastException at this point, before webView is searched.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast root goes to the private getRoot field and the local rootView_ to the public
      // rootView field; both are the same object, so the swapped names change nothing.
      return new ActivityPersonalizedLearningWebBinding((ConstraintLayout) rootView,
          guideContainer, progressIndicator, rootView_, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
