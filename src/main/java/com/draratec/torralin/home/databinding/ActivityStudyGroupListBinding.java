/*
 * Binds the study-group list screen, with sixteen child references on a ConstraintLayout root.
 * inflate builds R.layout.activity_study_group_list and passes the root to bind, which looks up
 * each id in a fixed order and stops at the first one missing. One entry, layout_create_tips, is
 * an included layout: bind wraps it in its own ViewStudyGroupCreateTipsBinding, so callers reach
 * it through that object instead of a bare View. The binding is created only after every lookup
 * succeeds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityStudyGroupListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final MaterialButton btnInvite;

  @NonNull
  public final ConstraintLayout clHangOut;

  @NonNull
  public final ConstraintLayout clMask;

  @NonNull
  public final ConstraintLayout clSmartAi;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Holds a nested binding rather than a view; the included layout's root is found by id and
   * passed to that binding's bind method.
   */
  @NonNull
  public final ViewStudyGroupCreateTipsBinding layoutCreateTips;

  @NonNull
  public final AppCompatTextView notGoingT;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final ConstraintLayout titleCl;

  /**
   * WeightTextView comes from the common views package. The three fields of this type must match
   * views of that class in the layout, or the assignment in bind fails.
   */
  @NonNull
  public final WeightTextView tvGroupStudy;

  @NonNull
  public final WeightTextView tvMeetUp;

  @NonNull
  public final WeightTextView tvSub;

  @NonNull
  public final TextView tvTitle;

  private ActivityStudyGroupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull MaterialButton btnInvite,
      @NonNull ConstraintLayout clHangOut, @NonNull ConstraintLayout clMask,
      @NonNull ConstraintLayout clSmartAi, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivIcon,
      @NonNull ViewStudyGroupCreateTipsBinding layoutCreateTips,
      @NonNull AppCompatTextView notGoingT, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvContent, @NonNull ConstraintLayout titleCl,
      @NonNull WeightTextView tvGroupStudy, @NonNull WeightTextView tvMeetUp,
      @NonNull WeightTextView tvSub, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btnInvite = btnInvite;
    this.clHangOut = clHangOut;
    this.clMask = clMask;
    this.clSmartAi = clSmartAi;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.layoutCreateTips = layoutCreateTips;
    this.notGoingT = notGoingT;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
    this.titleCl = titleCl;
    this.tvGroupStudy = tvGroupStudy;
    this.tvMeetUp = tvMeetUp;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; attaching afterwards through
    // addView gives the same tree as attaching during inflation.
    View root = inflater.inflate(R.layout.activity_study_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the lookups, so a layout inflated here and a tree bound directly go through
    // the same checks.
    return bind(root);
  }

  @NonNull
  public static ActivityStudyGroupListBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    // Sixteen lookups run in field order. If the first eleven succeed and title_cl is missing, id
    // is left at R.id.title_cl, the four text views after it are not searched, and the thrown
    // message names title_cl.
    missingId: {
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      MaterialButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.cl_hang_out;
      ConstraintLayout clHangOut = ViewBindings.findChildViewById(rootView, id);
      if (clHangOut == null) {
        break missingId;
      }

      id = R.id.cl_mask;
      ConstraintLayout clMask = ViewBindings.findChildViewById(rootView, id);
      if (clMask == null) {
        break missingId;
      }

      id = R.id.cl_smart_ai;
      ConstraintLayout clSmartAi = ViewBindings.findChildViewById(rootView, id);
      if (clSmartAi == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_create_tips;
      // Looked up as a plain View because the field type is the nested binding, not a view class;
      // the null check still applies before this view is handed on.
      View layoutCreateTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateTips == null) {
        break missingId;
      }
      // Runs between the image and text lookups, so anything it throws happens before not_going_t
      // and the later ids are checked; id still holds R.id.layout_create_tips at this point.
      ViewStudyGroupCreateTipsBinding binding_layoutCreateTips = ViewStudyGroupCreateTipsBinding.bind(layoutCreateTips);

      id = R.id.not_going_t;
      AppCompatTextView notGoingT = ViewBindings.findChildViewById(rootView, id);
      if (notGoingT == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.tv_group_study;
      WeightTextView tvGroupStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupStudy == null) {
        break missingId;
      }

      id = R.id.tv_meet_up;
      WeightTextView tvMeetUp = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetUp == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      WeightTextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The nested binding, not the raw included view, is passed in ninth position, matching the
      // layoutCreateTips field.
      return new ActivityStudyGroupListBinding((ConstraintLayout) rootView, backIv, btnInvite,
          clHangOut, clMask, clSmartAi, ivCover, ivIcon, binding_layoutCreateTips, notGoingT,
          refreshLayout, rvContent, titleCl, tvGroupStudy, tvMeetUp, tvSub, tvTitle);
    }
    // Only reachable by break, so exactly one id, the first missing one, appears in the message;
    // views later in the order are not reported even if they are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
