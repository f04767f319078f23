/*
 * Binds the layout_remain_right layout: a ConstraintLayout root with two nested ConstraintLayout
 * sections, three images, a progress bar and three text views of project and library types. Both
 * inflate overloads end in bind, which resolves nine children by ID one after another and builds
 * the binding only when all nine are present. A missing child stops the sequence at that point and
 * raises a NullPointerException carrying its resource name. When several children are absent, the
 * lookup order decides which name is reported.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;
import com.hjq.shape.view.ShapeTextView;

public final class LayoutRemainRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView ivUsage;

  @NonNull
  public final ContentLoadingProgressBar pbStatus;

  @NonNull
  public final AppCompatImageView starIv;

  @NonNull
  public final ConstraintLayout superAiCl;

  @NonNull
  public final WeightTextView tvRights;

  @NonNull
  public final ShapeTextView tvSuperai;

  @NonNull
  public final WeightTextView tvTitle;

  @NonNull
  public final AppCompatImageView usageAddIv;

  private LayoutRemainRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull AppCompatImageView ivUsage,
      @NonNull ContentLoadingProgressBar pbStatus, @NonNull AppCompatImageView starIv,
      @NonNull ConstraintLayout superAiCl, @NonNull WeightTextView tvRights,
      @NonNull ShapeTextView tvSuperai, @NonNull WeightTextView tvTitle,
      @NonNull AppCompatImageView usageAddIv) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivUsage = ivUsage;
    this.pbStatus = pbStatus;
    this.starIv = starIv;
    this.superAiCl = superAiCl;
    this.tvRights = tvRights;
    this.tvSuperai = tvSuperai;
    this.tvTitle = tvTitle;
    this.usageAddIv = usageAddIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemainRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is not yet in any view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemainRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout parameters for that
    // container; the explicit addView then attaches it only on request.
    View root = inflater.inflate(R.layout.layout_remain_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemainRightBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup fails, the code after the block can
    // still tell which of the nine IDs was missing.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_usage;
      AppCompatImageView ivUsage = ViewBindings.findChildViewById(rootView, id);
      if (ivUsage == null) {
        break missingId;
      }

      id = R.id.pb_status;
      // findChildViewById returns its result through an unchecked generic cast, so a view of
      // another class under pb_status fails here with ClassCastException, not at the null check.
      ContentLoadingProgressBar pbStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbStatus == null) {
        break missingId;
      }

      id = R.id.star_iv;
      AppCompatImageView starIv = ViewBindings.findChildViewById(rootView, id);
      if (starIv == null) {
        break missingId;
      }

      id = R.id.super_ai_cl;
      ConstraintLayout superAiCl = ViewBindings.findChildViewById(rootView, id);
      if (superAiCl == null) {
        break missingId;
      }

      id = R.id.tv_rights;
      WeightTextView tvRights = ViewBindings.findChildViewById(rootView, id);
      if (tvRights == null) {
        break missingId;
      }

      id = R.id.tv_superai;
      ShapeTextView tvSuperai = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperai == null) {
        break missingId;
      }

      id = R.id.tv_title;
      WeightTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.usage_add_iv;
      AppCompatImageView usageAddIv = ViewBindings.findChildViewById(rootView, id);
      if (usageAddIv == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups, so a missing child is reported before a root
      // of the wrong type would be.
      return new LayoutRemainRightBinding((ConstraintLayout) rootView, clTop, ivUsage, pbStatus,
          starIv, superAiCl, tvRights, tvSuperai, tvTitle, usageAddIv);
    }
    // The resource name is resolved only on failure; for example, a missing usage_add_iv is
    // reported by its full id resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
