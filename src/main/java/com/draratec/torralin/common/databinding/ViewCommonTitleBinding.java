/*
 * Binds the view_common_title views, found inside a parent ViewGroup: a back image, a title
 * container, a divider and a title text. Unlike a detached inflate, the layout is inflated
 * straight into the given parent, and the parent itself becomes the binding's root. bind then
 * finds the four children under that root and throws on the first one absent.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.R;

public final class ViewCommonTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final View titleDiv;

  @NonNull
  public final TextView titleTv;

  private ViewCommonTitleBinding(@NonNull View rootView, @NonNull AppCompatImageView backIv,
      @NonNull ConstraintLayout titleCl, @NonNull View titleDiv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.titleCl = titleCl;
    this.titleDiv = titleDiv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked when the code runs, so a null parent is rejected here
    // with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. That is why parent, not the
    // inflate result, is what gets bound.
    inflater.inflate(R.layout.view_common_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCommonTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The views are looked up under rootView in the order back, container, divider, text. The
    // first one that is missing decides which id is reported.
    missingId: {
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.title_div;
      View titleDiv = ViewBindings.findChildViewById(rootView, id);
      if (titleDiv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // No cast is needed, since the root field is typed View.
      return new ViewCommonTitleBinding(rootView, backIv, titleCl, titleDiv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
