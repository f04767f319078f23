/*
 * Holds typed references to the five child views of the view_voicing_input_tips layout, whose root
 * is a ConstraintLayout. Both inflate overloads build the tree without letting the inflater attach
 * it and then pass the layout root to bind. bind finds each child by id and returns the binding,
 * or throws a NullPointerException naming the first id it did not find.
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

public final class ViewVoicingInputTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so bind stores whatever view has this id without a cast.
   */
  @NonNull
  public final View circleBgView;

  @NonNull
  public final AppCompatTextView gotItTv;

  @NonNull
  public final AppCompatImageView lightIv;

  @NonNull
  public final AppCompatImageView lineIv;

  @NonNull
  public final AppCompatTextView tipsTv;

  private ViewVoicingInputTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View circleBgView, @NonNull AppCompatTextView gotItTv,
      @NonNull AppCompatImageView lightIv, @NonNull AppCompatImageView lineIv,
      @NonNull AppCompatTextView tipsTv) {
    this.rootView = rootView;
    this.circleBgView = circleBgView;
    this.gotItTv = gotItTv;
    this.lightIv = lightIv;
    this.lineIv = lineIv;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoicingInputTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no LayoutParams, and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoicingInputTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root, which bind needs; parent
    // only supplies LayoutParams. It is added afterwards, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_voicing_input_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoicingInputTipsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the first absent view in the order
    // circle_bg_view, got_it_tv, light_iv, line_iv, tips_tv.
    missingId: {
      id = R.id.circle_bg_view;
      View circleBgView = ViewBindings.findChildViewById(rootView, id);
      if (circleBgView == null) {
        break missingId;
      }

      id = R.id.got_it_tv;
      AppCompatTextView gotItTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (gotItTv == null) {
        break missingId;
      }

      id = R.id.light_iv;
      AppCompatImageView lightIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightIv == null) {
        break missingId;
      }

      id = R.id.line_iv;
      AppCompatImageView lineIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineIv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      AppCompatTextView tipsTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, so bind throws ClassCastException if
      // it is given any other root, such as a parent it was not inflated from.
      return new ViewVoicingInputTipsBinding((ConstraintLayout) rootView, circleBgView, gotItTv,
          lightIv, lineIv, tipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
