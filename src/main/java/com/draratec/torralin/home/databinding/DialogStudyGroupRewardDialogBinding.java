/*
 * Binds the dialog_study_group_reward_dialog layout: a LinearLayout root holding a confirm view,
 * content text, an image and a Lottie animation view. inflate builds the tree and passes its root
 * to bind. bind finds confirm_tv, content, iv_man and lottie_view in that order, and builds the
 * binding only when all four exist. The animation view is exposed as-is; starting or stopping it
 * is left to callers.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

/** Views of dialog_study_group_reward_dialog.xml, found by id in bind. */
public final class DialogStudyGroupRewardDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivMan;

  /**
   * Typed as LottieAnimationView, so the assignment in bind fails with ClassCastException if
   * lottie_view is a different view type.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  private DialogStudyGroupRewardDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmTv, @NonNull TextView content,
      @NonNull ImageView ivMan, @NonNull LottieAnimationView lottieView) {
    // Fields are set in a different order from the parameters; the order has no effect, since each
    // final field is assigned once from its own parameter.
    this.rootView = rootView;
    this.ivMan = ivMan;
    this.lottieView = lottieView;
    this.confirmTv = confirmTv;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudyGroupRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudyGroupRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_study_group_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudyGroupRewardDialogBinding bind(@NonNull View rootView) {
    int id;
    // If iv_man is missing after confirm_tv and content are found, id is R.id.iv_man at the break,
    // lottie_view is not searched, and the message names iv_man.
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

      id = R.id.iv_man;
      ImageView ivMan = ViewBindings.findChildViewById(rootView, id);
      if (ivMan == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      return new DialogStudyGroupRewardDialogBinding((LinearLayout) rootView, confirmTv, content, ivMan, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
