/*
 * Binds fragment_agent_chat_item, a ConstraintLayout row with a call icon, an avatar, description,
 * name and unread texts, an info container, a GradientBorderText tag and a voice icon. inflate
 * loads the layout and hands the root to bind, which finds each child by id in a fixed order and
 * exits at the first one absent, naming it in a NullPointerException. The root is exposed both
 * through getRoot and the public chatItem field.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;
import com.draratec.torralin.home.ask.agent.list.view.GradientBorderText;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentAgentChatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView agentCall;

  @NonNull
  public final ShapeableImageView avatar;

  /**
   * Not a child view: it is the root itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout chatItem;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final GradientBorderText tag;

  @NonNull
  public final AppCompatTextView unread;

  @NonNull
  public final AppCompatImageView voiceIcon;

  private FragmentAgentChatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView agentCall, @NonNull ShapeableImageView avatar,
      @NonNull ConstraintLayout chatItem, @NonNull AppCompatTextView desc,
      @NonNull LinearLayout infoContainer, @NonNull AppCompatTextView name,
      @NonNull GradientBorderText tag, @NonNull AppCompatTextView unread,
      @NonNull AppCompatImageView voiceIcon) {
    this.rootView = rootView;
    this.agentCall = agentCall;
    this.avatar = avatar;
    this.chatItem = chatItem;
    this.desc = desc;
    this.infoContainer = infoContainer;
    this.name = name;
    this.tag = tag;
    this.unread = unread;
    this.voiceIcon = voiceIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params; the caller must add the root to a
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build the root's layout params for
    // that parent; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_agent_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentChatItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.agent_call;
      AppCompatImageView agentCall = ViewBindings.findChildViewById(rootView, id);
      if (agentCall == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // chatItem needs no lookup, so it cannot cause the missing-view error; the cast throws
      // ClassCastException if the root is not a ConstraintLayout, before desc and the later ids
      // are checked.
      ConstraintLayout chatItem = (ConstraintLayout) rootView;

      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Example: with agent_call through name all present but tag absent, the block is left with
      // id equal to R.id.tag, so the message names tag, and unread and voice_icon are never
      // searched.
      id = R.id.tag;
      GradientBorderText tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.unread;
      AppCompatTextView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      id = R.id.voice_icon;
      AppCompatImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as chatItem.
      return new FragmentAgentChatItemBinding((ConstraintLayout) rootView, agentCall, avatar,
          chatItem, desc, infoContainer, name, tag, unread, voiceIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
