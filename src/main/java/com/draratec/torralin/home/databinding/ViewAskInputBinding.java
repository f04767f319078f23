/*
 * Binds the nineteen child views of an input bar. These are an edit field of type CustomEditText;
 * attachment, image and quote containers with their close icons; feature, camera and photo icons;
 * and a send area made of an icon, a Lottie animation and a stop icon. inflate puts
 * R.layout.view_ask_input into the caller's parent and binds that parent, so the parent is the
 * root. Every field is final and non-null once bind returns.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;
import com.draratec.torralin.home.ask.main.view.CustomEditText;

public final class ViewAskInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clAttach;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ConstraintLayout clQuote;

  /**
   * The text field is the project's CustomEditText, so the view at R.id.edit must be that class or
   * a subclass; a mismatched class raises ClassCastException in bind rather than the missing-view
   * exception.
   */
  @NonNull
  public final CustomEditText edit;

  @NonNull
  public final ConstraintLayout editCl;

  @NonNull
  public final AppCompatImageView inputTypeIv;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final AppCompatImageView ivCloseImage;

  @NonNull
  public final AppCompatImageView ivCloseQuote;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final LinearLayoutCompat lcFeature;

  @NonNull
  public final ConstraintLayout sendCl;

  @NonNull
  public final AppCompatImageView sendIv;

  /**
   * sendLottie is a LottieAnimationView from the Lottie library, bound alongside sendIv and
   * stopIv; the binding only exposes these views and sets no state on them.
   */
  @NonNull
  public final LottieAnimationView sendLottie;

  @NonNull
  public final AppCompatImageView stopIv;

  @NonNull
  public final WeightTextView tvQuote;

  private ViewAskInputBinding(@NonNull View rootView, @NonNull ConstraintLayout clAttach,
      @NonNull ConstraintLayout clEdit, @NonNull ConstraintLayout clImage,
      @NonNull ConstraintLayout clQuote, @NonNull CustomEditText edit,
      @NonNull ConstraintLayout editCl, @NonNull AppCompatImageView inputTypeIv,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivCamera,
      @NonNull AppCompatImageView ivCloseImage, @NonNull AppCompatImageView ivCloseQuote,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivPhoto,
      @NonNull LinearLayoutCompat lcFeature, @NonNull ConstraintLayout sendCl,
      @NonNull AppCompatImageView sendIv, @NonNull LottieAnimationView sendLottie,
      @NonNull AppCompatImageView stopIv, @NonNull WeightTextView tvQuote) {
    this.rootView = rootView;
    this.clAttach = clAttach;
    this.clEdit = clEdit;
    this.clImage = clImage;
    this.clQuote = clQuote;
    this.edit = edit;
    this.editCl = editCl;
    this.inputTypeIv = inputTypeIv;
    this.ivAdd = ivAdd;
    this.ivCamera = ivCamera;
    this.ivCloseImage = ivCloseImage;
    this.ivCloseQuote = ivCloseQuote;
    this.ivImage = ivImage;
    this.ivPhoto = ivPhoto;
    this.lcFeature = lcFeature;
    this.sendCl = sendCl;
    this.sendIv = sendIv;
    this.sendLottie = sendLottie;
    this.stopIv = stopIv;
    this.tvQuote = tvQuote;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Checks all nineteen ids in declaration order, from cl_attach to tv_quote, and stops at the
   * first one that is absent. With a layout lacking only iv_camera, the eight lookups before it
   * succeed, the ninth sets id to R.id.iv_camera and breaks out, and the remaining ten are never
   * tried.
   */
  @NonNull
  public static ViewAskInputBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup rather than after, which lets the code after the block
    // report the id that just failed.
    missingId: {
      id = R.id.cl_attach;
      ConstraintLayout clAttach = ViewBindings.findChildViewById(rootView, id);
      if (clAttach == null) {
        break missingId;
      }

      id = R.id.cl_edit;
      ConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.cl_image;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.cl_quote;
      ConstraintLayout clQuote = ViewBindings.findChildViewById(rootView, id);
      if (clQuote == null) {
        break missingId;
      }

      id = R.id.edit;
      CustomEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_cl;
      ConstraintLayout editCl = ViewBindings.findChildViewById(rootView, id);
      if (editCl == null) {
        break missingId;
      }

      id = R.id.input_type_iv;
      AppCompatImageView inputTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (inputTypeIv == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      AppCompatImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_close_image;
      AppCompatImageView ivCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseImage == null) {
        break missingId;
      }

      id = R.id.iv_close_quote;
      AppCompatImageView ivCloseQuote = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseQuote == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.lc_feature;
      LinearLayoutCompat lcFeature = ViewBindings.findChildViewById(rootView, id);
      if (lcFeature == null) {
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

      id = R.id.tv_quote;
      WeightTextView tvQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuote == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views; the return skips the error
      // code after the block.
      return new ViewAskInputBinding(rootView, clAttach, clEdit, clImage, clQuote, edit, editCl,
          inputTypeIv, ivAdd, ivCamera, ivCloseImage, ivCloseQuote, ivImage, ivPhoto, lcFeature,
          sendCl, sendIv, sendLottie, stopIv, tvQuote);
    }
    // The NullPointerException carries the resource name, which in the case above ends in
    // id/iv_camera and so names the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent receives the inflated children and is then passed to bind as the root, so getRoot on
   * the result returns this same parent.
   */
  @NonNull
  public static ViewAskInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_ask_input, parent);
    return bind(parent);
  }
}
