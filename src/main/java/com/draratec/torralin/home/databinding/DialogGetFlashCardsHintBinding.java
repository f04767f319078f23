/*
 * Holds the views of the dialog_get_flash_cards_hint layout: a ConstraintLayout root and three
 * TextViews named btn_confirm, tv_content and tv_title. The inflate overloads produce the view
 * tree and pass it to bind. bind looks up each child in order and stops at the first one missing.
 * The object is built only after all lookups succeed, so its fields are never null afterwards.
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

public final class DialogGetFlashCardsHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come from bind alone, after each view has been found.
   */
  private DialogGetFlashCardsHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetFlashCardsHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching. The caller must add
    // the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetFlashCardsHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that a non-null parent only supplies layout
    // parameters for the root. The following addView attaches on request and throws if parent is
    // null.
    View root = inflater.inflate(R.layout.dialog_get_flash_cards_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetFlashCardsHintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // Searches the views under rootView. A view found with this id but of another class throws
      // ClassCastException here rather than being reported as missing.
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout.
      return new DialogGetFlashCardsHintBinding((ConstraintLayout) rootView, btnConfirm, tvContent,
          tvTitle);
    }
    // Example: when only tv_content is absent, the first check passes and the second breaks out,
    // so the message names R.id.tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
