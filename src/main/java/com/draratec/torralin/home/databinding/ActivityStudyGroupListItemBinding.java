/*
 * Holds direct references into one list-item layout whose root is a SwipeMenuLayout: a chat
 * button, content area, delete label, avatar, count and title. Both inflate overloads end in bind,
 * which looks up every required view once in a fixed order and stops at the first one that is
 * absent. Once built, every reference is final and points into the same tree that getRoot returns.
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

import com.draratec.torralin.common.views.swipemenu.SwipeMenuLayout;
import com.draratec.torralin.home.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityStudyGroupListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final MaterialButton btnChat;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatTextView delete;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityStudyGroupListItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull MaterialButton btnChat, @NonNull ConstraintLayout clContent,
      @NonNull AppCompatTextView delete, @NonNull ShapeableImageView ivAvatar,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.clContent = clContent;
    this.delete = delete;
    this.ivAvatar = ivAvatar;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater build layout params from
    // parent without adding the view. The addView below then does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_study_group_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyGroupListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of this
    // block, id still holds the view that was missing.
    missingId: {
      id = R.id.btn_chat;
      MaterialButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root itself becomes swipeMenuLayout instead of being looked up. A root of another type
      // throws ClassCastException here rather than the missing-view error.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityStudyGroupListItemBinding((SwipeMenuLayout) rootView, btnChat, clContent,
          delete, ivAvatar, swipeMenuLayout, tvCount, tvTitle);
    }
    // Example: if btn_chat and cl_content are found but delete is not, id is R.id.delete here, and
    // the message ends with a resource name ending in id/delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
