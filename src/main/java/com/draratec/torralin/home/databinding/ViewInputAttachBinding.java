/*
 * Binds the two image views of the input attachment layout. bind looks up both IDs under a root
 * view and throws a NullPointerException naming the first one missing. inflate adds the layout to
 * a parent and binds that parent, making it the root.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.draratec.torralin.home.R;

public final class ViewInputAttachBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView imageIv;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which checks
   * both views first.
   */
  private ViewInputAttachBinding(@NonNull View rootView, @NonNull AppCompatImageView close,
      @NonNull AppCompatImageView imageIv) {
    this.rootView = rootView;
    this.close = close;
    this.imageIv = imageIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputAttachBinding bind(@NonNull View rootView) {
    // id carries the most recent lookup out of the block so the error can name the missing view.
    int id;
    missingId: {
      // close is checked first, so if both views are absent the message names close rather than
      // image_iv.
      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image_iv;
      AppCompatImageView imageIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      return new ViewInputAttachBinding(rootView, close, imageIv);
    }
    // getResourceName converts the numeric ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewInputAttachBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views are attached to parent, getRoot on the returned binding gives back parent.
    inflater.inflate(R.layout.view_input_attach, parent);
    return bind(parent);
  }
}
