/*
 * Binds the dialog_vip_benefits_upgrade layout: the root ConstraintLayout, a background
 * AppCompatImageView (bg_iv), a confirm TextView (btn_confirm) and a title AppCompatTextView
 * (title_tv). Both inflate overloads delegate to bind, which checks bg_iv, then btn_confirm, then
 * title_tv. bind calls the constructor only when all three are found. The resulting fields are
 * final, so each binding refers to one inflated tree for its whole life.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;

public final class DialogVipBenefitsUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatTextView titleTv;

  private DialogVipBenefitsUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgIv, @NonNull TextView btnConfirm,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.btnConfirm = btnConfirm;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipBenefitsUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipBenefitsUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it without attaching.
    // A caller setting attachToParent to true must supply a non-null parent, because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.dialog_vip_benefits_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipBenefitsUpgradeBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bg_iv;
      AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      // Each child type is fixed by its declared variable. The btn_confirm view only needs to be
      // some TextView, while title_tv must be an AppCompatTextView, or the generic lookup's cast
      // fails.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view. The cast additionally requires
      // the root to be a ConstraintLayout.
      return new DialogVipBenefitsUpgradeBinding((ConstraintLayout) rootView, bgIv, btnConfirm,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
