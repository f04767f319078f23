/*
 * Binds the seven views of view_edit_profile_item: a title, a right-hand image, an input
 * container, a UserNameEditText, a mask text, a count text and a tip text. The views are inflated
 * directly into a parent the caller supplies, and the binding's root is that parent. bind looks
 * the seven children up one by one and throws a NullPointerException naming the first id it cannot
 * find. Callers reach each view through its field after that.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.draratec.torralin.common.R;
import com.draratec.torralin.common.views.title.UserNameEditText;

public final class ViewEditProfileItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView itemIvRight;

  @NonNull
  public final LinearLayoutCompat llItemInput;

  @NonNull
  public final AppCompatTextView tvInputCount;

  @NonNull
  public final AppCompatTextView tvInputTip;

  @NonNull
  public final UserNameEditText tvItemInput;

  @NonNull
  public final AppCompatTextView tvItemInputMask;

  @NonNull
  public final AppCompatTextView tvItemTitle;

  /**
   * Private, so instances exist only once bind has found all seven views.
   */
  private ViewEditProfileItemBinding(@NonNull View rootView, @NonNull AppCompatImageView itemIvRight,
      @NonNull LinearLayoutCompat llItemInput, @NonNull AppCompatTextView tvInputCount,
      @NonNull AppCompatTextView tvInputTip, @NonNull UserNameEditText tvItemInput,
      @NonNull AppCompatTextView tvItemInputMask, @NonNull AppCompatTextView tvItemTitle) {
    this.rootView = rootView;
    this.itemIvRight = itemIvRight;
    this.llItemInput = llItemInput;
    this.tvInputCount = tvInputCount;
    this.tvInputTip = tvInputTip;
    this.tvItemInput = tvItemInput;
    this.tvItemInputMask = tvItemInputMask;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time. This check turns a null parent into a
    // NullPointerException with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind is given parent to
    // search. getRoot later returns that same parent.
    inflater.inflate(R.layout.view_edit_profile_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEditProfileItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order of lookups: right image, input container, count, tip, input, mask, title. For example,
    // with tv_input_tip and tv_item_title both absent, the exception names tv_input_tip, because
    // this block exits at the first null.
    missingId: {
      id = R.id.item_iv_right;
      AppCompatImageView itemIvRight = ViewBindings.findChildViewById(rootView, id);
      if (itemIvRight == null) {
        break missingId;
      }

      id = R.id.ll_item_input;
      LinearLayoutCompat llItemInput = ViewBindings.findChildViewById(rootView, id);
      if (llItemInput == null) {
        break missingId;
      }

      id = R.id.tv_input_count;
      AppCompatTextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.tv_input_tip;
      AppCompatTextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.tv_item_input;
      // The lookup is generic, so the id must belong to a UserNameEditText. A view of another
      // class under this id would fail when assigned here.
      UserNameEditText tvItemInput = ViewBindings.findChildViewById(rootView, id);
      if (tvItemInput == null) {
        break missingId;
      }

      id = R.id.tv_item_input_mask;
      AppCompatTextView tvItemInputMask = ViewBindings.findChildViewById(rootView, id);
      if (tvItemInputMask == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      AppCompatTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new ViewEditProfileItemBinding(rootView, itemIvRight, llItemInput, tvInputCount,
          tvInputTip, tvItemInput, tvItemInputMask, tvItemTitle);
    }
    // Only reached through a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
