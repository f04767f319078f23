/*
 * Binds the five child views of the daily check-in layout: a description text, two WeightTextView
 * instances, a RecyclerView and a ConstraintLayout. bind finds each by ID under the root and
 * builds the binding only if none is missing. The first absent ID stops the search and is reported
 * in a NullPointerException. inflate attaches the layout to a parent and then binds that parent.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;

public final class ViewDailyCheckInBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView checkInDesc;

  @NonNull
  public final WeightTextView checkInTitle;

  @NonNull
  public final WeightTextView checkInTv;

  @NonNull
  public final RecyclerView dailyRecyclerView;

  @NonNull
  public final ConstraintLayout titleCl;

  /**
   * The constructor is private. bind is the only caller, so each field is non-null once the object
   * exists.
   */
  private ViewDailyCheckInBinding(@NonNull View rootView,
      @NonNull AppCompatTextView checkInDesc, @NonNull WeightTextView checkInTitle,
      @NonNull WeightTextView checkInTv, @NonNull RecyclerView dailyRecyclerView,
      @NonNull ConstraintLayout titleCl) {
    this.rootView = rootView;
    this.checkInDesc = checkInDesc;
    this.checkInTitle = checkInTitle;
    this.checkInTv = checkInTv;
    this.dailyRecyclerView = dailyRecyclerView;
    this.titleCl = titleCl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDailyCheckInBinding bind(@NonNull View rootView) {
    // id carries the last attempted ID out of the labeled block to build the error message.
    int id;
    missingId: {
      id = R.id.check_in_desc;
      AppCompatTextView checkInDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (checkInDesc == null) {
        break missingId;
      }

      id = R.id.check_in_title;
      // WeightTextView comes from the shared views package. A view with this ID of any other type
      // fails the cast with ClassCastException.
      WeightTextView checkInTitle = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
      if (checkInTitle == null) {
        break missingId;
      }

      id = R.id.check_in_tv;
      WeightTextView checkInTv = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
      if (checkInTv == null) {
        break missingId;
      }

      // The RecyclerView is located by its own ID, separate from the recycler_view ID used by
      // other bindings in this package.
      id = R.id.daily_recycler_view;
      RecyclerView dailyRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dailyRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      return new ViewDailyCheckInBinding(rootView, checkInDesc, checkInTitle, checkInTv,
          dailyRecyclerView, titleCl);
    }
    // For example, if title_cl is the only missing view, every earlier lookup succeeds and the
    // message ends with the resource name for title_cl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewDailyCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views are attached to parent, getRoot on the result returns parent.
    inflater.inflate(R.layout.view_daily_check_in, parent);
    return bind(parent);
  }
}
