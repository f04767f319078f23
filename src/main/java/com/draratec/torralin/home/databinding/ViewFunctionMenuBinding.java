/*
 * Wraps the single RecyclerView of the function menu layout. bind finds it under a root view or
 * throws a NullPointerException naming its ID. inflate attaches the layout to a parent and binds
 * that parent.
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

public final class ViewFunctionMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewFunctionMenuBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFunctionMenuBinding bind(@NonNull View rootView) {
    // The labeled block is kept even with one view, so a missing recycler_view is reported through
    // the same path as in the other bindings.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewFunctionMenuBinding(rootView, recyclerView);
    }
    // id can only be recycler_view here, since that is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewFunctionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // getRoot on the result returns parent, because the layout's views are added to it rather than
    // returned as a separate root.
    inflater.inflate(R.layout.view_function_menu, parent);
    return bind(parent);
  }
}
