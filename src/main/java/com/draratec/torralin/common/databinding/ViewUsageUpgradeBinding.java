/*
 * Binds the usage upgrade layout to its two image views, arrow_iv and icon_iv, after inflating the
 * layout into a required parent that then serves as the root. bind checks arrow_iv first and then
 * icon_iv, and throws with the name of the first one not found.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.draratec.torralin.common.R;

public final class ViewUsageUpgradeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final AppCompatImageView iconIv;

  private ViewUsageUpgradeBinding(@NonNull View rootView, @NonNull AppCompatImageView arrowIv,
      @NonNull AppCompatImageView iconIv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.iconIv = iconIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUsageUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit runtime check, since the annotation does not reject a null parent by itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent and ignores the returned view; bind then searches parent for
    // both IDs.
    inflater.inflate(R.layout.view_usage_upgrade, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUsageUpgradeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.arrow_iv;
      AppCompatImageView arrowIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      AppCompatImageView iconIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // Both fields are AppCompatImageView, so swapping the two IDs in the layout would still bind
      // without any error.
      return new ViewUsageUpgradeBinding(rootView, arrowIv, iconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
