/*
 * Gives the study-group chat screen typed access to its seven child views. inflate creates
 * R.layout.activity_study_group_chat and forwards the root to bind. bind resolves each view by id
 * in turn and constructs the binding only when all seven are found, so every public field is
 * non-null on any instance that exists. The root must be a ConstraintLayout.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;
import com.draratec.torralin.home.hub.studygroup.chat.view.InviteFriendView;
import com.draratec.torralin.home.hub.studygroup.chat.view.MeetingUserListView;
import com.draratec.torralin.home.hub.studygroup.chat.view.StudyGroupBottomView;
import com.draratec.torralin.home.hub.studygroup.chat.view.StudyGroupTitleView;
import com.caldazo.chatview.ChatListView;

public final class ActivityStudyGroupChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is typed exactly as its lookup in bind expects. A view of another class under the
   * same id makes the generic findChildViewById result fail at the assignment in bind.
   */
  @NonNull
  public final StudyGroupBottomView bottomView;

  @NonNull
  public final ChatListView chatView;

  @NonNull
  public final InviteFriendView inviteBubble;

  @NonNull
  public final MeetingUserListView meetingUserList;

  @NonNull
  public final FrameLayout snackBarParent;

  @NonNull
  public final LinearLayoutCompat titleLc;

  @NonNull
  public final StudyGroupTitleView titleView;

  private ActivityStudyGroupChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull StudyGroupBottomView bottomView, @NonNull ChatListView chatView,
      @NonNull InviteFriendView inviteBubble, @NonNull MeetingUserListView meetingUserList,
      @NonNull FrameLayout snackBarParent, @NonNull LinearLayoutCompat titleLc,
      @NonNull StudyGroupTitleView titleView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.chatView = chatView;
    this.inviteBubble = inviteBubble;
    this.meetingUserList = meetingUserList;
    this.snackBarParent = snackBarParent;
    this.titleLc = titleLc;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout params from a
    // container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. Attachment is done below, so the method
    // returns the inflated root either way.
    View root = inflater.inflate(R.layout.activity_study_group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyGroupChatBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    // Seven lookups are made in this order: bottom_view, chat_view, invite_bubble,
    // meeting_user_list, snack_bar_parent, title_lc, title_view. If bottom_view and chat_view are
    // found but invite_bubble is absent, id ends as R.id.invite_bubble and the later four are not
    // searched.
    missingId: {
      id = R.id.bottom_view;
      StudyGroupBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.chat_view;
      ChatListView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.invite_bubble;
      InviteFriendView inviteBubble = ViewBindings.findChildViewById(rootView, id);
      if (inviteBubble == null) {
        break missingId;
      }

      id = R.id.meeting_user_list;
      MeetingUserListView meetingUserList = ViewBindings.findChildViewById(rootView, id);
      if (meetingUserList == null) {
        break missingId;
      }

      id = R.id.snack_bar_parent;
      FrameLayout snackBarParent = ViewBindings.findChildViewById(rootView, id);
      if (snackBarParent == null) {
        break missingId;
      }

      id = R.id.title_lc;
      LinearLayoutCompat titleLc = ViewBindings.findChildViewById(rootView, id);
      if (titleLc == null) {
        break missingId;
      }

      id = R.id.title_view;
      StudyGroupTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityStudyGroupChatBinding((ConstraintLayout) rootView, bottomView, chatView,
          inviteBubble, meetingUserList, snackBarParent, titleLc, titleView);
    }
    // Reached only through a break, so id always names the first missing view, and the exception
    // message carries its resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
