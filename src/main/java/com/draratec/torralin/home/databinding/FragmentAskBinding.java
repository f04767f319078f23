/*
 * Binds a layout with a ConstraintLayout root and holds fifteen typed child references. These
 * include a ChatListView, an AskInputView, a Gpt4ToggleView, the two ShareMessage views, a
 * UsageBannerView, a prompt RecyclerView, and several containers and text views. Creation always
 * ends in bind: the inflate overloads build the tree, and bind looks up each id in a fixed order,
 * failing fast on the first one absent. Each field is final and set once by the private
 * constructor, so a caller that needs a fresh tree must call inflate again rather than reuse an
 * instance.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draratec.torralin.common.views.usage.UsageBannerView;
import com.draratec.torralin.home.R;
import com.draratec.torralin.home.ask.main.view.AskInputView;
import com.draratec.torralin.home.ask.main.view.Gpt4ToggleView;
import com.draratec.torralin.home.ask.main.view.ShareMessageBottomView;
import com.draratec.torralin.home.ask.main.view.ShareMessageTitleView;
import com.caldazo.chatview.ChatListView;

public final class FragmentAskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final AskInputView inputView;

  @NonNull
  public final LinearLayout modeCl;

  @NonNull
  public final TextView modeTv;

  @NonNull
  public final RecyclerView promptRv;

  /**
   * The name differs from the type: the view under quota_cl must be a UsageBannerView or a
   * subclass, or the lookup cast fails.
   */
  @NonNull
  public final UsageBannerView quotaCl;

  @NonNull
  public final ShareMessageBottomView shareMessageBottomView;

  @NonNull
  public final ShareMessageTitleView shareMessageTitleView;

  @NonNull
  public final ConstraintLayout topCl;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vanishModeDashLine;

  @NonNull
  public final TextView vanishModeDescTv;

  /**
   * Private, so every instance is built by bind after all fifteen lookups have been checked.
   */
  private FragmentAskBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat attachLc, @NonNull FrameLayout bottomLl,
      @NonNull ChatListView chatListView, @NonNull ConstraintLayout contentCl,
      @NonNull Gpt4ToggleView gpt4ToggleView, @NonNull AskInputView inputView,
      @NonNull LinearLayout modeCl, @NonNull TextView modeTv, @NonNull RecyclerView promptRv,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller gets an unattached root whose layout_*
    // attributes were not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attachToRoot even when attaching, because a true value makes inflate
    // return the parent, which bind would then cast and search as if it were this layout's root.
    View root = inflater.inflate(R.layout.fragment_ask, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent, since this dereferences it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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
      // The declared type drives the generic cast, so a view under chat_list_view that is not a
      // ChatListView throws ClassCastException rather than being reported as missing.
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
      AskInputView inputView = ViewBindings.findChildViewById(rootView, id);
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
      RecyclerView promptRv = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only with every local non-null; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new FragmentAskBinding((ConstraintLayout) rootView, attachLc, bottomLl, chatListView,
          contentCl, gpt4ToggleView, inputView, modeCl, modeTv, promptRv, quotaCl,
          shareMessageBottomView, shareMessageTitleView, topCl, vanishModeDashLine,
          vanishModeDescTv);
    }
    // id still holds the value assigned before the failed lookup, so getResourceName resolves the
    // name of exactly that view, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
