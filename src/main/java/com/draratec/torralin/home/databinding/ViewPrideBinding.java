/*
 * Gives typed access to the text view and RecyclerView of the view_pride layout. inflate attaches
 * the layout to the caller's parent and binds that parent. bind looks up pride_tv and then
 * recycler_view under the root and builds the holder only when both exist.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.draratec.torralin.home.R;

public final class ViewPrideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView prideTv;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewPrideBinding(@NonNull View rootView, @NonNull AppCompatTextView prideTv,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.prideTv = prideTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pride_tv;
      AppCompatTextView prideTv = ViewBindings.findChildViewById(rootView, id);
      if (prideTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewPrideBinding(rootView, prideTv, recyclerView);
    }
    // Only reached by a break, so id is the one lookup that failed; its resource name goes into
    // the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPrideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views become children of parent, and parent then serves as the root for bind
    // and getRoot.
    inflater.inflate(R.layout.view_pride, parent);
    return ViewPrideBinding.bind(parent);
  }
}
