/*
 * Binds the item_feedback_type layout by inflating it directly into a required parent, which then
 * acts as the root. bind finds select_iv and select_tv below that root and throws, naming the id,
 * if either is absent.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

public final class ItemFeedbackTypeBinding implements ViewBinding {
  /**
   * Typed as a plain View and never cast; it is the parent handed to inflate or the view given to
   * bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView selectIv;

  @NonNull
  public final AppCompatTextView selectTv;

  private ItemFeedbackTypeBinding(@NonNull View rootView, @NonNull AppCompatImageView selectIv,
      @NonNull AppCompatTextView selectTv) {
    this.rootView = rootView;
    this.selectIv = selectIv;
    this.selectTv = selectTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no parentless overload, and a null parent is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, and bind then searches under parent
    // for the two children.
    inflater.inflate(R.layout.item_feedback_type, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemFeedbackTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups are ordered select_iv then select_tv. If select_iv is absent, the message names it
    // and select_tv is never looked up.
    missingId: {
      id = R.id.select_iv;
      AppCompatImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.select_tv;
      AppCompatTextView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      return new ItemFeedbackTypeBinding(rootView, selectIv, selectTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
