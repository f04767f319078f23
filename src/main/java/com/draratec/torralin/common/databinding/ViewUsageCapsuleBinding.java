/*
 * Binds the usage capsule layout, which is inflated into a parent the caller gives, to its Lottie
 * view and its WeightTextView. bind looks up iv_physical and then tv_usage under the root it is
 * given, and throws with the resource name of the first one missing.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.draratec.torralin.common.R;
import com.draratec.torralin.common.views.textView.WeightTextView;

public final class ViewUsageCapsuleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView ivPhysical;

  @NonNull
  public final WeightTextView tvUsage;

  private ViewUsageCapsuleBinding(@NonNull View rootView, @NonNull LottieAnimationView ivPhysical,
      @NonNull WeightTextView tvUsage) {
    this.rootView = rootView;
    this.ivPhysical = ivPhysical;
    this.tvUsage = tvUsage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUsageCapsuleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime check, since the annotation alone does not stop a null parent; a null parent fails
    // here with "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, and parent itself then becomes the binding root.
    inflater.inflate(R.layout.view_usage_capsule, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUsageCapsuleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_physical;
      LottieAnimationView ivPhysical = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhysical == null) {
        break missingId;
      }

      id = R.id.tv_usage;
      WeightTextView tvUsage = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsage == null) {
        break missingId;
      }

      return new ViewUsageCapsuleBinding(rootView, ivPhysical, tvUsage);
    }
    // If iv_physical is missing, tv_usage is never looked up and the message names iv_physical.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
