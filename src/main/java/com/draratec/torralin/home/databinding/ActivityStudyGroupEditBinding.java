/*
 * Binds the study-group edit screen, whose root is a LinearLayoutCompat rather than a
 * ConstraintLayout, so getRoot and the cast in bind use that type. inflate builds
 * R.layout.activity_study_group_edit and hands the root to bind. bind finds the leave button, the
 * refresh layout, the content list, the title view and tv_group_name, then builds the binding only
 * when all five exist.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draratec.torralin.home.R;
import com.draratec.torralin.home.hub.studygroup.chat.view.StudyGroupTitleView;
import com.google.android.material.button.MaterialButton;

public final class ActivityStudyGroupEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnLeave;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final StudyGroupTitleView titleView;

  /**
   * Typed as MaterialButton to match the lookup in bind; changing this view's class in the layout
   * needs this field, the constructor and that lookup changed together.
   */
  @NonNull
  public final MaterialButton tvGroupName;

  private ActivityStudyGroupEditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnLeave, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvContent, @NonNull StudyGroupTitleView titleView,
      @NonNull MaterialButton tvGroupName) {
    this.rootView = rootView;
    this.btnLeave = btnLeave;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
    this.titleView = titleView;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives correct layout params while still
    // returning the layout root, which bind requires.
    View root = inflater.inflate(R.layout.activity_study_group_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyGroupEditBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    // The order of lookups decides which id is reported. With refresh_layout and rv_content both
    // absent, the block exits at refresh_layout and rv_content is never checked.
    missingId: {
      id = R.id.btn_leave;
      MaterialButton btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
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

      id = R.id.title_view;
      StudyGroupTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      MaterialButton tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast with ClassCastException, and only
      // after all five child lookups have succeeded.
      return new ActivityStudyGroupEditBinding((LinearLayoutCompat) rootView, btnLeave,
          refreshLayout, rvContent, titleView, tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
