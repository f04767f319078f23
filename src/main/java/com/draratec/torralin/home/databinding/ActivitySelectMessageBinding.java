/*
 * Wraps the activity_select_message layout and holds references to its bottom frame, chat list,
 * close button, content area, share bar and top area. inflate inflates the layout and always hands
 * the root to bind, which checks the six children in a fixed order before building the instance. A
 * missing child ends bind with a NullPointerException naming that child, so callers either get a
 * binding with every field set or an exception.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;
import com.draratec.torralin.home.ask.main.view.ShareMessageBottomView;
import com.caldazo.chatview.ChatListView;

public final class ActivitySelectMessageBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomLl;

  @NonNull
  public final ChatListView chatListView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final ConstraintLayout contentCl;

  /**
   * Cast to ShareMessageBottomView in bind, so the layout must place that exact view class at
   * share_message_bottom_view or the cast throws ClassCastException.
   */
  @NonNull
  public final ShareMessageBottomView shareMessageBottomView;

  @NonNull
  public final ConstraintLayout topCl;

  private ActivitySelectMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomLl, @NonNull ChatListView chatListView,
      @NonNull AppCompatImageView closeIv, @NonNull ConstraintLayout contentCl,
      @NonNull ShareMessageBottomView shareMessageBottomView, @NonNull ConstraintLayout topCl) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.chatListView = chatListView;
    this.closeIv = closeIv;
    this.contentCl = contentCl;
    this.shareMessageBottomView = shareMessageBottomView;
    this.topCl = topCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand only on request; parent may be null only while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_select_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id pointing at the child not
    // found; for example, if close_iv is the first missing child, bottom_ll and chat_list_view
    // have already passed and content_cl, share_message_bottom_view and top_cl are never looked
    // up.
    missingId: {
      id = R.id.bottom_ll;
      FrameLayout bottomLl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.chat_list_view;
      ChatListView chatListView = (ChatListView) ViewBindings.findChildViewById(rootView, id);
      if (chatListView == null) {
        break missingId;
      }

      id = R.id.close_iv;
      AppCompatImageView closeIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.share_message_bottom_view;
      ShareMessageBottomView shareMessageBottomView = (ShareMessageBottomView) ViewBindings.findChildViewById(rootView, id);
      if (shareMessageBottomView == null) {
        break missingId;
      }

      id = R.id.top_cl;
      ConstraintLayout topCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type shows up only after all six children have
      // been found.
      return new ActivitySelectMessageBinding((ConstraintLayout) rootView, bottomLl, chatListView,
          closeIv, contentCl, shareMessageBottomView, topCl);
    }
    // Reached only through a break; getResourceName gives the readable name of the stored id for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
