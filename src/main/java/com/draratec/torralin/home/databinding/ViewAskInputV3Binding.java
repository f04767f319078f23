/*
 * Wraps the views of the view_ask_input_v3 layout, which is inflated straight into a parent the
 * caller supplies, so that parent serves as the binding's root. inflate attaches the inflated
 * layout to the parent and then calls bind on the parent, which looks up eighteen child views by
 * id in a fixed order. The first id with no matching view ends the lookups and is thrown as a
 * NullPointerException naming that id. Otherwise every typed field is filled and the object is
 * returned.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;
import com.draratec.torralin.home.ask.main.view.CustomEditText;
import com.draratec.torralin.home.ask2.components.BottomMenuView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAskInputV3Binding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent inflate received, or whatever view bind was
   * given; no cast is made, unlike a binding whose root type is fixed.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field is assigned once by the constructor after its lookup in bind succeeded, so
   * all eighteen are non-null on any built instance.
   */
  @NonNull
  public final BottomMenuView bottomMenu;

  @NonNull
  public final ConstraintLayout clAttach;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ConstraintLayout clQuote;

  @NonNull
  public final CustomEditText edit;

  @NonNull
  public final ConstraintLayout editCl;

  @NonNull
  public final AppCompatImageView inputTypeIv;

  @NonNull
  public final ComposeView ivAdd;

  @NonNull
  public final AppCompatImageView ivCloseImage;

  @NonNull
  public final AppCompatImageView ivCloseQuote;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ConstraintLayout sendCl;

  @NonNull
  public final AppCompatImageView sendIv;

  @NonNull
  public final LottieAnimationView sendLottie;

  @NonNull
  public final AppCompatImageView stopIv;

  @NonNull
  public final AppCompatTextView tvEditHint;

  @NonNull
  public final WeightTextView tvQuote;

  /**
   * Private, so bind is the only way to build an instance; it stores the references as given.
   */
  private ViewAskInputV3Binding(@NonNull View rootView, @NonNull BottomMenuView bottomMenu,
      @NonNull ConstraintLayout clAttach, @NonNull ConstraintLayout clEdit,
      @NonNull ConstraintLayout clImage, @NonNull ConstraintLayout clQuote,
      @NonNull CustomEditText edit, @NonNull ConstraintLayout editCl,
      @NonNull AppCompatImageView inputTypeIv, @NonNull ComposeView ivAdd,
      @NonNull AppCompatImageView ivCloseImage, @NonNull AppCompatImageView ivCloseQuote,
      @NonNull AppCompatImageView ivImage, @NonNull ConstraintLayout sendCl,
      @NonNull AppCompatImageView sendIv, @NonNull LottieAnimationView sendLottie,
      @NonNull AppCompatImageView stopIv, @NonNull AppCompatTextView tvEditHint,
      @NonNull WeightTextView tvQuote) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.clAttach = clAttach;
    this.clEdit = clEdit;
    this.clImage = clImage;
    this.clQuote = clQuote;
    this.edit = edit;
    this.editCl = editCl;
    this.inputTypeIv = inputTypeIv;
    this.ivAdd = ivAdd;
    this.ivCloseImage = ivCloseImage;
    this.ivCloseQuote = ivCloseQuote;
    this.ivImage = ivImage;
    this.sendCl = sendCl;
    this.sendIv = sendIv;
    this.sendLottie = sendLottie;
    this.stopIv = stopIv;
    this.tvEditHint = tvEditHint;
    this.tvQuote = tvQuote;
  }

  /**
   * Returns the parent passed to inflate, not a view created from the layout, so any change made
   * through it applies to the caller's own container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the views need a container to be inflated into, and the
   * binding's root is that container.
   */
  @NonNull
  public static ViewAskInputV3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here,
    // before inflation starts, with a NullPointerException whose message is the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null;
    // the returned view is not needed, since the lookups below start at parent.
    inflater.inflate(R.layout.view_ask_input_v3, parent);
    // Binding the parent means the ids are searched among all of parent's descendants, including
    // any views the parent held before this inflation.
    return bind(parent);
  }

  /**
   * Can also be called on a view that already holds these children; rootView may be any View type,
   * and its descendants are searched.
   */
  @NonNull
  public static ViewAskInputV3Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id is set before each lookup and the block is left on the first null, so on failure id names
    // the first view missing in this order. Example: if bottom_menu and cl_attach resolve but
    // cl_edit does not, id is R.id.cl_edit and the fifteen lookups after it are skipped.
    missingId: {
      id = R.id.bottom_menu;
      BottomMenuView bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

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
      ComposeView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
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

      id = R.id.tv_edit_hint;
      AppCompatTextView tvEditHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEditHint == null) {
        break missingId;
      }

      id = R.id.tv_quote;
      WeightTextView tvQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuote == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views; rootView is stored without a cast.
      return new ViewAskInputV3Binding(rootView, bottomMenu, clAttach, clEdit, clImage, clQuote,
          edit, editCl, inputTypeIv, ivAdd, ivCloseImage, ivCloseQuote, ivImage, sendCl, sendIv,
          sendLottie, stopIv, tvEditHint, tvQuote);
    }
    // getResourceName converts the numeric id into its package:type/entry name so the message
    // shows which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
