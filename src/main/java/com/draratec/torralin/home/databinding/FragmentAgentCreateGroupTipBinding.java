/*
 * Binds the fragment_agent_create_group_tip layout, rooted in a FrameLayout, and exposes a
 * ConstraintLayout, an image view, a LinearLayoutCompat and a WeightTextView. The inflate
 * overloads build the tree and pass it to bind. bind resolves each child by id in declaration
 * order and fails fast with a NullPointerException naming the first absent one.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;

public final class FragmentAgentCreateGroupTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clCreateTip;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final LinearLayoutCompat lc;

  @NonNull
  public final WeightTextView tvCreateTip;

  private FragmentAgentCreateGroupTipBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clCreateTip, @NonNull AppCompatImageView ivTop,
      @NonNull LinearLayoutCompat lc, @NonNull WeightTextView tvCreateTip) {
    this.rootView = rootView;
    this.clCreateTip = clCreateTip;
    this.ivTop = ivTop;
    this.lc = lc;
    this.tvCreateTip = tvCreateTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentCreateGroupTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentCreateGroupTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens below, only when asked,
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_agent_create_group_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentCreateGroupTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_create_tip;
      ConstraintLayout clCreateTip = ViewBindings.findChildViewById(rootView, id);
      if (clCreateTip == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.lc;
      LinearLayoutCompat lc = ViewBindings.findChildViewById(rootView, id);
      if (lc == null) {
        break missingId;
      }

      id = R.id.tv_create_tip;
      WeightTextView tvCreateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTip == null) {
        break missingId;
      }

      // The root cast comes last, after all children are found; a root that is not a FrameLayout
      // fails here.
      return new FragmentAgentCreateGroupTipBinding((FrameLayout) rootView, clCreateTip, ivTop, lc,
          tvCreateTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
