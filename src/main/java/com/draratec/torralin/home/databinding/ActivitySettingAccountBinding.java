/*
 * Gives typed access to the account-settings layout, whose CoordinatorLayout root holds an app
 * bar, toolbar, title and three rows built from the settings-item layout. bind looks up each child
 * by id and passes every row view to ActivitySettingItemBinding.bind, so a row's icon and texts
 * are resolved in the same call. A gap at either level ends in a NullPointerException naming the
 * missing id.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.draratec.torralin.home.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySettingAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout barLayout;

  /**
   * A nested binding rather than a View; its getRoot is the row's ConstraintLayout.
   */
  @NonNull
  public final ActivitySettingItemBinding layoutAccount;

  @NonNull
  public final ActivitySettingItemBinding layoutDeleteAccount;

  @NonNull
  public final ActivitySettingItemBinding layoutVersion;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, after all six child lookups have succeeded.
   */
  private ActivitySettingAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout barLayout, @NonNull ActivitySettingItemBinding layoutAccount,
      @NonNull ActivitySettingItemBinding layoutDeleteAccount,
      @NonNull ActivitySettingItemBinding layoutVersion, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.layoutAccount = layoutAccount;
    this.layoutDeleteAccount = layoutDeleteAccount;
    this.layoutVersion = layoutVersion;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately so bind receives the inflated root, not the parent the inflater
    // would otherwise return.
    View root = inflater.inflate(R.layout.activity_setting_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bar_layout;
      AppBarLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.layout_account;
      // Found as a plain View; the nested bind casts it to ConstraintLayout and throws
      // ClassCastException if the row's root is another type.
      View layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }
      // A gap inside this row throws here, naming the inner id such as tv_item_title, before any
      // later outer id is checked.
      ActivitySettingItemBinding binding_layoutAccount = ActivitySettingItemBinding.bind(layoutAccount);

      id = R.id.layout_delete_account;
      View layoutDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAccount == null) {
        break missingId;
      }
      ActivitySettingItemBinding binding_layoutDeleteAccount = ActivitySettingItemBinding.bind(layoutDeleteAccount);

      id = R.id.layout_version;
      View layoutVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutVersion == null) {
        break missingId;
      }
      ActivitySettingItemBinding binding_layoutVersion = ActivitySettingItemBinding.bind(layoutVersion);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a CoordinatorLayout root; other root types throw ClassCastException.
      return new ActivitySettingAccountBinding((CoordinatorLayout) rootView, barLayout,
          binding_layoutAccount, binding_layoutDeleteAccount, binding_layoutVersion, toolbar,
          tvTitle);
    }
    // id still holds the failed lookup, e.g. R.id.toolbar when only the toolbar is absent, since
    // tv_title is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
