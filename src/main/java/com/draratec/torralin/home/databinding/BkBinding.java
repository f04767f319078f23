/*
 * Binds the layout R.layout.bk, a ConstraintLayout root holding two ConstraintLayout groups, two
 * LinearLayoutCompat containers, an image view and four text views. The inflate overloads and bind
 * share one path. Inflation produces a view, then bind resolves all nine children by id in a fixed
 * order. The private constructor is reached only when each lookup returned a view. A missing child
 * ends in a NullPointerException whose message carries that child's resource name.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draratec.torralin.home.R;
import androidx.viewbinding.ViewBindings;

public final class BkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat getLc;

  @NonNull
  public final LinearLayoutCompat getNormalLc;

  @NonNull
  public final TextView getTv;

  @NonNull
  public final ConstraintLayout guideCl;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ConstraintLayout normalCl;

  @NonNull
  public final TextView normalTv;

  @NonNull
  public final TextView tipTitleTv;

  @NonNull
  public final TextView todayUsageTv;

  /**
   * Called only from bind after every lookup succeeded, so each stored reference is non-null.
   */
  private BkBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat getLc,
      @NonNull LinearLayoutCompat getNormalLc, @NonNull TextView getTv,
      @NonNull ConstraintLayout guideCl, @NonNull ImageView iconIv,
      @NonNull ConstraintLayout normalCl, @NonNull TextView normalTv, @NonNull TextView tipTitleTv,
      @NonNull TextView todayUsageTv) {
    this.rootView = rootView;
    this.getLc = getLc;
    this.getNormalLc = getNormalLc;
    this.getTv = getTv;
    this.guideCl = guideCl;
    this.iconIv = iconIv;
    this.normalCl = normalCl;
    this.normalTv = normalTv;
    this.tipTitleTv = tipTitleTv;
    this.todayUsageTv = todayUsageTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so the parent only provides layout params. Attaching
    // happens below and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.bk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkBinding bind(@NonNull View rootView) {
    // Records which id was last requested; its value after a break identifies the missing view.
    int id;
    // Lookups run top to bottom and stop at the first null. For example, with guide_cl absent the
    // block exits after four lookups and the message names guide_cl, while icon_iv and the ids
    // after it are never searched.
    missingId: {
      id = R.id.get_lc;
      LinearLayoutCompat getLc = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (getLc == null) {
        break missingId;
      }

      id = R.id.get_normal_lc;
      LinearLayoutCompat getNormalLc = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (getNormalLc == null) {
        break missingId;
      }

      id = R.id.get_tv;
      // A view of an incompatible type under get_tv throws ClassCastException instead of the
      // missing-view error.
      TextView getTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getTv == null) {
        break missingId;
      }

      id = R.id.guide_cl;
      ConstraintLayout guideCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (guideCl == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.normal_cl;
      ConstraintLayout normalCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (normalCl == null) {
        break missingId;
      }

      id = R.id.normal_tv;
      TextView normalTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (normalTv == null) {
        break missingId;
      }

      id = R.id.tip_title_tv;
      TextView tipTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipTitleTv == null) {
        break missingId;
      }

      id = R.id.today_usage_tv;
      TextView todayUsageTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (todayUsageTv == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout.
      return new BkBinding((ConstraintLayout) rootView, getLc, getNormalLc, getTv, guideCl, iconIv,
          normalCl, normalTv, tipTitleTv, todayUsageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
