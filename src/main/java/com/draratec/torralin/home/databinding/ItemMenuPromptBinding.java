/*
 * Binds the item_menu_prompt layout's mask view and prompt text into typed fields. The inflate
 * methods inflate the layout detached, optionally add it to a parent, and pass the root to bind.
 * bind checks mask and then prompt_tv, and throws with the missing view's name instead of
 * returning a partial binding.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;

public final class ItemMenuPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final TextView promptTv;

  private ItemMenuPromptBinding(@NonNull ConstraintLayout rootView, @NonNull View mask,
      @NonNull TextView promptTv) {
    this.rootView = rootView;
    this.mask = mask;
    this.promptTv = promptTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation; addView then needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_menu_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuPromptBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // A missing mask ends the lookups here, before prompt_tv is checked, so only mask is named
      // in the exception.
      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = ViewBindings.findChildViewById(rootView, id);
      if (promptTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast and for getRoot's return type.
      return new ItemMenuPromptBinding((ConstraintLayout) rootView, mask, promptTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
