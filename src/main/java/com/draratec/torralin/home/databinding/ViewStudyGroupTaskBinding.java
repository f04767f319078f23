/*
 * Binds the views that the view_study_group_task layout places inside a caller-supplied parent: a
 * View held as line and three TaskView items. inflate adds the layout's content to the parent and
 * then binds against that parent, so the binding's root is the parent itself rather than a view
 * this layout creates. bind throws a NullPointerException naming the first required id it cannot
 * find.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.draratec.torralin.home.R;
import com.draratec.torralin.reward.TaskView;

public final class ViewStudyGroupTaskBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TaskView taskCreateGroup;

  @NonNull
  public final TaskView taskInviteFriends;

  @NonNull
  public final TaskView taskStudyGroup;

  private ViewStudyGroupTaskBinding(@NonNull View rootView, @NonNull View line,
      @NonNull TaskView taskCreateGroup, @NonNull TaskView taskInviteFriends,
      @NonNull TaskView taskStudyGroup) {
    this.rootView = rootView;
    this.line = line;
    this.taskCreateGroup = taskCreateGroup;
    this.taskInviteFriends = taskInviteFriends;
    this.taskStudyGroup = taskStudyGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStudyGroupTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here before inflation
    // would need it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so parent becomes the root that
    // bind searches and getRoot returns.
    inflater.inflate(R.layout.view_study_group_task, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStudyGroupTaskBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the first absent view in the order
    // line, task_create_group, task_invite_friends, task_study_group.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.task_create_group;
      TaskView taskCreateGroup = (TaskView) ViewBindings.findChildViewById(rootView, id);
      if (taskCreateGroup == null) {
        break missingId;
      }

      id = R.id.task_invite_friends;
      TaskView taskInviteFriends = (TaskView) ViewBindings.findChildViewById(rootView, id);
      if (taskInviteFriends == null) {
        break missingId;
      }

      id = R.id.task_study_group;
      TaskView taskStudyGroup = (TaskView) ViewBindings.findChildViewById(rootView, id);
      if (taskStudyGroup == null) {
        break missingId;
      }

      return new ViewStudyGroupTaskBinding(rootView, line, taskCreateGroup, taskInviteFriends,
          taskStudyGroup);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // so the error shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
