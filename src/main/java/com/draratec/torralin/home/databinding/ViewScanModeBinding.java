/*
 * Gives typed access to the five views of the view_scan_mode layout: a ShapeableImageView, three
 * image views and a RecyclerView. inflate attaches the layout's views to the caller's parent and
 * binds that parent as the root. bind looks up each id in a fixed order and returns a holder only
 * when all five resolve. The first null stops the search and raises a NullPointerException with
 * that view's resource name, so no holder ever has an unset field.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.draratec.torralin.home.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewScanModeBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate or the view given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView captureIv;

  @NonNull
  public final AppCompatImageView ivFlash;

  @NonNull
  public final AppCompatImageView ivGallery;

  @NonNull
  public final AppCompatImageView ivShot;

  @NonNull
  public final RecyclerView ocrTab;

  private ViewScanModeBinding(@NonNull View rootView, @NonNull ShapeableImageView captureIv,
      @NonNull AppCompatImageView ivFlash, @NonNull AppCompatImageView ivGallery,
      @NonNull AppCompatImageView ivShot, @NonNull RecyclerView ocrTab) {
    this.rootView = rootView;
    this.captureIv = captureIv;
    this.ivFlash = ivFlash;
    this.ivGallery = ivGallery;
    this.ivShot = ivShot;
    this.ocrTab = ocrTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScanModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.capture_iv;
      // findChildViewById is generic, so the result is cast to the local variable's type here; a
      // view with this id but of another class fails with a ClassCastException rather than taking
      // the null path.
      ShapeableImageView captureIv = ViewBindings.findChildViewById(rootView, id);
      if (captureIv == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      AppCompatImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_gallery;
      AppCompatImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.iv_shot;
      AppCompatImageView ivShot = ViewBindings.findChildViewById(rootView, id);
      if (ivShot == null) {
        break missingId;
      }

      id = R.id.ocr_tab;
      RecyclerView ocrTab = ViewBindings.findChildViewById(rootView, id);
      if (ocrTab == null) {
        break missingId;
      }

      return new ViewScanModeBinding(rootView, captureIv, ivFlash, ivGallery, ivShot, ocrTab);
    }
    // For a missing iv_gallery, capture_iv and iv_flash have already been found but are discarded,
    // and only iv_gallery's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewScanModeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_scan_mode, parent);
    return ViewScanModeBinding.bind(parent);
  }
}
