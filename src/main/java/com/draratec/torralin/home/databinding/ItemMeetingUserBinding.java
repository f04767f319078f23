/*
 * Collects the views of one item_meeting_user row: a line, an avatar image, a name text and two
 * image views. Callers get a binding either by inflating the layout through inflate or by passing
 * an existing root to bind. Both routes end in bind, the only caller of the private constructor.
 * bind returns a binding only when all five views are found under the root, so every public field
 * is non-null once it is created.
 */
package com.draratec.torralin.home.databinding;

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

import com.draratec.torralin.home.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the five views of item_meeting_user. quavaroLine is kept as a plain View, so only View
 * methods are available on it without a cast.
 */
public final class ItemMeetingUserBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; every public view below is a descendant of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View quavaroLine;

  /**
   * A ShapeableImageView from the Material components library, so its shape can be changed on the
   * field without casting.
   */
  @NonNull
  public final ShapeableImageView meetingUserAvatarIv;

  /**
   * Typed as AppCompatTextView, so text can be set on it directly.
   */
  @NonNull
  public final AppCompatTextView meetingUserNameIv;

  /**
   * This field and userSpeakOffIv are both AppCompatImageView, so either takes image setters
   * without a cast.
   */
  @NonNull
  public final AppCompatImageView speakBorderView;

  @NonNull
  public final AppCompatImageView userSpeakOffIv;

  /**
   * Private and doing no checks itself; bind has already ensured that no argument is null.
   */
  private ItemMeetingUserBinding(@NonNull ConstraintLayout rootView, @NonNull View quavaroLine,
      @NonNull ShapeableImageView meetingUserAvatarIv,
      @NonNull AppCompatTextView meetingUserNameIv, @NonNull AppCompatImageView speakBorderView,
      @NonNull AppCompatImageView userSpeakOffIv) {
    this.rootView = rootView;
    this.quavaroLine = quavaroLine;
    this.meetingUserAvatarIv = meetingUserAvatarIv;
    this.meetingUserNameIv = meetingUserNameIv;
    this.speakBorderView = speakBorderView;
    this.userSpeakOffIv = userSpeakOffIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the row comes back unattached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row's own root for bind; with
    // attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_meeting_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Views are checked from quavaro_line to user_speak_off_iv, and the first one absent is the
    // one named in the exception.
    missingId: {
      id = R.id.quavaro_line;
      View quavaroLine = ViewBindings.findChildViewById(rootView, id);
      if (quavaroLine == null) {
        break missingId;
      }

      id = R.id.meeting_user_avatar_iv;
      // If quavaro_line was found but this lookup returns null, id now holds
      // R.id.meeting_user_avatar_iv, and that name appears in the message.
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

      id = R.id.user_speak_off_iv;
      AppCompatImageView userSpeakOffIv = ViewBindings.findChildViewById(rootView, id);
      if (userSpeakOffIv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new ItemMeetingUserBinding((ConstraintLayout) rootView, quavaroLine,
          meetingUserAvatarIv, meetingUserNameIv, speakBorderView, userSpeakOffIv);
    }
    // Reached only through a break, so id is always the id of the first missing view;
    // getResourceName gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
