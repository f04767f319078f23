/*
 * Binds the activity_event_rank_share layout, exposing its dashed divider, a RecyclerView and a
 * list title text view. inflate turns the layout resource into views and delegates to bind. bind
 * resolves the three ids in order and throws a NullPointerException naming the first missing one;
 * otherwise it returns a binding whose getRoot is the top-level ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.draratec.torralin.common.views.span.DashedLineView;
import com.draratec.torralin.home.R;

public final class ActivityEventRankShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DashedLineView dashInner;

  /**
   * No adapter or layout manager is set here; the binding only hands the RecyclerView out.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final AppCompatTextView tvListTitle;

  private ActivityEventRankShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashedLineView dashInner, @NonNull RecyclerView rvContent,
      @NonNull AppCompatTextView tvListTitle) {
    this.rootView = rootView;
    this.dashInner = dashInner;
    this.rvContent = rvContent;
    this.tvListTitle = tvListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventRankShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventRankShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent; the attach is done by hand, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_event_rank_share, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventRankShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dash_inner;
      DashedLineView dashInner = (DashedLineView) ViewBindings.findChildViewById(rootView, id);
      if (dashInner == null) {
        break missingId;
      }

      id = R.id.rv_content;
      // If dash_inner was found but this lookup fails, id already equals R.id.rv_content, which is
      // the name reported below.
      RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      AppCompatTextView tvListTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view passed in is not a
      // ConstraintLayout.
      return new ActivityEventRankShareBinding((ConstraintLayout) rootView, dashInner, rvContent,
          tvListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
