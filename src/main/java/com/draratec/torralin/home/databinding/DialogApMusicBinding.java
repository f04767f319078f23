/*
 * Binds the views of a dialog layout with four seek bars and five text views to typed fields on a
 * LinearLayoutCompat root. Either inflate overload produces the tree and passes its root to bind.
 * bind looks up all nine children by id in a fixed order and builds the binding only when none is
 * missing; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.draratec.torralin.home.R;

public final class DialogApMusicBinding implements ViewBinding {
  /**
   * Unlike the children, the root is not looked up by id; bind takes it as given and casts it to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatSeekBar bgSeekBar;

  @NonNull
  public final AppCompatSeekBar clearSeekBar;

  @NonNull
  public final AppCompatSeekBar correctSeekBar;

  @NonNull
  public final AppCompatTextView playBgTv;

  @NonNull
  public final AppCompatTextView playClearTv;

  @NonNull
  public final AppCompatTextView playCorrectTv;

  @NonNull
  public final AppCompatTextView playWrongTv;

  @NonNull
  public final AppCompatTextView stopBgTv;

  @NonNull
  public final AppCompatSeekBar wrongSeekBar;

  private DialogApMusicBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatSeekBar bgSeekBar, @NonNull AppCompatSeekBar clearSeekBar,
      @NonNull AppCompatSeekBar correctSeekBar, @NonNull AppCompatTextView playBgTv,
      @NonNull AppCompatTextView playClearTv, @NonNull AppCompatTextView playCorrectTv,
      @NonNull AppCompatTextView playWrongTv, @NonNull AppCompatTextView stopBgTv,
      @NonNull AppCompatSeekBar wrongSeekBar) {
    this.rootView = rootView;
    this.bgSeekBar = bgSeekBar;
    this.clearSeekBar = clearSeekBar;
    this.correctSeekBar = correctSeekBar;
    this.playBgTv = playBgTv;
    this.playClearTv = playClearTv;
    this.playCorrectTv = playCorrectTv;
    this.playWrongTv = playWrongTv;
    this.stopBgTv = stopBgTv;
    this.wrongSeekBar = wrongSeekBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so root is always the layout's own top view;
    // when attaching, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_ap_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApMusicBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // Lookups follow the id names alphabetically rather than the field types, so wrong_seek_bar
      // is checked last even though it is a seek bar like the first three.
      id = R.id.bg_seek_bar;
      AppCompatSeekBar bgSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bgSeekBar == null) {
        break missingId;
      }

      id = R.id.clear_seek_bar;
      AppCompatSeekBar clearSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (clearSeekBar == null) {
        break missingId;
      }

      id = R.id.correct_seek_bar;
      AppCompatSeekBar correctSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (correctSeekBar == null) {
        break missingId;
      }

      id = R.id.play_bg_tv;
      AppCompatTextView playBgTv = ViewBindings.findChildViewById(rootView, id);
      if (playBgTv == null) {
        break missingId;
      }

      id = R.id.play_clear_tv;
      AppCompatTextView playClearTv = ViewBindings.findChildViewById(rootView, id);
      if (playClearTv == null) {
        break missingId;
      }

      id = R.id.play_correct_tv;
      AppCompatTextView playCorrectTv = ViewBindings.findChildViewById(rootView, id);
      if (playCorrectTv == null) {
        break missingId;
      }

      id = R.id.play_wrong_tv;
      AppCompatTextView playWrongTv = ViewBindings.findChildViewById(rootView, id);
      if (playWrongTv == null) {
        break missingId;
      }

      id = R.id.stop_bg_tv;
      AppCompatTextView stopBgTv = ViewBindings.findChildViewById(rootView, id);
      if (stopBgTv == null) {
        break missingId;
      }

      id = R.id.wrong_seek_bar;
      AppCompatSeekBar wrongSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (wrongSeekBar == null) {
        break missingId;
      }

      // Runs only when all nine views were found; a root of any type other than LinearLayoutCompat
      // throws ClassCastException here.
      return new DialogApMusicBinding((LinearLayoutCompat) rootView, bgSeekBar, clearSeekBar,
          correctSeekBar, playBgTv, playClearTv, playCorrectTv, playWrongTv, stopBgTv,
          wrongSeekBar);
    }
    // If both play_wrong_tv and wrong_seek_bar are absent, the block exits at play_wrong_tv, so
    // only that name appears in the message; once that view exists, the next bind reports
    // wrong_seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
