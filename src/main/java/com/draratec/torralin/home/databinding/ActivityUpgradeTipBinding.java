/*
 * Binds the activity_upgrade_tip layout: a ConstraintLayout root with an image view and two text
 * views. Inflation and wrapping both go through bind. bind checks the three children in order and
 * constructs the binding only if none is missing.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draratec.torralin.home.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityUpgradeTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as an AppCompatImageView, and bind casts the found view to that type, so a view of
   * another type under tv_subscription fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView tvSubscription;

  @NonNull
  public final AppCompatTextView tvSubscriptionSubtitle;

  @NonNull
  public final AppCompatTextView tvSubscriptionTitle;

  private ActivityUpgradeTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView tvSubscription,
      @NonNull AppCompatTextView tvSubscriptionSubtitle,
      @NonNull AppCompatTextView tvSubscriptionTitle) {
    this.rootView = rootView;
    this.tvSubscription = tvSubscription;
    this.tvSubscriptionSubtitle = tvSubscriptionSubtitle;
    this.tvSubscriptionTitle = tvSubscriptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_upgrade_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeTipBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set, and the code after the block turns that id
    // into a resource name for the error.
    missingId: {
      id = R.id.tv_subscription;
      AppCompatImageView tvSubscription = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.tv_subscription_subtitle;
      AppCompatTextView tvSubscriptionSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_subscription_title;
      AppCompatTextView tvSubscriptionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTitle == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityUpgradeTipBinding((ConstraintLayout) rootView, tvSubscription,
          tvSubscriptionSubtitle, tvSubscriptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
