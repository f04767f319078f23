/*
 * Holds typed references to the eleven views of the view_study_group_title layout, which are
 * placed inside a caller-supplied parent. inflate adds the layout's content to that parent and
 * then runs bind on the parent, so getRoot returns the parent and not a view this layout creates.
 * bind looks up every id in a fixed order and stops at the first absent one, reporting its
 * resource name in a NullPointerException. Two of the fields are ConstraintLayout Group helpers
 * rather than visible widgets.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.draratec.torralin.home.R;

public final class ViewStudyGroupTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final ConstraintLayout btnCl;

  /**
   * A Group's visibility is applied to the views it references, so changing it shows or hides
   * those views together. It is found and stored like any other view because Group extends View.
   */
  @NonNull
  public final Group chatGroup;

  @NonNull
  public final AppCompatTextView groupNameTv;

  @NonNull
  public final AppCompatImageView meetingCloseIv;

  /**
   * Like chatGroup, this Group only controls the visibility of the views it references and draws
   * nothing itself.
   */
  @NonNull
  public final Group meetingGroup;

  @NonNull
  public final AppCompatTextView memberTv;

  @NonNull
  public final AppCompatImageView menuIv;

  @NonNull
  public final AppCompatImageView micIv;

  @NonNull
  public final AppCompatImageView startMeetingIv;

  @NonNull
  public final AppCompatImageView voiceIv;

  private ViewStudyGroupTitleBinding(@NonNull View rootView, @NonNull AppCompatImageView backIv,
      @NonNull ConstraintLayout btnCl, @NonNull Group chatGroup,
      @NonNull AppCompatTextView groupNameTv, @NonNull AppCompatImageView meetingCloseIv,
      @NonNull Group meetingGroup, @NonNull AppCompatTextView memberTv,
      @NonNull AppCompatImageView menuIv, @NonNull AppCompatImageView micIv,
      @NonNull AppCompatImageView startMeetingIv, @NonNull AppCompatImageView voiceIv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btnCl = btnCl;
    this.chatGroup = chatGroup;
    this.groupNameTv = groupNameTv;
    this.meetingCloseIv = meetingCloseIv;
    this.meetingGroup = meetingGroup;
    this.memberTv = memberTv;
    this.menuIv = menuIv;
    this.micIv = micIv;
    this.startMeetingIv = startMeetingIv;
    this.voiceIv = voiceIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStudyGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked when the code runs, so this explicit test turns a
    // null parent into a clear NullPointerException before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the content to parent, which is why parent,
    // not a new root, is passed to bind.
    inflater.inflate(R.layout.view_study_group_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStudyGroupTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it holds the first missing id. The
    // checks run in this order: back_iv, btn_cl, chat_group, group_name_tv, meeting_close_iv,
    // meeting_group, member_tv, menu_iv, mic_iv, start_meeting_iv, voice_iv.
    missingId: {
      id = R.id.back_iv;
      AppCompatImageView backIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btn_cl;
      // Each cast throws ClassCastException if a view with this id exists but has another type.
      // For example, a plain View under btn_cl fails here rather than at the null check.
      ConstraintLayout btnCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCl == null) {
        break missingId;
      }

      id = R.id.chat_group;
      Group chatGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (chatGroup == null) {
        break missingId;
      }

      id = R.id.group_name_tv;
      AppCompatTextView groupNameTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (groupNameTv == null) {
        break missingId;
      }

      id = R.id.meeting_close_iv;
      AppCompatImageView meetingCloseIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (meetingCloseIv == null) {
        break missingId;
      }

      id = R.id.meeting_group;
      Group meetingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (meetingGroup == null) {
        break missingId;
      }

      id = R.id.member_tv;
      AppCompatTextView memberTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (memberTv == null) {
        break missingId;
      }

      id = R.id.menu_iv;
      AppCompatImageView menuIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuIv == null) {
        break missingId;
      }

      id = R.id.mic_iv;
      AppCompatImageView micIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (micIv == null) {
        break missingId;
      }

      id = R.id.start_meeting_iv;
      AppCompatImageView startMeetingIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (startMeetingIv == null) {
        break missingId;
      }

      id = R.id.voice_iv;
      AppCompatImageView voiceIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (voiceIv == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type can serve as the root here.
      return new ViewStudyGroupTitleBinding(rootView, backIv, btnCl, chatGroup, groupNameTv,
          meetingCloseIv, meetingGroup, memberTv, menuIv, micIv, startMeetingIv, voiceIv);
    }
    // Reached only through a break, so id is always one of the ids above that was not found under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
