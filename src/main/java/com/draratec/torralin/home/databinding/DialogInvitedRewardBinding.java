/*
 * Wraps the dialog_invited_reward layout in typed fields: the LinearLayout root, confirm_tv and
 * content. It has the same fields as the invite reward binding but inflates its own layout, so the
 * two layouts can differ while callers use the same field names.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

/** Views of dialog_invited_reward.xml, found by id in bind. */
public final class DialogInvitedRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView content;

  private DialogInvitedRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmTv, @NonNull TextView content) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvitedRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvitedRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; when attachToParent is true, it is added to
    // parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_invited_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvitedRewardBinding bind(@NonNull View rootView) {
    int id;
    // Both ids must resolve. A break with id still set to the missing one sends control to the
    // exception: if only confirm_tv is found, the message carries the resource name of content.
    missingId: {
      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new DialogInvitedRewardBinding((LinearLayout) rootView, confirmTv, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
