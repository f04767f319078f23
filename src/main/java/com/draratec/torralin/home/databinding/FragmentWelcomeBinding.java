/*
 * Binds the welcome layout to its three required views, a BubbleLayout, a TextView and a
 * LottieAnimationView, all under a ConstraintLayout root. Callers either inflate
 * R.layout.fragment_welcome through inflate or hand an existing tree to bind. Both paths end in
 * bind, which checks each id in turn and either builds the binding or throws, naming the first
 * absent id.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.draratec.torralin.home.R;
import com.daasuu.bl.BubbleLayout;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final TextView continueTv;

  /**
   * The view under elf_iv must be a LottieAnimationView or a subclass; any other type fails the
   * cast in bind with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView elfIv;

  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BubbleLayout bubbleLayout, @NonNull TextView continueTv,
      @NonNull LottieAnimationView elfIv) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.continueTv = continueTv;
    this.elfIv = elfIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, so the inflated root
    // rather than the parent reaches bind.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the first missing view.
    int id;
    missingId: {
      id = R.id.bubble_layout;
      // Looked up first, so if every view were missing the message would name bubble_layout.
      BubbleLayout bubbleLayout = (BubbleLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.continue_tv;
      TextView continueTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (continueTv == null) {
        break missingId;
      }

      id = R.id.elf_iv;
      LottieAnimationView elfIv = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (elfIv == null) {
        break missingId;
      }

      return new FragmentWelcomeBinding((ConstraintLayout) rootView, bubbleLayout, continueTv,
          elfIv);
    }
    // Reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
