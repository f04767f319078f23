/*
 * Binds the item_concept layout, whose root is itself an AppCompatTextView. Both inflate overloads
 * end in bind, which does no child lookup and exposes that same view twice, as the root and as
 * conceptTv.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.draratec.torralin.home.R;

public final class ItemConceptBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * This is the same object as rootView; the field gives callers a named handle without going
   * through getRoot.
   */
  @NonNull
  public final AppCompatTextView conceptTv;

  private ItemConceptBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView conceptTv) {
    this.rootView = rootView;
    this.conceptTv = conceptTv;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_concept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConceptBinding bind(@NonNull View rootView) {
    // A null root fails fast with an NPE naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, so the cast throws ClassCastException if the layout's root
    // is any other view type.
    AppCompatTextView conceptTv = (AppCompatTextView) rootView;

    return new ItemConceptBinding((AppCompatTextView) rootView, conceptTv);
  }
}
