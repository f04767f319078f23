/*
 * Binds the two image views and one text view of the toggle layout into final fields. bind looks
 * up the three IDs in order under a root view, returns a binding when all are present, and
 * otherwise throws a NullPointerException naming the first missing ID. inflate attaches the layout
 * to a parent and binds that parent, which then serves as the root.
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

public final class ViewGpt4ToggleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView superaiIv;

  @NonNull
  public final TextView superaiTv;

  @NonNull
  public final AppCompatImageView toggleIv;

  /**
   * The constructor is private. Only bind creates instances, after confirming all three views
   * exist.
   */
  private ViewGpt4ToggleBinding(@NonNull View rootView, @NonNull AppCompatImageView superaiIv,
      @NonNull TextView superaiTv, @NonNull AppCompatImageView toggleIv) {
    this.rootView = rootView;
    this.superaiIv = superaiIv;
    this.superaiTv = superaiTv;
    this.toggleIv = toggleIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGpt4ToggleBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.superai_iv;
      AppCompatImageView superaiIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (superaiIv == null) {
        break missingId;
      }

      id = R.id.superai_tv;
      // The cast is to plain TextView, so any TextView subclass with this ID is accepted, while
      // the two image fields require AppCompatImageView.
      TextView superaiTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (superaiTv == null) {
        break missingId;
      }

      id = R.id.toggle_iv;
      AppCompatImageView toggleIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (toggleIv == null) {
        break missingId;
      }

      return new ViewGpt4ToggleBinding(rootView, superaiIv, superaiTv, toggleIv);
    }
    // For example, if only toggle_iv is absent, the first two lookups succeed and the message
    // names toggle_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewGpt4ToggleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added to parent, so bind searches parent and getRoot later returns it.
    inflater.inflate(R.layout.view_gpt4_toggle, parent);
    return bind(parent);
  }
}
