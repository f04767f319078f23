/*
 * Binds the activity_upgrade_subscription layout, whose LinearLayoutCompat root holds four text
 * views for a subscription item. Both inflate overloads delegate to bind. bind finds each child by
 * id and builds the binding only once all four are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.draratec.torralin.home.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityUpgradeSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvSubItemOld;

  @NonNull
  public final AppCompatTextView tvSubItemPrice;

  @NonNull
  public final AppCompatTextView tvSubItemTitle;

  @NonNull
  public final AppCompatTextView tvSubItemType;

  private ActivityUpgradeSubscriptionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvSubItemOld, @NonNull AppCompatTextView tvSubItemPrice,
      @NonNull AppCompatTextView tvSubItemTitle, @NonNull AppCompatTextView tvSubItemType) {
    this.rootView = rootView;
    this.tvSubItemOld = tvSubItemOld;
    this.tvSubItemPrice = tvSubItemPrice;
    this.tvSubItemTitle = tvSubItemTitle;
    this.tvSubItemType = tvSubItemType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true flag with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_upgrade_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeSubscriptionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error after the block reports the view that caused the
    // break.
    int id;
    missingId: {
      id = R.id.tv_sub_item_old;
      AppCompatTextView tvSubItemOld = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubItemOld == null) {
        break missingId;
      }

      id = R.id.tv_sub_item_price;
      AppCompatTextView tvSubItemPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_sub_item_title;
      AppCompatTextView tvSubItemTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_item_type;
      AppCompatTextView tvSubItemType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubItemType == null) {
        break missingId;
      }

      // Only reached with all four views found; throws ClassCastException if the root is not a
      // LinearLayoutCompat.
      return new ActivityUpgradeSubscriptionBinding((LinearLayoutCompat) rootView, tvSubItemOld,
          tvSubItemPrice, tvSubItemTitle, tvSubItemType);
    }
    // For example, if tv_sub_item_price is absent the lookups stop there and the message names
    // that id, even if later ids are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
