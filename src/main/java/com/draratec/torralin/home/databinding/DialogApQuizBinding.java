/*
 * Binds a dialog layout's views to typed fields on a ConstraintLayout root: six ApQuizItemView
 * rows, a close image and a text view. inflate builds the tree and passes its root to bind, which
 * looks each child up by id and returns a binding only when all eight exist. The first missing id
 * is reported through a NullPointerException.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;
import com.draratec.torralin.home.hub.ap.question.dialog.ApQuizItemView;

public final class DialogApQuizBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ApQuizItemView itemGood;

  @NonNull
  public final ApQuizItemView itemInappropriate;

  @NonNull
  public final ApQuizItemView itemIncorrect;

  @NonNull
  public final ApQuizItemView itemMore;

  @NonNull
  public final ApQuizItemView itemTypo;

  @NonNull
  public final ApQuizItemView itemWrong;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvQuiz;

  private DialogApQuizBinding(@NonNull ConstraintLayout rootView, @NonNull ApQuizItemView itemGood,
      @NonNull ApQuizItemView itemInappropriate, @NonNull ApQuizItemView itemIncorrect,
      @NonNull ApQuizItemView itemMore, @NonNull ApQuizItemView itemTypo,
      @NonNull ApQuizItemView itemWrong, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvQuiz) {
    this.rootView = rootView;
    this.itemGood = itemGood;
    this.itemInappropriate = itemInappropriate;
    this.itemIncorrect = itemIncorrect;
    this.itemMore = itemMore;
    this.itemTypo = itemTypo;
    this.itemWrong = itemWrong;
    this.ivClose = ivClose;
    this.tvQuiz = tvQuiz;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes yield no layout params until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout's top view, not the parent; with attachToParent
    // true, a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_ap_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApQuizBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.item_good;
      // The lookup's result is cast to ApQuizItemView on assignment, so a view with this id of
      // another class throws ClassCastException rather than reaching the null check.
      ApQuizItemView itemGood = ViewBindings.findChildViewById(rootView, id);
      if (itemGood == null) {
        break missingId;
      }

      id = R.id.item_inappropriate;
      ApQuizItemView itemInappropriate = ViewBindings.findChildViewById(rootView, id);
      if (itemInappropriate == null) {
        break missingId;
      }

      id = R.id.item_incorrect;
      ApQuizItemView itemIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (itemIncorrect == null) {
        break missingId;
      }

      id = R.id.item_more;
      ApQuizItemView itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.item_typo;
      ApQuizItemView itemTypo = ViewBindings.findChildViewById(rootView, id);
      if (itemTypo == null) {
        break missingId;
      }

      id = R.id.item_wrong;
      ApQuizItemView itemWrong = ViewBindings.findChildViewById(rootView, id);
      if (itemWrong == null) {
        break missingId;
      }

      // Checked after the six items, so when an item and the close image are both missing, the
      // item's id is the one reported.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_quiz;
      AppCompatTextView tvQuiz = ViewBindings.findChildViewById(rootView, id);
      if (tvQuiz == null) {
        break missingId;
      }

      // Needs all eight children; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new DialogApQuizBinding((ConstraintLayout) rootView, itemGood, itemInappropriate,
          itemIncorrect, itemMore, itemTypo, itemWrong, ivClose, tvQuiz);
    }
    // For example, if item_more is missing, id here equals R.id.item_more; its resource name is
    // looked up and appended to the message, and item_typo onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
