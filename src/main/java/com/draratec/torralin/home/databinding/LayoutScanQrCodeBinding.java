/*
 * Binds the layout_scan_qr_code layout, whose ConstraintLayout root holds a Lottie animation view
 * and a project ViewfinderView. inflate builds the tree and passes it to bind, which requires both
 * children. If either one is absent, bind throws with the missing ID's resource name.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draratec.torralin.common.scan.ViewfinderView;
import com.draratec.torralin.home.R;

public final class LayoutScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ViewfinderView viewFinderView;

  private LayoutScanQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieView, @NonNull ViewfinderView viewFinderView) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.viewFinderView = viewFinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attaching happens here by hand, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanQrCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // lottie_view is checked first, so if both views are missing, the error names lottie_view.
      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.view_finder_view;
      // The result is assigned to ViewfinderView through an unchecked generic cast, so a different
      // view class under view_finder_view fails with ClassCastException rather than at the null
      // check.
      ViewfinderView viewFinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewFinderView == null) {
        break missingId;
      }

      // Both children were found by this point; the remaining failure is a root that is not a
      // ConstraintLayout, which throws ClassCastException at the cast.
      return new LayoutScanQrCodeBinding((ConstraintLayout) rootView, lottieView, viewFinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
