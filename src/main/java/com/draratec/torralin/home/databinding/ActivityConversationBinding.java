/*
 * Gives typed, final access to the fourteen views of R.layout.activity_conversation: the normal
 * and multi containers and bottom bars, the text actions, the top bar and a RecyclerView. inflate
 * builds that layout and always ends in bind. bind resolves every view by id and either returns a
 * fully populated binding or throws, so a caller never holds a binding with some views unset. The
 * binding only keeps references; it sets no listeners, adapters or visibility.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draratec.torralin.home.R;

public final class ActivityConversationBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is filled by casting the view given to bind, so the layout's top
   * element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addBookmarksTv;

  @NonNull
  public final ConstraintLayout bottomCl;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final ConstraintLayout multiBottomCl;

  @NonNull
  public final ConstraintLayout multiCl;

  @NonNull
  public final TextView myBookmarksTv;

  @NonNull
  public final ConstraintLayout normalBottomCl;

  @NonNull
  public final ConstraintLayout normalCl;

  @NonNull
  public final AppCompatTextView questionHistoryTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectAllTv;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Only bind reaches this constructor, after each argument has passed its null check, so all
   * fields are non-null for the binding's lifetime.
   */
  private ActivityConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addBookmarksTv, @NonNull ConstraintLayout bottomCl,
      @NonNull TextView cancelTv, @NonNull TextView deleteTv,
      @NonNull ConstraintLayout multiBottomCl, @NonNull ConstraintLayout multiCl,
      @NonNull TextView myBookmarksTv, @NonNull ConstraintLayout normalBottomCl,
      @NonNull ConstraintLayout normalCl, @NonNull AppCompatTextView questionHistoryTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectAllTv, @NonNull TextView selectTv,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.addBookmarksTv = addBookmarksTv;
    this.bottomCl = bottomCl;
    this.cancelTv = cancelTv;
    this.deleteTv = deleteTv;
    this.multiBottomCl = multiBottomCl;
    this.multiCl = multiCl;
    this.myBookmarksTv = myBookmarksTv;
    this.normalBottomCl = normalBottomCl;
    this.normalCl = normalCl;
    this.questionHistoryTv = questionHistoryTv;
    this.recyclerView = recyclerView;
    this.selectAllTv = selectAllTv;
    this.selectTv = selectTv;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating detached. The returned root has no parent, and its layout params are
   * not taken from any container.
   */
  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded false. Attaching is done by hand through addView, which throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for the error: the ids are checked in the order below, and the first
   * missing one is the one reported, even if several are missing.
   */
  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.add_bookmarks_tv;
      // The result is cast to the declared field type at this assignment. If the view with this id
      // has another class, binding stops with ClassCastException instead of the missing-view
      // error.
      AppCompatTextView addBookmarksTv = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarksTv == null) {
        break missingId;
      }

      id = R.id.bottom_cl;
      ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.multi_bottom_cl;
      ConstraintLayout multiBottomCl = ViewBindings.findChildViewById(rootView, id);
      if (multiBottomCl == null) {
        break missingId;
      }

      id = R.id.multi_cl;
      ConstraintLayout multiCl = ViewBindings.findChildViewById(rootView, id);
      if (multiCl == null) {
        break missingId;
      }

      id = R.id.my_bookmarks_tv;
      TextView myBookmarksTv = ViewBindings.findChildViewById(rootView, id);
      if (myBookmarksTv == null) {
        break missingId;
      }

      id = R.id.normal_bottom_cl;
      ConstraintLayout normalBottomCl = ViewBindings.findChildViewById(rootView, id);
      if (normalBottomCl == null) {
        break missingId;
      }

      id = R.id.normal_cl;
      ConstraintLayout normalCl = ViewBindings.findChildViewById(rootView, id);
      if (normalCl == null) {
        break missingId;
      }

      id = R.id.question_history_tv;
      AppCompatTextView questionHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (questionHistoryTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The RecyclerView is only located here. Its adapter and layout manager are left to the
      // caller.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_all_tv;
      TextView selectAllTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAllTv == null) {
        break missingId;
      }

      id = R.id.select_tv;
      TextView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The cast of rootView is the last
      // check that can fail.
      return new ActivityConversationBinding((ConstraintLayout) rootView, addBookmarksTv, bottomCl,
          cancelTv, deleteTv, multiBottomCl, multiCl, myBookmarksTv, normalBottomCl, normalCl,
          questionHistoryTv, recyclerView, selectAllTv, selectTv, topBar);
    }
    // Example: if only top_bar is missing, the thirteen earlier lookups succeed, id ends as
    // R.id.top_bar, and the exception text names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
