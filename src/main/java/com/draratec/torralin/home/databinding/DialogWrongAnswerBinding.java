/*
 * Binds the dialog_wrong_answer layout, holding its root ConstraintLayout and eight children in
 * final fields. The children are two confirm TextViews (btn_confirm and other_confirm), a
 * choose_lc LinearLayoutCompat, title and content TextViews, and three WrongAnswerView children
 * named incomplete_answer_type, not_recognize_answer_type and wrong_answer_type. Both inflate
 * overloads hand the inflated root to bind. bind searches for all eight IDs in field order and
 * calls the private constructor only when none is missing. Because the fields are final and
 * assigned once, a binding always reflects the single view tree it was made from.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;
import com.draratec.torralin.home.ask.main.dialog.WrongAnswerView;

public final class DialogWrongAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayoutCompat chooseLc;

  @NonNull
  public final WrongAnswerView incompleteAnswerType;

  @NonNull
  public final WrongAnswerView notRecognizeAnswerType;

  @NonNull
  public final TextView otherConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WrongAnswerView wrongAnswerType;

  /**
   * Only bind calls this constructor, and only after all eight lookups have returned views, so no
   * field is ever null.
   */
  private DialogWrongAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull LinearLayoutCompat chooseLc,
      @NonNull WrongAnswerView incompleteAnswerType,
      @NonNull WrongAnswerView notRecognizeAnswerType, @NonNull TextView otherConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull WrongAnswerView wrongAnswerType) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.chooseLc = chooseLc;
    this.incompleteAnswerType = incompleteAnswerType;
    this.notRecognizeAnswerType = notRecognizeAnswerType;
    this.otherConfirm = otherConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.wrongAnswerType = wrongAnswerType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWrongAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWrongAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for the root's layout params. When attachToParent is true,
    // parent must be non-null, since the branch below calls addView on it.
    View root = inflater.inflate(R.layout.dialog_wrong_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWrongAnswerBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.choose_lc;
      LinearLayoutCompat chooseLc = ViewBindings.findChildViewById(rootView, id);
      if (chooseLc == null) {
        break missingId;
      }

      id = R.id.incomplete_answer_type;
      // Three children share the WrongAnswerView type and are told apart only by their IDs. Each
      // lookup must keep its own ID, because swapping two of them would still bind without any
      // error.
      WrongAnswerView incompleteAnswerType = ViewBindings.findChildViewById(rootView, id);
      if (incompleteAnswerType == null) {
        break missingId;
      }

      id = R.id.not_recognize_answer_type;
      WrongAnswerView notRecognizeAnswerType = ViewBindings.findChildViewById(rootView, id);
      if (notRecognizeAnswerType == null) {
        break missingId;
      }

      id = R.id.other_confirm;
      TextView otherConfirm = ViewBindings.findChildViewById(rootView, id);
      if (otherConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wrong_answer_type;
      WrongAnswerView wrongAnswerType = ViewBindings.findChildViewById(rootView, id);
      if (wrongAnswerType == null) {
        break missingId;
      }

      // The cast requires the bound view to be this layout's ConstraintLayout root; any other type
      // throws ClassCastException.
      return new DialogWrongAnswerBinding((ConstraintLayout) rootView, btnConfirm, chooseLc,
          incompleteAnswerType, notRecognizeAnswerType, otherConfirm, tvContent, tvTitle,
          wrongAnswerType);
    }
    // If only wrong_answer_type were absent, the first seven lookups would succeed and id would
    // end as R.id.wrong_answer_type. The thrown message would then name that entry in
    // getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
