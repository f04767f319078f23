/*
 * Binds the views of the activity_feedback_report layout to typed fields, so callers reach them
 * without their own id lookups. An instance comes either from inflate, which builds the layout and
 * then runs bind, or from bind on a view tree already built from that layout. bind resolves
 * thirteen child views in a fixed order and constructs the binding only once every one is found.
 * All public fields are therefore non-null and fixed after construction. The first absent id ends
 * the lookup with an exception naming that id.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draratec.torralin.common.views.title.CommonTitle;
import com.draratec.torralin.home.R;

public final class ActivityFeedbackReportBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; it is typed as ConstraintLayout
   * because bind casts the passed view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final View div;

  @NonNull
  public final AppCompatEditText edit;

  @NonNull
  public final AppCompatTextView feedbackImproveDescTv;

  @NonNull
  public final AppCompatTextView feedbackImproveTv;

  @NonNull
  public final AppCompatTextView limitTv;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final AppCompatImageView menuArrowIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView selectQuestionTv;

  @NonNull
  public final ConstraintLayout selectQuestionTypeCl;

  @NonNull
  public final AppCompatTextView submitTv;

  @NonNull
  public final AppCompatTextView uploadTv;

  /**
   * Private, so instances come only from bind, which passes each view after checking it is
   * non-null.
   */
  private ActivityFeedbackReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull View div, @NonNull AppCompatEditText edit,
      @NonNull AppCompatTextView feedbackImproveDescTv,
      @NonNull AppCompatTextView feedbackImproveTv, @NonNull AppCompatTextView limitTv,
      @NonNull LinearLayoutCompat llContent, @NonNull AppCompatImageView menuArrowIv,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView selectQuestionTv,
      @NonNull ConstraintLayout selectQuestionTypeCl, @NonNull AppCompatTextView submitTv,
      @NonNull AppCompatTextView uploadTv) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.div = div;
    this.edit = edit;
    this.feedbackImproveDescTv = feedbackImproveDescTv;
    this.feedbackImproveTv = feedbackImproveTv;
    this.limitTv = limitTv;
    this.llContent = llContent;
    this.menuArrowIv = menuArrowIv;
    this.recyclerView = recyclerView;
    this.selectQuestionTv = selectQuestionTv;
    this.selectQuestionTypeCl = selectQuestionTypeCl;
    this.submitTv = submitTv;
    this.uploadTv = uploadTv;
  }

  /**
   * Returns the top view of the layout; after inflate with attachToParent false, this view has no
   * parent yet and the caller must place it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent-built layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params; attachment
    // stays false so the returned view is the layout root itself, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_feedback_report, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackReportBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, so if both div and edit are absent, id still holds the
      // div id when the block is left and only div is reported.
      id = R.id.common_title;
      // findChildViewById casts to the declared type, so a view under this id of an unrelated
      // class fails with ClassCastException instead of the missing-view message.
      CommonTitle commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.edit;
      AppCompatEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.feedback_improve_desc_tv;
      AppCompatTextView feedbackImproveDescTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImproveDescTv == null) {
        break missingId;
      }

      id = R.id.feedback_improve_tv;
      AppCompatTextView feedbackImproveTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImproveTv == null) {
        break missingId;
      }

      id = R.id.limit_tv;
      AppCompatTextView limitTv = ViewBindings.findChildViewById(rootView, id);
      if (limitTv == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.menu_arrow_iv;
      AppCompatImageView menuArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (menuArrowIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_question_tv;
      AppCompatTextView selectQuestionTv = ViewBindings.findChildViewById(rootView, id);
      if (selectQuestionTv == null) {
        break missingId;
      }

      id = R.id.select_question_type_cl;
      ConstraintLayout selectQuestionTypeCl = ViewBindings.findChildViewById(rootView, id);
      if (selectQuestionTypeCl == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      AppCompatTextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.upload_tv;
      AppCompatTextView uploadTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTv == null) {
        break missingId;
      }

      // The cast needs the passed root to be a ConstraintLayout and runs only after all thirteen
      // lookups succeed.
      return new ActivityFeedbackReportBinding((ConstraintLayout) rootView, commonTitle, div, edit,
          feedbackImproveDescTv, feedbackImproveTv, limitTv, llContent, menuArrowIv, recyclerView,
          selectQuestionTv, selectQuestionTypeCl, submitTv, uploadTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and throws Resources.NotFoundException for an id
    // these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
