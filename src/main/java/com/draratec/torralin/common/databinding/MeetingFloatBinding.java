/*
 * Holds typed references to the three views of the meeting_float layout, whose root is a
 * ConstraintLayout. Both inflate methods end in bind, which finds each required child by id and
 * throws if any is absent. A binding that is returned therefore has every field set, and callers
 * reach the views through its fields instead of repeated lookups.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class MeetingFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView meetingUserAvatarIv;

  @NonNull
  public final AppCompatTextView meetingUserNameIv;

  @NonNull
  public final AppCompatImageView speakBorderView;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private MeetingFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView meetingUserAvatarIv,
      @NonNull AppCompatTextView meetingUserNameIv,
      @NonNull AppCompatImageView speakBorderView) {
    this.rootView = rootView;
    this.meetingUserAvatarIv = meetingUserAvatarIv;
    this.meetingUserNameIv = meetingUserNameIv;
    this.speakBorderView = speakBorderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater ignores the layout root's own layout attributes and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent without adding it, and the adding is left to the check below.
    View root = inflater.inflate(R.layout.meeting_float, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingFloatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step sets id before its lookup, and a null result breaks out of this block to the code
    // below, which reports that id. Reaching the return means all three views were found.
    missingId: {
      id = R.id.meeting_user_avatar_iv;
      ShapeableImageView meetingUserAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (meetingUserAvatarIv == null) {
        break missingId;
      }

      id = R.id.meeting_user_name_iv;
      AppCompatTextView meetingUserNameIv = ViewBindings.findChildViewById(rootView, id);
      if (meetingUserNameIv == null) {
        break missingId;
      }

      id = R.id.speak_border_view;
      AppCompatImageView speakBorderView = ViewBindings.findChildViewById(rootView, id);
      if (speakBorderView == null) {
        break missingId;
      }

      return new MeetingFloatBinding((ConstraintLayout) rootView, meetingUserAvatarIv,
          meetingUserNameIv, speakBorderView);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the
    // missing view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
