/*
 * Wraps the single RecyclerView of the view_meeting_user_list layout. inflate attaches that layout
 * to the given parent and binds the parent as root. bind looks up recycler_view under the root and
 * throws a NullPointerException naming the resource if it is absent, so a returned holder always
 * has a non-null recyclerView.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draratec.torralin.home.R;

public final class ViewMeetingUserListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewMeetingUserListBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeetingUserListBinding bind(@NonNull View rootView) {
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      // getResourceName gives the full package:type/entry name, which reads better in the error
      // than the bare int.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewMeetingUserListBinding(rootView, recyclerView);
  }

  @NonNull
  public static ViewMeetingUserListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked even though the parameter is marked @NonNull, since the annotation is not enforced
    // at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_meeting_user_list, parent);
    return ViewMeetingUserListBinding.bind(parent);
  }
}
