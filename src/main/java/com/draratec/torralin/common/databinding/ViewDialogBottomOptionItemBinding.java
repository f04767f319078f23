/*
 * Binds the view_dialog_bottom_option_item layout, a FrameLayout root with a single text child
 * tv_item. Each inflate call builds a fresh tree and passes it to bind. bind returns a binding
 * holding the root and the text view, or throws naming tv_item if it is absent.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.draratec.torralin.common.R;

public final class ViewDialogBottomOptionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvItem;

  private ViewDialogBottomOptionItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogBottomOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogBottomOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here, because the third argument is false; attaching
    // happens below when asked.
    View root = inflater.inflate(R.layout.view_dialog_bottom_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogBottomOptionItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // tv_item is the only required child, so this block exits early only when it is missing.
    missingId: {
      id = R.id.tv_item;
      AppCompatTextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout.
      return new ViewDialogBottomOptionItemBinding((FrameLayout) rootView, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
