/*
 * Holds typed references to the five required child views of the history-conversation layout,
 * whose root must be a ConstraintLayout. Both inflate overloads end in bind, and bind can also
 * take a view inflated elsewhere. bind looks up each child by id in a fixed order and then either
 * builds the holder or throws, naming the first id it could not find, so no public field is ever
 * null.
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

public final class FragmentHistoryConversationBinding implements ViewBinding {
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
   * Typed as HistoryListView, so a view with this id of another class makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final HistoryListView historyView;

  private FragmentHistoryConversationBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentHistoryConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params without
    // adding it, so bind always gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_history_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryConversationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // If, say, bottom_tittle_tv is absent, id still holds R.id.bottom_tittle_tv at the break and
      // the later ids are never checked.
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

      // A root that is not a ConstraintLayout throws ClassCastException here, even when every
      // child was found.
      return new FragmentHistoryConversationBinding((ConstraintLayout) rootView, addBookmarksTv,
          bottomLayout, bottomTittleTv, deleteTv, historyView);
    }
    // Only a break reaches this point; getResourceName gives the id's full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
