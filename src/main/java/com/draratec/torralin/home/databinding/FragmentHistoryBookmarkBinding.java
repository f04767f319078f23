/*
 * Binds the fragment_history_bookmark layout to typed fields under a ConstraintLayout root: a
 * bottom ConstraintLayout, bottom title, delete and positive text views, the cl_empty layout with
 * the iv_empty image, a no_more_dat text view and a HistoryListView. Either inflate overload reads
 * the layout and calls bind, which resolves the eight children by id in declaration order. bind
 * returns a binding only when every lookup succeeds; otherwise it throws a NullPointerException
 * carrying the resource name of the first id not found.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;
import com.caldazo.history.HistoryListView;

public final class FragmentHistoryBookmarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView bottomTittleTv;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final HistoryListView historyView;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatTextView noMoreDat;

  @NonNull
  public final TextView positiveTv;

  private FragmentHistoryBookmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView bottomTittleTv,
      @NonNull ConstraintLayout clEmpty, @NonNull TextView deleteTv,
      @NonNull HistoryListView historyView, @NonNull AppCompatImageView ivEmpty,
      @NonNull AppCompatTextView noMoreDat, @NonNull TextView positiveTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomTittleTv = bottomTittleTv;
    this.clEmpty = clEmpty;
    this.deleteTv = deleteTv;
    this.historyView = historyView;
    this.ivEmpty = ivEmpty;
    this.noMoreDat = noMoreDat;
    this.positiveTv = positiveTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBookmarkBinding bind(@NonNull View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    // All eight lookups share one id variable, and the failing lookup is always the one that
    // assigned it last, so the thrown message names exactly one view: the earliest missing in this
    // order.
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_tittle_tv;
      TextView bottomTittleTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTittleTv == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.history_view;
      // HistoryListView comes from another package, and as with every lookup here, a view with
      // this id but of a different class fails with ClassCastException at this assignment rather
      // than as a missing view.
      HistoryListView historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.no_more_dat;
      AppCompatTextView noMoreDat = ViewBindings.findChildViewById(rootView, id);
      if (noMoreDat == null) {
        break missingId;
      }

      // Example: with every child present except positive_tv, seven lookups succeed and the break
      // here reports positive_tv, discarding the fields already found.
      id = R.id.positive_tv;
      TextView positiveTv = ViewBindings.findChildViewById(rootView, id);
      if (positiveTv == null) {
        break missingId;
      }

      return new FragmentHistoryBookmarkBinding((ConstraintLayout) rootView, bottomLayout,
          bottomTittleTv, clEmpty, deleteTv, historyView, ivEmpty, noMoreDat, positiveTv);
    }
    // Reached only through a break, because the successful path returns from inside the labeled
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentHistoryBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView makes the returned view the
    // layout's own root rather than the parent, which is the view bind needs to search.
    View root = inflater.inflate(R.layout.fragment_history_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
