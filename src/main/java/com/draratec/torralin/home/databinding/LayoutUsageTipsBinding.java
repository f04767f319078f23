/*
 * Binds the layout_usage_tips layout, a ConstraintLayout root with two nested sections, guide_cl
 * and normal_cl, along with two linear containers, an icon and several text views. Every binding
 * is built in bind, which callers reach either directly or through inflate; bind resolves nine
 * children by ID in a fixed order. A binding exists only when every child was found, so callers
 * can use all fields without null checks. A single missing child aborts with a
 * NullPointerException naming that child's resource.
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
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

public final class LayoutUsageTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * getLc, getNormalLc and getTv are public fields holding the views found under get_lc,
   * get_normal_lc and get_tv, not accessor methods.
   */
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

  private LayoutUsageTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat getLc, @NonNull LinearLayoutCompat getNormalLc,
      @NonNull TextView getTv, @NonNull ConstraintLayout guideCl, @NonNull ImageView iconIv,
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
  public static LayoutUsageTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUsageTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater size the root for that
    // container, and the addView below keeps a single path into bind. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_usage_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUsageTipsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the current lookup, so breaking out reports exactly the first
    // child that was not found.
    missingId: {
      id = R.id.get_lc;
      LinearLayoutCompat getLc = ViewBindings.findChildViewById(rootView, id);
      if (getLc == null) {
        break missingId;
      }

      id = R.id.get_normal_lc;
      LinearLayoutCompat getNormalLc = ViewBindings.findChildViewById(rootView, id);
      if (getNormalLc == null) {
        break missingId;
      }

      id = R.id.get_tv;
      TextView getTv = ViewBindings.findChildViewById(rootView, id);
      if (getTv == null) {
        break missingId;
      }

      id = R.id.guide_cl;
      ConstraintLayout guideCl = ViewBindings.findChildViewById(rootView, id);
      if (guideCl == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // normal_cl and guide_cl are each searched among all of the root's descendants, so nesting
      // one inside another does not affect whether they are found.
      id = R.id.normal_cl;
      ConstraintLayout normalCl = ViewBindings.findChildViewById(rootView, id);
      if (normalCl == null) {
        break missingId;
      }

      id = R.id.normal_tv;
      TextView normalTv = ViewBindings.findChildViewById(rootView, id);
      if (normalTv == null) {
        break missingId;
      }

      id = R.id.tip_title_tv;
      TextView tipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTitleTv == null) {
        break missingId;
      }

      id = R.id.today_usage_tv;
      TextView todayUsageTv = ViewBindings.findChildViewById(rootView, id);
      if (todayUsageTv == null) {
        break missingId;
      }

      // The root cast runs only after all nine children are found, and fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new LayoutUsageTipsBinding((ConstraintLayout) rootView, getLc, getNormalLc, getTv,
          guideCl, iconIv, normalCl, normalTv, tipTitleTv, todayUsageTv);
    }
    // Reached only by a break, when id is the first missing child, for example today_usage_tv if
    // only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
