/*
 * Binds a dialog layout's views to typed fields on a ConstraintLayout root: a top bar, a fragment
 * container, a close image and two text views. bind looks each child up by id and returns a
 * binding only if all five exist; otherwise it throws a NullPointerException naming the first
 * missing id. Both inflate overloads end there.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;

public final class DialogChatHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * Holds only the container view; this class adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * WeightTextView comes from the common views package; bind casts the found view to it on
   * assignment.
   */
  @NonNull
  public final WeightTextView tvChatHistory;

  @NonNull
  public final TextView tvSelectAll;

  private DialogChatHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull FragmentContainerView fragmentContainer,
      @NonNull AppCompatImageView ivClose, @NonNull WeightTextView tvChatHistory,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.fragmentContainer = fragmentContainer;
    this.ivClose = ivClose;
    this.tvChatHistory = tvChatHistory;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is always the layout's own top view because the inflater never attaches; when
    // attaching, a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // Each lookup reassigns id first, so the id left on exit always names the view that failed.
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_chat_history;
      WeightTextView tvChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvChatHistory == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Reached only with all five children found; a non-ConstraintLayout root throws
      // ClassCastException.
      return new DialogChatHistoryBinding((ConstraintLayout) rootView, clTop, fragmentContainer,
          ivClose, tvChatHistory, tvSelectAll);
    }
    // If tv_select_all alone is absent, the first four lookups pass and the message names
    // tv_select_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
