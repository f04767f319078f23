/*
 * Holds the view tree inflated from activity_ap_question, with a typed, final, non-null field for
 * each of its eleven named children, so callers never look those views up by id again. Calls
 * always run inflate, then bind. inflate builds the tree, may attach it to a parent, and hands the
 * root to bind. bind resolves every child and either builds the object or throws an exception
 * naming the first id it could not find. A built object has no mutable state.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;
import com.draratec.torralin.home.hub.ap.question.view.ApHeartBannerView;
import com.draratec.torralin.home.hub.ap.question.view.ChallengeAgainView;
import com.draratec.torralin.home.hub.ap.question.view.HeartEmptyView;
import com.draratec.torralin.home.hub.ap.question.view.MistakeReviewView;
import com.caldazo.ap.APView;

public final class ActivityApQuestionBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind casts the inflated root to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChallengeAgainView againView;

  @NonNull
  public final APView apView;

  @NonNull
  public final ApHeartBannerView heartBanner;

  @NonNull
  public final HeartEmptyView heartEmptyView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivFeedback;

  /**
   * Both groups are ConstraintLayout Group helpers. A Group applies visibility to the views it
   * references together instead of being drawn as content itself.
   */
  @NonNull
  public final Group normalGroup;

  @NonNull
  public final MistakeReviewView reviewView;

  @NonNull
  public final Group specialGroup;

  @NonNull
  public final ConstraintLayout topCl;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after every
   * argument has been found and checked against null.
   */
  private ActivityApQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChallengeAgainView againView, @NonNull APView apView,
      @NonNull ApHeartBannerView heartBanner, @NonNull HeartEmptyView heartEmptyView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivFeedback,
      @NonNull Group normalGroup, @NonNull MistakeReviewView reviewView,
      @NonNull Group specialGroup, @NonNull ConstraintLayout topCl,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.againView = againView;
    this.apView = apView;
    this.heartBanner = heartBanner;
    this.heartEmptyView = heartEmptyView;
    this.ivBack = ivBack;
    this.ivFeedback = ivFeedback;
    this.normalGroup = normalGroup;
    this.reviewView = reviewView;
    this.specialGroup = specialGroup;
    this.topCl = topCl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the inflater cannot turn the root's layout_ attributes into
    // layout params, and the caller has to add the root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it. Attaching is always
    // done by hand below, which is why the inflater is told false.
    View root = inflater.inflate(R.layout.activity_ap_question, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityApQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump to the error path with one break, with id
    // still holding that lookup's id. Ids are checked in alphabetical order of their names. If
    // heart_banner and tv_title were both absent, the checks would stop at heart_banner, the third
    // one, and only that name would be reported.
    missingId: {
      id = R.id.again_view;
      // The result is cast to the typed local, so a view of the wrong class fails here with
      // ClassCastException instead of taking the null branch.
      ChallengeAgainView againView = ViewBindings.findChildViewById(rootView, id);
      if (againView == null) {
        break missingId;
      }

      id = R.id.ap_view;
      APView apView = ViewBindings.findChildViewById(rootView, id);
      if (apView == null) {
        break missingId;
      }

      id = R.id.heart_banner;
      ApHeartBannerView heartBanner = ViewBindings.findChildViewById(rootView, id);
      if (heartBanner == null) {
        break missingId;
      }

      id = R.id.heart_empty_view;
      HeartEmptyView heartEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (heartEmptyView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      AppCompatImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.normal_group;
      Group normalGroup = ViewBindings.findChildViewById(rootView, id);
      if (normalGroup == null) {
        break missingId;
      }

      id = R.id.review_view;
      MistakeReviewView reviewView = ViewBindings.findChildViewById(rootView, id);
      if (reviewView == null) {
        break missingId;
      }

      id = R.id.special_group;
      Group specialGroup = ViewBindings.findChildViewById(rootView, id);
      if (specialGroup == null) {
        break missingId;
      }

      id = R.id.top_cl;
      ConstraintLayout topCl = ViewBindings.findChildViewById(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups have succeeded. The root cast comes last, so
      // a root of the wrong type fails here and is never reported as a missing id.
      return new ActivityApQuestionBinding((ConstraintLayout) rootView, againView, apView,
          heartBanner, heartEmptyView, ivBack, ivFeedback, normalGroup, reviewView, specialGroup,
          topCl, tvTitle);
    }
    // This is reached only through a break. getResourceName turns the failed id into its
    // package:type/entry form, for example a name ending in id/again_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
