/*
 * Gives typed access to the image view, linear layout and text view of the view_invite_friend
 * layout. inflate adds that layout's contents straight into the caller's parent and passes the
 * parent to bind. bind looks up each required id in order and builds the holder only once all
 * three are found; the first missing one ends bind with a NullPointerException that names its
 * resource.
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
import androidx.appcompat.widget.LinearLayoutCompat;

import com.draratec.torralin.home.R;

public final class ViewInviteFriendBinding implements ViewBinding {
  /**
   * The view the ids were searched under; after inflate it is the caller's parent itself, not a
   * new view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final LinearLayoutCompat lc;

  @NonNull
  public final AppCompatTextView tvInviteTips;

  private ViewInviteFriendBinding(@NonNull View rootView, @NonNull AppCompatImageView ivTop,
      @NonNull LinearLayoutCompat lc, @NonNull AppCompatTextView tvInviteTips) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.lc = lc;
    this.tvInviteTips = tvInviteTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_top;
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.lc;
      LinearLayoutCompat lc = ViewBindings.findChildViewById(rootView, id);
      if (lc == null) {
        break missingId;
      }

      id = R.id.tv_invite_tips;
      AppCompatTextView tvInviteTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTips == null) {
        break missingId;
      }

      return new ViewInviteFriendBinding(rootView, ivTop, lc, tvInviteTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the inflated views to parent,
    // which is why bind runs on parent rather than on the returned view.
    inflater.inflate(R.layout.view_invite_friend, parent);
    return ViewInviteFriendBinding.bind(parent);
  }
}
