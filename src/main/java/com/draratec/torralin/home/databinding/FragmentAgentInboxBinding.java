/*
 * Binds fragment_agent_inbox, whose root is a SwipeMenuLayout holding a content ConstraintLayout,
 * an avatar, title and count texts and a delete text. bind finds the five children by id in the
 * order cl_content_inbox, delete, iv_avatar, tv_count, tv_title, and stops at the first absent one
 * with its resource name in the error. The root is exposed both through getRoot and the public
 * swipeMenuLayout field.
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

import com.draratec.torralin.common.views.swipemenu.SwipeMenuLayout;
import com.draratec.torralin.home.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentAgentInboxBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clContentInbox;

  @NonNull
  public final AppCompatTextView delete;

  @NonNull
  public final ShapeableImageView ivAvatar;

  /**
   * The root itself, the same object as the private rootView that getRoot returns.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentAgentInboxBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout clContentInbox, @NonNull AppCompatTextView delete,
      @NonNull ShapeableImageView ivAvatar, @NonNull SwipeMenuLayout swipeMenuLayout,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clContentInbox = clContentInbox;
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
  public static FragmentAgentInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens in the next step,
    // and a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_agent_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentInboxBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.cl_content_inbox;
      ConstraintLayout clContentInbox = ViewBindings.findChildViewById(rootView, id);
      if (clContentInbox == null) {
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

      // Cast from the root rather than looked up by id; a root of another type throws
      // ClassCastException here, after the first three lookups succeed and before tv_count is
      // checked.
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

      return new FragmentAgentInboxBinding((SwipeMenuLayout) rootView, clContentInbox, delete,
          ivAvatar, swipeMenuLayout, tvCount, tvTitle);
    }
    // Only reached on a break, so id is the last one assigned: for example, if tv_count is
    // missing, id is R.id.tv_count and the resource name in the message is that entry's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
