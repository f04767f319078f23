/*
 * Binds a rights pager item: a ConstraintLayout root containing an inner ConstraintLayout, two
 * icons, a LinearLayoutCompat header, title and description WeightTextViews, and a plain border
 * view. All inflation goes through the three-argument inflate. It never lets the inflater attach,
 * adds the root to the parent itself when asked, and then hands the root to bind. bind resolves
 * the seven children in a fixed order and builds the object only when none is missing; otherwise
 * it throws and names the first absent id.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.R;
import com.draratec.torralin.common.views.textView.WeightTextView;

public final class ViewSubscriptionRightsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An inner layout found by cl_vp_item, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout clVpItem;

  @NonNull
  public final AppCompatImageView ivItemIcon;

  @NonNull
  public final AppCompatImageView ivItemIcon2;

  @NonNull
  public final LinearLayoutCompat lcHeader;

  @NonNull
  public final WeightTextView tvItemDesc;

  @NonNull
  public final WeightTextView tvItemTitle;

  /**
   * Kept as the base View type, so callers get no type-specific methods on it.
   */
  @NonNull
  public final View viewBorder;

  private ViewSubscriptionRightsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVpItem, @NonNull AppCompatImageView ivItemIcon,
      @NonNull AppCompatImageView ivItemIcon2, @NonNull LinearLayoutCompat lcHeader,
      @NonNull WeightTextView tvItemDesc, @NonNull WeightTextView tvItemTitle,
      @NonNull View viewBorder) {
    this.rootView = rootView;
    this.clVpItem = clVpItem;
    this.ivItemIcon = ivItemIcon;
    this.ivItemIcon2 = ivItemIcon2;
    this.lcHeader = lcHeader;
    this.tvItemDesc = tvItemDesc;
    this.tvItemTitle = tvItemTitle;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionRightsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriptionRightsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the item root even when a parent
    // is given.
    View root = inflater.inflate(R.layout.view_subscription_rights_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionRightsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cl_vp_item;
      ConstraintLayout clVpItem = ViewBindings.findChildViewById(rootView, id);
      if (clVpItem == null) {
        break missingId;
      }

      id = R.id.iv_item_icon;
      AppCompatImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_icon2;
      AppCompatImageView ivItemIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon2 == null) {
        break missingId;
      }

      id = R.id.lc_header;
      LinearLayoutCompat lcHeader = ViewBindings.findChildViewById(rootView, id);
      if (lcHeader == null) {
        break missingId;
      }

      id = R.id.tv_item_desc;
      WeightTextView tvItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      WeightTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // Last lookup: view_border is searched only after the six earlier children were found, so a
      // failure here means every other view exists.
      id = R.id.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // The cast requires bind to receive a ConstraintLayout root; clVpItem is a different view,
      // not this root.
      return new ViewSubscriptionRightsItemBinding((ConstraintLayout) rootView, clVpItem, ivItemIcon,
          ivItemIcon2, lcHeader, tvItemDesc, tvItemTitle, viewBorder);
    }
    // id names the first lookup that returned null, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
