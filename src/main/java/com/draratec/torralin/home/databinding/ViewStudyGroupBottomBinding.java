/*
 * Gives typed access to seventeen views of the view_study_group_bottom layout, among them an
 * XSpanEditText, several ConstraintLayout containers, image views, a LottieAnimationView, an
 * InputAttachView and a Gpt4ToggleView. inflate attaches the layout's views to the caller's parent
 * and binds that parent, so the parent becomes the root. bind looks up each id in a fixed order
 * and builds the holder only when all seventeen are found. The first null lookup exits the labeled
 * block and becomes a NullPointerException naming that id, so later ids are never searched.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.draratec.torralin.home.R;
import com.draratec.torralin.home.ask.main.view.Gpt4ToggleView;
import com.draratec.torralin.home.hub.studygroup.chat.view.InputAttachView;
import com.xh.xspan.XSpanEditText;

public final class ViewStudyGroupBottomBinding implements ViewBinding {
  /**
   * The view all seventeen ids were searched under; after inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView atIv;

  @NonNull
  public final AppCompatImageView callIv;

  @NonNull
  public final ConstraintLayout clAt;

  @NonNull
  public final ConstraintLayout clCamera;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final XSpanEditText edit;

  @NonNull
  public final ConstraintLayout editCl;

  @NonNull
  public final ConstraintLayout funCl;

  @NonNull
  public final AppCompatImageView imgIv;

  @NonNull
  public final InputAttachView inputAttachView;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final ConstraintLayout sendCl;

  @NonNull
  public final AppCompatImageView sendIv;

  @NonNull
  public final LottieAnimationView sendLottie;

  @NonNull
  public final AppCompatImageView stopIv;

  /**
   * Typed as plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View superaiLineView;

  @NonNull
  public final Gpt4ToggleView superaiToggleView;

  /**
   * Private: a holder is made only by bind after every lookup has succeeded, which is what keeps
   * all fields non-null.
   */
  private ViewStudyGroupBottomBinding(@NonNull View rootView, @NonNull AppCompatImageView atIv,
      @NonNull AppCompatImageView callIv, @NonNull ConstraintLayout clAt,
      @NonNull ConstraintLayout clCamera, @NonNull ConstraintLayout clPhoto,
      @NonNull XSpanEditText edit, @NonNull ConstraintLayout editCl, @NonNull ConstraintLayout funCl,
      @NonNull AppCompatImageView imgIv, @NonNull InputAttachView inputAttachView,
      @NonNull AppCompatImageView ivCamera, @NonNull ConstraintLayout sendCl,
      @NonNull AppCompatImageView sendIv, @NonNull LottieAnimationView sendLottie,
      @NonNull AppCompatImageView stopIv, @NonNull View superaiLineView,
      @NonNull Gpt4ToggleView superaiToggleView) {
    this.rootView = rootView;
    this.atIv = atIv;
    this.callIv = callIv;
    this.clAt = clAt;
    this.clCamera = clCamera;
    this.clPhoto = clPhoto;
    this.edit = edit;
    this.editCl = editCl;
    this.funCl = funCl;
    this.imgIv = imgIv;
    this.inputAttachView = inputAttachView;
    this.ivCamera = ivCamera;
    this.sendCl = sendCl;
    this.sendIv = sendIv;
    this.sendLottie = sendLottie;
    this.stopIv = stopIv;
    this.superaiLineView = superaiLineView;
    this.superaiToggleView = superaiToggleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStudyGroupBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked despite @NonNull because the annotation does not stop a null at run time; passing
    // null ends here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the layout's views to parent, so bind
    // then searches the parent's subtree for them.
    inflater.inflate(R.layout.view_study_group_bottom, parent);
    return ViewStudyGroupBottomBinding.bind(parent);
  }

  /**
   * Resolves ids in a fixed order; for example, with edit missing, the five ids before it are
   * found, edit_cl through superai_toggle_view are never searched, and the error names edit.
   */
  @NonNull
  public static ViewStudyGroupBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.at_iv;
      AppCompatImageView atIv = ViewBindings.findChildViewById(rootView, id);
      if (atIv == null) {
        break missingId;
      }

      id = R.id.call_iv;
      AppCompatImageView callIv = ViewBindings.findChildViewById(rootView, id);
      if (callIv == null) {
        break missingId;
      }

      id = R.id.cl_at;
      ConstraintLayout clAt = ViewBindings.findChildViewById(rootView, id);
      if (clAt == null) {
        break missingId;
      }

      id = R.id.cl_camera;
      ConstraintLayout clCamera = ViewBindings.findChildViewById(rootView, id);
      if (clCamera == null) {
        break missingId;
      }

      id = R.id.cl_photo;
      ConstraintLayout clPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      id = R.id.edit;
      // The view with id edit must be an XSpanEditText or a subclass, else this assignment throws
      // a ClassCastException instead of the missing-view error.
      XSpanEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_cl;
      ConstraintLayout editCl = ViewBindings.findChildViewById(rootView, id);
      if (editCl == null) {
        break missingId;
      }

      id = R.id.fun_cl;
      ConstraintLayout funCl = ViewBindings.findChildViewById(rootView, id);
      if (funCl == null) {
        break missingId;
      }

      id = R.id.img_iv;
      AppCompatImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.input_attach_view;
      InputAttachView inputAttachView = ViewBindings.findChildViewById(rootView, id);
      if (inputAttachView == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      AppCompatImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.send_cl;
      ConstraintLayout sendCl = ViewBindings.findChildViewById(rootView, id);
      if (sendCl == null) {
        break missingId;
      }

      id = R.id.send_iv;
      AppCompatImageView sendIv = ViewBindings.findChildViewById(rootView, id);
      if (sendIv == null) {
        break missingId;
      }

      id = R.id.send_lottie;
      LottieAnimationView sendLottie = ViewBindings.findChildViewById(rootView, id);
      if (sendLottie == null) {
        break missingId;
      }

      id = R.id.stop_iv;
      AppCompatImageView stopIv = ViewBindings.findChildViewById(rootView, id);
      if (stopIv == null) {
        break missingId;
      }

      id = R.id.superai_line_view;
      View superaiLineView = ViewBindings.findChildViewById(rootView, id);
      if (superaiLineView == null) {
        break missingId;
      }

      id = R.id.superai_toggle_view;
      // Last lookup; only when it is non-null does control reach the constructor call below.
      Gpt4ToggleView superaiToggleView = ViewBindings.findChildViewById(rootView, id);
      if (superaiToggleView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since many share a type;
      // swapping two ConstraintLayout or AppCompatImageView arguments would still compile but
      // store the wrong views in the fields.
      return new ViewStudyGroupBottomBinding(rootView, atIv, callIv, clAt, clCamera, clPhoto, edit,
          editCl, funCl, imgIv, inputAttachView, ivCamera, sendCl, sendIv, sendLottie, stopIv,
          superaiLineView, superaiToggleView);
    }
    // Reached only by a break, so id holds the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
