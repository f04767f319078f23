/*
 * Binds three children of a bottom selection layout: a title TextView, an AppCompatTextView and a
 * plain View. inflate places R.layout.view_bottom_message_select into the parent and binds it,
 * which makes the parent the root that getRoot returns.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.draratec.torralin.home.R;

public final class ViewBottomMessageSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView nextTv;

  /**
   * rectangle3 is typed only as View, so a view of any class at R.id.rectangle_3 satisfies the
   * lookup; the field name drops the underscore from that id.
   */
  @NonNull
  public final View rectangle3;

  @NonNull
  public final TextView selectTitleTv;

  private ViewBottomMessageSelectBinding(@NonNull View rootView,
      @NonNull AppCompatTextView nextTv, @NonNull View rectangle3,
      @NonNull TextView selectTitleTv) {
    this.rootView = rootView;
    this.nextTv = nextTv;
    this.rectangle3 = rectangle3;
    this.selectTitleTv = selectTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up next_tv, rectangle_3 and select_title_tv in that order and throws on the first absent
   * one, so a binding never holds a null reference.
   */
  @NonNull
  public static ViewBottomMessageSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.next_tv;
      AppCompatTextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.rectangle_3;
      View rectangle3 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle3 == null) {
        break missingId;
      }

      id = R.id.select_title_tv;
      TextView selectTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTitleTv == null) {
        break missingId;
      }

      return new ViewBottomMessageSelectBinding(rootView, nextTv, rectangle3, selectTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewBottomMessageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent here is what lets the following bind call find the new children under
    // parent.
    inflater.inflate(R.layout.view_bottom_message_select, parent);
    return bind(parent);
  }
}
