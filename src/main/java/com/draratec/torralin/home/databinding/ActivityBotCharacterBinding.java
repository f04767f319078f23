/*
 * Binds the views of the activity_bot_character layout to typed fields, so callers reach each
 * child without their own lookups. Each inflate overload creates the layout and passes its root to
 * bind. bind looks up every required child by ID in a fixed order and builds the binding only once
 * all of them are found. The root must be a LinearLayoutCompat because bind casts it, and the
 * fields are final, so a binding keeps the same views for its whole life.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.common.views.recycler.BotCharacterSelectView;
import com.draratec.torralin.home.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityBotCharacterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; unlike the other fields it is the layout's top view itself, not
   * a child found by ID.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final AppCompatTextView btnDone;

  @NonNull
  public final AppCompatTextView btnSave;

  @NonNull
  public final AppCompatTextView btnUndo;

  @NonNull
  public final MaterialButton btnUpload;

  @NonNull
  public final ConstraintLayout clBar;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat llEdit;

  @NonNull
  public final BotCharacterSelectView selectRelationship;

  @NonNull
  public final BotCharacterSelectView selectSex;

  /**
   * Private and called only from bind after every lookup succeeded, so none of these fields is
   * ever null.
   */
  private ActivityBotCharacterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView backIv, @NonNull AppCompatTextView btnDone,
      @NonNull AppCompatTextView btnSave, @NonNull AppCompatTextView btnUndo,
      @NonNull MaterialButton btnUpload, @NonNull ConstraintLayout clBar,
      @NonNull AppCompatEditText etInput, @NonNull ShapeableImageView ivAvatar,
      @NonNull LinearLayoutCompat llEdit, @NonNull BotCharacterSelectView selectRelationship,
      @NonNull BotCharacterSelectView selectSex) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btnDone = btnDone;
    this.btnSave = btnSave;
    this.btnUndo = btnUndo;
    this.btnUpload = btnUpload;
    this.clBar = clBar;
    this.etInput = etInput;
    this.ivAvatar = ivAvatar;
    this.llEdit = llEdit;
    this.selectRelationship = selectRelationship;
    this.selectSex = selectSex;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBotCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must add getRoot to a view or set it as
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBotCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than the parent; attaching is then done by addView. With attachToParent true the parent must
    // be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_bot_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBotCharacterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID left in "id".
    int id;
    // Example: if back_iv and btn_done are found but btn_save is absent, the break leaves id equal
    // to R.id.btn_save and the code below reports that name.
    missingId: {
      id = R.id.back_iv;
      // findChildViewById searches the root's descendants and yields null when no view carries the
      // ID.
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btn_done;
      AppCompatTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      AppCompatTextView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      MaterialButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.cl_bar;
      ConstraintLayout clBar = ViewBindings.findChildViewById(rootView, id);
      if (clBar == null) {
        break missingId;
      }

      id = R.id.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayoutCompat llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.select_relationship;
      BotCharacterSelectView selectRelationship = ViewBindings.findChildViewById(rootView, id);
      if (selectRelationship == null) {
        break missingId;
      }

      id = R.id.select_sex;
      BotCharacterSelectView selectSex = ViewBindings.findChildViewById(rootView, id);
      if (selectSex == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root view is not a LinearLayoutCompat.
      return new ActivityBotCharacterBinding((LinearLayoutCompat) rootView, backIv, btnDone,
          btnSave, btnUndo, btnUpload, clBar, etInput, ivAvatar, llEdit, selectRelationship,
          selectSex);
    }
    // Turns the numeric ID into its full resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, keeping every public field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
