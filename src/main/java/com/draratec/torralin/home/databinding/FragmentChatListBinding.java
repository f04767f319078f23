/*
 * Wraps the views of the fragment_chat_list layout, whose root is a ConstraintLayout, so callers
 * reach fifteen child views through typed final fields instead of repeated lookups. Both inflate
 * overloads end in bind. bind looks up each child by its id under the root in a fixed order and
 * builds the object only when every one is found. The first id that resolves to no view stops the
 * lookups and is reported by resource name in a NullPointerException, so a layout that drops or
 * renames one of these ids fails at bind time rather than later.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.views.usage.UsageBannerView;
import com.draratec.torralin.home.R;
import com.draratec.torralin.home.ask.main.view.Gpt4ToggleView;
import com.draratec.torralin.home.ask.main.view.ShareMessageBottomView;
import com.draratec.torralin.home.ask.main.view.ShareMessageTitleView;
import com.draratec.torralin.home.ask2.components.AskInputViewV3;
import com.caldazo.chatview.ChatListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChatListBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the view it receives to that
   * type; getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set once by the constructor from a lookup in bind that succeeded,
   * so none is null on a built instance.
   */
  @NonNull
  public final LinearLayoutCompat attachLc;

  @NonNull
  public final FrameLayout bottomLl;

  @NonNull
  public final ChatListView chatListView;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final Gpt4ToggleView gpt4ToggleView;

  @NonNull
  public final AskInputViewV3 inputView;

  @NonNull
  public final LinearLayout modeCl;

  @NonNull
  public final TextView modeTv;

  @NonNull
  public final ComposeView promptRv;

  @NonNull
  public final UsageBannerView quotaCl;

  @NonNull
  public final ShareMessageBottomView shareMessageBottomView;

  @NonNull
  public final ShareMessageTitleView shareMessageTitleView;

  @NonNull
  public final ConstraintLayout topCl;

  @NonNull
  public final View vanishModeDashLine;

  @NonNull
  public final TextView vanishModeDescTv;

  /**
   * Private so instances come only from bind, after every lookup has succeeded; it stores the
   * references and checks nothing itself.
   */
  private FragmentChatListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat attachLc, @NonNull FrameLayout bottomLl,
      @NonNull ChatListView chatListView, @NonNull ConstraintLayout contentCl,
      @NonNull Gpt4ToggleView gpt4ToggleView, @NonNull AskInputViewV3 inputView,
      @NonNull LinearLayout modeCl, @NonNull TextView modeTv, @NonNull ComposeView promptRv,
      @NonNull UsageBannerView quotaCl, @NonNull ShareMessageBottomView shareMessageBottomView,
      @NonNull ShareMessageTitleView shareMessageTitleView, @NonNull ConstraintLayout topCl,
      @NonNull View vanishModeDashLine, @NonNull TextView vanishModeDescTv) {
    this.rootView = rootView;
    this.attachLc = attachLc;
    this.bottomLl = bottomLl;
    this.chatListView = chatListView;
    this.contentCl = contentCl;
    this.gpt4ToggleView = gpt4ToggleView;
    this.inputView = inputView;
    this.modeCl = modeCl;
    this.modeTv = modeTv;
    this.promptRv = promptRv;
    this.quotaCl = quotaCl;
    this.shareMessageBottomView = shareMessageBottomView;
    this.shareMessageTitleView = shareMessageTitleView;
    this.topCl = topCl;
    this.vanishModeDashLine = vanishModeDashLine;
    this.vanishModeDescTv = vanishModeDescTv;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use
   * layout-specific methods on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the inflater returns the layout root itself rather than the
    // parent; a given parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere; rootView must be a ConstraintLayout because of the
   * cast below, and the ids are searched among its descendants.
   */
  @NonNull
  public static FragmentChatListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, then breaks out of this labeled block on null; the
    // return at the end runs only when all fifteen lookups succeed. Example: if attach_lc is found
    // but bottom_ll is not, id still holds R.id.bottom_ll when control leaves the block, and the
    // thirteen views after it are never looked up.
    missingId: {
      id = R.id.attach_lc;
      LinearLayoutCompat attachLc = ViewBindings.findChildViewById(rootView, id);
      if (attachLc == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      FrameLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.chat_list_view;
      ChatListView chatListView = ViewBindings.findChildViewById(rootView, id);
      if (chatListView == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.gpt4_toggle_view;
      Gpt4ToggleView gpt4ToggleView = ViewBindings.findChildViewById(rootView, id);
      if (gpt4ToggleView == null) {
        break missingId;
      }

      id = R.id.input_view;
      AskInputViewV3 inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.mode_cl;
      LinearLayout modeCl = ViewBindings.findChildViewById(rootView, id);
      if (modeCl == null) {
        break missingId;
      }

      id = R.id.mode_tv;
      TextView modeTv = ViewBindings.findChildViewById(rootView, id);
      if (modeTv == null) {
        break missingId;
      }

      id = R.id.prompt_rv;
      ComposeView promptRv = ViewBindings.findChildViewById(rootView, id);
      if (promptRv == null) {
        break missingId;
      }

      id = R.id.quota_cl;
      UsageBannerView quotaCl = ViewBindings.findChildViewById(rootView, id);
      if (quotaCl == null) {
        break missingId;
      }

      id = R.id.share_message_bottom_view;
      ShareMessageBottomView shareMessageBottomView = ViewBindings.findChildViewById(rootView, id);
      if (shareMessageBottomView == null) {
        break missingId;
      }

      id = R.id.share_message_title_view;
      ShareMessageTitleView shareMessageTitleView = ViewBindings.findChildViewById(rootView, id);
      if (shareMessageTitleView == null) {
        break missingId;
      }

      id = R.id.top_cl;
      ConstraintLayout topCl = ViewBindings.findChildViewById(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      id = R.id.vanish_mode_dash_line;
      View vanishModeDashLine = ViewBindings.findChildViewById(rootView, id);
      if (vanishModeDashLine == null) {
        break missingId;
      }

      id = R.id.vanish_mode_desc_tv;
      TextView vanishModeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (vanishModeDescTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is some other view type, even when every
      // child id was found.
      return new FragmentChatListBinding((ConstraintLayout) rootView, attachLc, bottomLl,
          chatListView, contentCl, gpt4ToggleView, inputView, modeCl, modeTv, promptRv, quotaCl,
          shareMessageBottomView, shareMessageTitleView, topCl, vanishModeDashLine,
          vanishModeDescTv);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
