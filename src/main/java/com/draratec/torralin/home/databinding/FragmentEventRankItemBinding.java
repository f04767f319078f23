/*
 * Binds the fragment_event_rank_item layout, a FrameLayout whose children are arrow, avatar and
 * rank images plus change, name, rank and XP text views. The root itself is exposed twice, through
 * getRoot and as flWrap, so bind casts it rather than searching for it. inflate feeds the inflated
 * view to bind, which either returns a binding with every field set or throws, naming the first
 * missing child.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.draratec.torralin.home.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentEventRankItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flWrap;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivRank;

  @NonNull
  public final AppCompatTextView tvChange;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AppCompatTextView tvXp;

  private FragmentEventRankItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flWrap, @NonNull AppCompatImageView ivArrow,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatImageView ivRank,
      @NonNull AppCompatTextView tvChange, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvRank, @NonNull AppCompatTextView tvXp) {
    this.rootView = rootView;
    this.flWrap = flWrap;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivRank = ivRank;
    this.tvChange = tvChange;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvXp = tvXp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventRankItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    missingId: {
      // This cast runs before id is first assigned, so a root that is not a FrameLayout throws
      // ClassCastException here and never reaches the missing-view message.
      FrameLayout flWrap = (FrameLayout) rootView;

      id = R.id.iv_arrow;
      // From here on each lookup follows the same pattern: assign id, search, and leave the block
      // on null so that id names the absent view.
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      AppCompatImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      // Example: a layout that has all three images but lacks tv_change breaks here with id equal
      // to R.id.tv_change, so tv_name, tv_rank and tv_xp are never searched.
      id = R.id.tv_change;
      AppCompatTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_xp;
      AppCompatTextView tvXp = ViewBindings.findChildViewById(rootView, id);
      if (tvXp == null) {
        break missingId;
      }

      // flWrap and the first constructor argument are the same object, cast twice from rootView.
      return new FragmentEventRankItemBinding((FrameLayout) rootView, flWrap, ivArrow, ivAvatar,
          ivRank, tvChange, tvName, tvRank, tvXp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentEventRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted only for layout parameters and inflate returns the item's own root. With
    // attachToParent true the view is added manually, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_event_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
