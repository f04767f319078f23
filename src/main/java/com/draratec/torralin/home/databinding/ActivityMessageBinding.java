/*
 * Wraps the activity_message layout and keeps direct references to its back button, nested
 * empty-state binding, chat list, title bar, refresh layout and recycler view. Callers either
 * inflate the layout through inflate, which always ends in bind, or pass an existing root straight
 * to bind. bind looks up each required child once, up front, and throws as soon as one is absent,
 * so a returned instance never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draratec.torralin.home.R;
import com.caldazo.chatview.ChatListView;

public final class ActivityMessageBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  /**
   * Holds a nested binding rather than a plain View: bind finds the empty_cl view and wraps it
   * through LayoutCommonEmptyBinding.bind.
   */
  @NonNull
  public final LayoutCommonEmptyBinding emptyCl;

  @NonNull
  public final ChatListView listView;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull LayoutCommonEmptyBinding emptyCl,
      @NonNull ChatListView listView, @NonNull ConstraintLayout titleCl,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.emptyCl = emptyCl;
    this.listView = listView;
    this.titleCl = titleCl;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false so the parent can still supply layout params,
    // then attaches by hand; parent may be null only when attachToParent is false, because addView
    // is called on it otherwise.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labelled block leaves id
    // naming the first child not found; for example, with back_iv present and empty_cl absent, the
    // message names empty_cl and the later lookups never run.
    missingId: {
      id = R.id.back_iv;
      AppCompatImageView backIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.empty_cl;
      View emptyCl = ViewBindings.findChildViewById(rootView, id);
      if (emptyCl == null) {
        break missingId;
      }
      LayoutCommonEmptyBinding binding_emptyCl = LayoutCommonEmptyBinding.bind(emptyCl);

      id = R.id.list_view;
      ChatListView listView = (ChatListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; any other type fails
      // with ClassCastException instead of the missing-view error.
      return new ActivityMessageBinding((ConstraintLayout) rootView, backIv, binding_emptyCl,
          listView, titleCl, refreshLayout, recyclerView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the exception says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
