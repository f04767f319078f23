/*
 * Binds the welcome layout's views to typed fields. The two inflate overloads build the view tree
 * and hand its root to bind, which looks up five children by id and returns a binding only when
 * every one is found. A missing child ends the lookup with a NullPointerException naming that id,
 * so callers never receive a binding with a null field.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.draratec.torralin.home.R;
import com.daasuu.bl.BubbleLayout;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final ConstraintLayout clWelcome;

  @NonNull
  public final TextView continueTv;

  @NonNull
  public final LottieAnimationView elfIv;

  @NonNull
  public final FrameLayout flSubMain;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BubbleLayout bubbleLayout, @NonNull ConstraintLayout clWelcome,
      @NonNull TextView continueTv, @NonNull LottieAnimationView elfIv,
      @NonNull FrameLayout flSubMain) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.clWelcome = clWelcome;
    this.continueTv = continueTv;
    this.elfIv = elfIv;
    this.flSubMain = flSubMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because LayoutInflater returns the parent instead of the new
    // view when told to attach, while bind needs the layout's own root; parent still shapes the
    // layout params.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    // Passing true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.bubble_layout;
      BubbleLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.cl_welcome;
      ConstraintLayout clWelcome = ViewBindings.findChildViewById(rootView, id);
      if (clWelcome == null) {
        break missingId;
      }

      id = R.id.continue_tv;
      TextView continueTv = ViewBindings.findChildViewById(rootView, id);
      if (continueTv == null) {
        break missingId;
      }

      id = R.id.elf_iv;
      LottieAnimationView elfIv = ViewBindings.findChildViewById(rootView, id);
      if (elfIv == null) {
        break missingId;
      }

      id = R.id.fl_sub_main;
      FrameLayout flSubMain = ViewBindings.findChildViewById(rootView, id);
      if (flSubMain == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, bubbleLayout, clWelcome,
          continueTv, elfIv, flSubMain);
    }
    // id still holds the last id tried. If continue_tv is absent, the first two lookups pass, id
    // is R.id.continue_tv, and its full resource name goes into the message, while elf_iv and
    // fl_sub_main are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
