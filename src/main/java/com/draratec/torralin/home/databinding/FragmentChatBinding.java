/*
 * Resolves the chat fragment layout's root FrameLayout and its six children: the header, the list
 * container, the main chat container, the drawer mask, the drawer menu and the tips view. inflate
 * never lets the inflater attach; it adds the root to the parent itself when asked, then calls
 * bind. bind looks the children up in a fixed order and either returns a binding with all six set
 * or throws, naming the first one missing. Callers can therefore use every field without null
 * checks.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;
import com.draratec.torralin.home.ask2.components.AskTitleViewV2;
import com.draratec.torralin.home.ask2.components.ChatMainContainer;
import com.draratec.torralin.home.ask2.components.TipsView;

/** The views of fragment_chat (the second chat with its agent drawer), resolved once by bind. */
public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AskTitleViewV2 chatHeader;

  @NonNull
  public final FrameLayout chatListContainer;

  @NonNull
  public final ChatMainContainer chatMainContainer;

  /**
   * drawerMask is typed only as View, so a view of any type under that id satisfies the lookup.
   */
  @NonNull
  public final View drawerMask;

  @NonNull
  public final FrameLayout drawerMenu;

  @NonNull
  public final TipsView tips;

  private FragmentChatBinding(@NonNull FrameLayout rootView, @NonNull AskTitleViewV2 chatHeader,
      @NonNull FrameLayout chatListContainer, @NonNull ChatMainContainer chatMainContainer,
      @NonNull View drawerMask, @NonNull FrameLayout drawerMenu, @NonNull TipsView tips) {
    this.rootView = rootView;
    this.chatHeader = chatHeader;
    this.chatListContainer = chatListContainer;
    this.chatMainContainer = chatMainContainer;
    this.drawerMask = drawerMask;
    this.drawerMenu = drawerMenu;
    this.tips = tips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent
    // without adding the view; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // The checks run chat_header, chat_list_container, chat_main_container, drawer_mask,
    // drawer_menu, then tips. If, say, drawer_mask is absent, the block is left there with id set
    // to R.id.drawer_mask, and the last two are never searched.
    missingId: {
      id = R.id.chat_header;
      AskTitleViewV2 chatHeader = ViewBindings.findChildViewById(rootView, id);
      if (chatHeader == null) break missingId;
      id = R.id.chat_list_container;
      FrameLayout chatListContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatListContainer == null) break missingId;
      id = R.id.chat_main_container;
      ChatMainContainer chatMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatMainContainer == null) break missingId;
      id = R.id.drawer_mask;
      View drawerMask = ViewBindings.findChildViewById(rootView, id);
      if (drawerMask == null) break missingId;
      id = R.id.drawer_menu;
      FrameLayout drawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenu == null) break missingId;
      id = R.id.tips;
      TipsView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) break missingId;
      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentChatBinding((FrameLayout) rootView, chatHeader, chatListContainer, chatMainContainer,
          drawerMask, drawerMenu, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
