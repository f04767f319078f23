/*
 * Binds the single RecyclerView of the view_voice_card_page layout after inflate adds that
 * layout's content to a caller-supplied parent. The parent becomes the binding's root, and bind
 * throws a NullPointerException naming recycler_view if it is absent.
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

public final class ViewVoiceCardPageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewVoiceCardPageBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceCardPageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here because @NonNull is not enforced when the code runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached to parent, so bind searches parent and getRoot returns it.
    inflater.inflate(R.layout.view_voice_card_page, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVoiceCardPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewVoiceCardPageBinding(rootView, recyclerView);
    }
    // id still holds recycler_view here, the only lookup, and it becomes a readable resource name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
