/*
 * Binds the history-question layout: a ConstraintLayout root with five required children, exposed
 * as final fields. inflate builds the view tree and passes its root to bind, and bind may also be
 * called directly on an existing tree. Children are looked up one at a time in a labeled block.
 * Any missing one aborts the block and raises a NullPointerException naming it, so a returned
 * binding has every field set.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;
import com.caldazo.history.HistoryListView;

public final class FragmentHistoryQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addBookmarksTv;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView bottomTittleTv;

  @NonNull
  public final TextView deleteTv;

  /**
   * The field type fixes what the history_view id must resolve to; a view of another class fails
   * with ClassCastException during bind.
   */
  @NonNull
  public final HistoryListView historyView;

  private FragmentHistoryQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addBookmarksTv, @NonNull ConstraintLayout bottomLayout,
      @NonNull TextView bottomTittleTv, @NonNull TextView deleteTv,
      @NonNull HistoryListView historyView) {
    this.rootView = rootView;
    this.addBookmarksTv = addBookmarksTv;
    this.bottomLayout = bottomLayout;
    this.bottomTittleTv = bottomTittleTv;
    this.deleteTv = deleteTv;
    this.historyView = historyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent: the root gets no parent layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of being passed to the inflater, because
    // inflating with attach true would return the parent rather than the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_history_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryQuestionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Ids are tried in field order, so if both delete_tv and history_view are absent, the
      // message names only delete_tv.
      id = R.id.add_bookmarks_tv;
      TextView addBookmarksTv = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarksTv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_tittle_tv;
      TextView bottomTittleTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTittleTv == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.history_view;
      HistoryListView historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      return new FragmentHistoryQuestionBinding((ConstraintLayout) rootView, addBookmarksTv,
          bottomLayout, bottomTittleTv, deleteTv, historyView);
    }
    // Only a break reaches this point, leaving id at the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
