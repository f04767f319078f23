/*
 * Holds the views of a web page screen rooted at a ConstraintLayout: a back image, a progress
 * indicator, a title bar with divider and text, and a WebView. Both inflate overloads call bind,
 * which checks the children in a fixed order and throws on the first absent one. The root is
 * exposed twice: through getRoot and through the public rootView field, both set from the same
 * cast in bind.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivityWebviewBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. It is the same object as the public rootView field, since
   * bind passes one cast root into both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * Public alias of the root; reading it or calling getRoot gives the same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final View titleDiv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final WebView webView;

  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatImageView backIv, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout titleCl,
      @NonNull View titleDiv, @NonNull TextView titleTv, @NonNull WebView webView) {
    this.rootView_ = rootView_;
    this.backIv = backIv;
    this.progressIndicator = progressIndicator;
    this.rootView = rootView;
    this.titleCl = titleCl;
    this.titleDiv = titleDiv;
    this.titleTv = titleTv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflation never adds the view itself. parent only supplies layout
    // params, and it must be non-null when attachToParent is true because of the addView below.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root cast happens between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException after back_iv and progress_indicator were found, before title_cl is
      // checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.title_div;
      View titleDiv = ViewBindings.findChildViewById(rootView, id);
      if (titleDiv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.web_view;
      // A null here leaves id equal to R.id.web_view, so the message names the WebView; a view
      // with this id but another type throws ClassCastException on this assignment instead.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all five child lookups returned non-null.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, backIv, progressIndicator,
          rootView_, titleCl, titleDiv, titleTv, webView);
    }
    // Example: with title_div absent, the lookups for back_iv, progress_indicator and title_cl
    // succeed, and the message ends with a resource name ending in id/title_div.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
