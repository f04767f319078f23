/*
 * Gives typed access to the close image view and the tv_select_all TextView of the
 * view_share_message_title layout. inflate attaches the layout to the caller's parent and binds
 * the parent. bind finds share_close_iv and then tv_select_all under it, returning a holder only
 * if both are found and otherwise throwing a NullPointerException that names the first missing id.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.draratec.torralin.home.R;

public final class ViewShareMessageTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView shareCloseIv;

  @NonNull
  public final TextView tvSelectAll;

  private ViewShareMessageTitleBinding(@NonNull View rootView,
      @NonNull AppCompatImageView shareCloseIv, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.shareCloseIv = shareCloseIv;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareMessageTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.share_close_iv;
      AppCompatImageView shareCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (shareCloseIv == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      // tv_select_all is typed as a plain TextView, so any TextView subclass with this id passes;
      // a view of another class fails at this assignment with a ClassCastException.
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      return new ViewShareMessageTitleBinding(rootView, shareCloseIv, tvSelectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewShareMessageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws before inflating, so a null parent leaves no views added anywhere.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_share_message_title, parent);
    return ViewShareMessageTitleBinding.bind(parent);
  }
}
