/*
 * Turns the item_permanent_prompt layout into an object whose final fields point at the root and
 * six of its child views, so callers avoid repeated id searches. Both inflate overloads end in
 * bind. bind looks each child up in a fixed order and either builds an instance through the
 * private constructor or throws, naming the first id it could not find.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;

public final class ItemPermanentPromptBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPrompt;

  @NonNull
  public final TextView emojiTv;

  @NonNull
  public final FrameLayout iconFl;

  @NonNull
  public final View mask;

  @NonNull
  public final AppCompatImageView promptIv;

  @NonNull
  public final WeightTextView promptTv;

  private ItemPermanentPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPrompt, @NonNull TextView emojiTv, @NonNull FrameLayout iconFl,
      @NonNull View mask, @NonNull AppCompatImageView promptIv,
      @NonNull WeightTextView promptTv) {
    this.rootView = rootView;
    this.clPrompt = clPrompt;
    this.emojiTv = emojiTv;
    this.iconFl = iconFl;
    this.mask = mask;
    this.promptIv = promptIv;
    this.promptTv = promptTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermanentPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermanentPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always happens detached; the parent only supplies layout params, and attaching is
    // done by addView below. Passing attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_permanent_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermanentPromptBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step writes id before searching, so a break leaves id on the failed lookup: if
    // cl_prompt is found but emoji_tv is not, id holds R.id.emoji_tv.
    missingId: {
      id = R.id.cl_prompt;
      ConstraintLayout clPrompt = ViewBindings.findChildViewById(rootView, id);
      if (clPrompt == null) {
        break missingId;
      }

      id = R.id.emoji_tv;
      TextView emojiTv = ViewBindings.findChildViewById(rootView, id);
      if (emojiTv == null) {
        break missingId;
      }

      id = R.id.icon_fl;
      FrameLayout iconFl = ViewBindings.findChildViewById(rootView, id);
      if (iconFl == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.prompt_iv;
      AppCompatImageView promptIv = ViewBindings.findChildViewById(rootView, id);
      if (promptIv == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      WeightTextView promptTv = ViewBindings.findChildViewById(rootView, id);
      if (promptTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemPermanentPromptBinding((ConstraintLayout) rootView, clPrompt, emojiTv, iconFl,
          mask, promptIv, promptTv);
    }
    // Reached only through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
