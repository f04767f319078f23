/*
 * Holds typed references to the eight views of the view_task layout, which is placed directly
 * inside a caller-supplied parent. inflate adds the layout's content to that parent and then binds
 * the parent, so getRoot returns the parent rather than a view this layout creates. bind searches
 * for each id in turn and returns a fully populated binding. If any view is absent, it throws a
 * NullPointerException naming that id, so a binding never holds a null field.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;

public final class ViewTaskBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat descLl;

  @NonNull
  public final AppCompatImageView iconIv;

  /**
   * Typed as a plain ImageView, like unlimitedIv, so the cast in bind accepts any ImageView
   * subclass under this id.
   */
  @NonNull
  public final ImageView taskCountIv;

  /**
   * WeightTextView is the project's own text view, and the cast in bind fails if the layout puts
   * another TextView type under this id.
   */
  @NonNull
  public final WeightTextView taskDescExtraTv;

  @NonNull
  public final WeightTextView taskDescTv;

  @NonNull
  public final WeightTextView taskRewardTv;

  @NonNull
  public final WeightTextView taskTv;

  @NonNull
  public final ImageView unlimitedIv;

  private ViewTaskBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat descLl, @NonNull AppCompatImageView iconIv,
      @NonNull ImageView taskCountIv, @NonNull WeightTextView taskDescExtraTv,
      @NonNull WeightTextView taskDescTv, @NonNull WeightTextView taskRewardTv,
      @NonNull WeightTextView taskTv, @NonNull ImageView unlimitedIv) {
    this.rootView = rootView;
    this.descLl = descLl;
    this.iconIv = iconIv;
    this.taskCountIv = taskCountIv;
    this.taskDescExtraTv = taskDescExtraTv;
    this.taskDescTv = taskDescTv;
    this.taskRewardTv = taskRewardTv;
    this.taskTv = taskTv;
    this.unlimitedIv = unlimitedIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop a null at run time, so null is rejected here before the inflater
    // would use it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Content inflated with a non-null parent is attached to it, so parent is the view bind must
    // search.
    inflater.inflate(R.layout.view_task, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTaskBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it holding the first missing view. The
    // order is desc_ll, icon_iv, task_count_iv, task_desc_extra_tv, task_desc_tv, task_reward_tv,
    // task_tv, unlimited_iv, so if both icon_iv and task_tv are absent, icon_iv is reported.
    missingId: {
      id = R.id.desc_ll;
      LinearLayoutCompat descLl = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (descLl == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      AppCompatImageView iconIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.task_count_iv;
      ImageView taskCountIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (taskCountIv == null) {
        break missingId;
      }

      id = R.id.task_desc_extra_tv;
      WeightTextView taskDescExtraTv = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
      if (taskDescExtraTv == null) {
        break missingId;
      }

      id = R.id.task_desc_tv;
      WeightTextView taskDescTv = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
      if (taskDescTv == null) {
        break missingId;
      }

      id = R.id.task_reward_tv;
      WeightTextView taskRewardTv = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
      if (taskRewardTv == null) {
        break missingId;
      }

      id = R.id.task_tv;
      WeightTextView taskTv = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
      if (taskTv == null) {
        break missingId;
      }

      id = R.id.unlimited_iv;
      ImageView unlimitedIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (unlimitedIv == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded, so every argument is non-null.
      return new ViewTaskBinding(rootView, descLl, iconIv, taskCountIv, taskDescExtraTv,
          taskDescTv, taskRewardTv, taskTv, unlimitedIv);
    }
    // getResourceName expands the int id into its package:type/entry name so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
