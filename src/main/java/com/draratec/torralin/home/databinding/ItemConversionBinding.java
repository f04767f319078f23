/*
 * Binds a list item layout with one TextView and one AppCompatImageView under a ConstraintLayout
 * root. inflate builds R.layout.item_conversion and delegates to bind. bind resolves the two ids
 * in order and constructs the binding only if both are present; otherwise it throws a
 * NullPointerException carrying the resource name of the missing id.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemConversionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView conversionTv;

  /**
   * The view found under select_iv must be an AppCompatImageView, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView selectIv;

  private ItemConversionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView conversionTv, @NonNull AppCompatImageView selectIv) {
    this.rootView = rootView;
    this.conversionTv = conversionTv;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root's layout_ attributes
    // have no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the first missing view.
    int id;
    missingId: {
      id = R.id.conversion_tv;
      TextView conversionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (conversionTv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      AppCompatImageView selectIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null; the root cast still requires a
      // ConstraintLayout.
      return new ItemConversionBinding((ConstraintLayout) rootView, conversionTv, selectIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
