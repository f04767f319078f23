/*
 * Gives typed access to a title row made of a MainTitleBar, a LinearLayoutCompat and three action
 * icons. inflate adds the views of R.layout.view_ask_title into a parent and binds that parent.
 * bind can also be used alone to wrap a view tree that already contains these children.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.draratec.torralin.common.views.title.MainTitleBar;
import com.draratec.torralin.home.R;

public final class ViewAskTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivCall;

  @NonNull
  public final AppCompatImageView ivCreate;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final LinearLayoutCompat lcTitle;

  /**
   * tvAskAi is typed as MainTitleBar rather than as a text view, so the lookup in bind casts the
   * view at R.id.tv_ask_ai to that class.
   */
  @NonNull
  public final MainTitleBar tvAskAi;

  private ViewAskTitleBinding(@NonNull View rootView, @NonNull AppCompatImageView ivCall,
      @NonNull AppCompatImageView ivCreate, @NonNull AppCompatImageView ivHistory,
      @NonNull LinearLayoutCompat lcTitle, @NonNull MainTitleBar tvAskAi) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.ivCreate = ivCreate;
    this.ivHistory = ivHistory;
    this.lcTitle = lcTitle;
    this.tvAskAi = tvAskAi;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Five lookups run in the order iv_call, iv_create, iv_history, lc_title, tv_ask_ai. If both
   * iv_history and tv_ask_ai are absent, only iv_history is reported, because the block is left at
   * the first null.
   */
  @NonNull
  public static ViewAskTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_call;
      AppCompatImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_create;
      AppCompatImageView ivCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.iv_history;
      AppCompatImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.lc_title;
      LinearLayoutCompat lcTitle = ViewBindings.findChildViewById(rootView, id);
      if (lcTitle == null) {
        break missingId;
      }

      id = R.id.tv_ask_ai;
      MainTitleBar tvAskAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAskAi == null) {
        break missingId;
      }

      return new ViewAskTitleBinding(rootView, ivCall, ivCreate, ivHistory, lcTitle, tvAskAi);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewAskTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before any inflation happens, so a null parent leaves every
    // view tree unchanged.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_ask_title, parent);
    return bind(parent);
  }
}
