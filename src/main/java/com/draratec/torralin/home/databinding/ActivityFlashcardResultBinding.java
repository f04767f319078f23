/*
 * Binds the views of the activity_flashcard_result layout, including a FCardResultView, to typed
 * fields. inflate builds the layout and passes its root to bind, or bind is called directly on an
 * already built tree. bind checks four child views in order and creates the binding only if all
 * are found, so each public field is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;
import com.caldazo.fcard.result.FCardResultView;

public final class ActivityFlashcardResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final FCardResultView fcResult;

  @NonNull
  public final ConstraintLayout normalTitleBar;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * Private; reached only from bind with views already checked for null.
   */
  private ActivityFlashcardResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull FCardResultView fcResult,
      @NonNull ConstraintLayout normalTitleBar, @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.fcResult = fcResult;
    this.normalTitleBar = normalTitleBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashcardResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashcardResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root; a parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_flashcard_result, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashcardResultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // The id is set before each lookup; if back_iv and fc_result are both missing, the error
      // names back_iv because the block is left at the first failure.
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.fc_result;
      FCardResultView fcResult = ViewBindings.findChildViewById(rootView, id);
      if (fcResult == null) {
        break missingId;
      }

      id = R.id.normal_title_bar;
      ConstraintLayout normalTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (normalTitleBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout; the cast happens only after the four
      // lookups succeed.
      return new ActivityFlashcardResultBinding((ConstraintLayout) rootView, backIv, fcResult,
          normalTitleBar, titleBar);
    }
    // Only reached by a break; the id of the missing view is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
