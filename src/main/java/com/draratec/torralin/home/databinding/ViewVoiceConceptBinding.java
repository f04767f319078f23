/*
 * Inflates the view_voice_concept layout into a caller-supplied parent and keeps a typed reference
 * to its RecyclerView. Because bind receives the parent, getRoot returns that parent. A missing
 * recycler_view id ends in a NullPointerException carrying its resource name.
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

public final class ViewVoiceConceptBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewVoiceConceptBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceConceptBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This runtime check is needed because the @NonNull annotation alone lets a null parent
    // through.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent makes the inflater add the layout content to it, so parent is the view bind
    // searches.
    inflater.inflate(R.layout.view_voice_concept, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVoiceConceptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      // The cast throws ClassCastException if the view found under recycler_view is not a
      // RecyclerView.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewVoiceConceptBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
