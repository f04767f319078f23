/*
 * Collects the seven child views of the heart empty-state layout: five text views and two image
 * views. bind searches a root view for each ID in a fixed order and builds the binding only when
 * all seven are found. The first one absent ends the search with a NullPointerException naming it.
 * inflate attaches the layout's views to a parent and binds that parent, so the parent is what
 * getRoot returns.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.draratec.torralin.home.R;

public final class ViewHeartEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView emptyNextTv;

  @NonNull
  public final AppCompatTextView emptyTitle;

  @NonNull
  public final AppCompatImageView ivEmptyElf;

  @NonNull
  public final AppCompatImageView ivEmptyHeart;

  @NonNull
  public final AppCompatTextView tvEmptyDesc;

  @NonNull
  public final AppCompatTextView tvEmptyNext;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * The constructor is private and is called only from bind once every view is known to be
   * non-null.
   */
  private ViewHeartEmptyBinding(@NonNull View rootView, @NonNull AppCompatTextView emptyNextTv,
      @NonNull AppCompatTextView emptyTitle, @NonNull AppCompatImageView ivEmptyElf,
      @NonNull AppCompatImageView ivEmptyHeart, @NonNull AppCompatTextView tvEmptyDesc,
      @NonNull AppCompatTextView tvEmptyNext, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.emptyNextTv = emptyNextTv;
    this.emptyTitle = emptyTitle;
    this.ivEmptyElf = ivEmptyElf;
    this.ivEmptyHeart = ivEmptyHeart;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvEmptyNext = tvEmptyNext;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeartEmptyBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it survives a break and identifies the
    // failed lookup.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several are absent. With both
      // empty_title and tv_time missing, empty_title is named.
      id = R.id.empty_next_tv;
      AppCompatTextView emptyNextTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyNextTv == null) {
        break missingId;
      }

      id = R.id.empty_title;
      AppCompatTextView emptyTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // If a view with this ID exists but is not an AppCompatImageView, the cast throws
      // ClassCastException instead of taking the missing-view path.
      id = R.id.iv_empty_elf;
      AppCompatImageView ivEmptyElf = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyElf == null) {
        break missingId;
      }

      id = R.id.iv_empty_heart;
      AppCompatImageView ivEmptyHeart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyHeart == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      AppCompatTextView tvEmptyDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tv_empty_next;
      AppCompatTextView tvEmptyNext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNext == null) {
        break missingId;
      }

      // tv_time is the last lookup, so it is reported only when all six earlier views were found.
      id = R.id.tv_time;
      AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ViewHeartEmptyBinding(rootView, emptyNextTv, emptyTitle, ivEmptyElf, ivEmptyHeart,
          tvEmptyDesc, tvEmptyNext, tvTime);
    }
    // This is reached only by a break, with id holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewHeartEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated views to parent, so bind receives parent and not
    // a separate root.
    inflater.inflate(R.layout.view_heart_empty, parent);
    return bind(parent);
  }
}
