/*
 * Holds the view tree inflated from activity_bookmark, with typed, final, non-null fields for nine
 * children. Four of them are ConstraintLayouts, four are text views and one is a RecyclerView.
 * inflate builds the tree, may attach it to a parent, then hands the root to bind. bind checks
 * each id in alphabetical order, from bottom_cl to top_bar. It either builds the object or throws
 * a NullPointerException naming the first id that is missing. The object holds no state beyond
 * these references.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

public final class ActivityBookmarkBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot. bind casts the inflated root to
   * ConstraintLayout, so the layout must start with one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomCl;

  /**
   * cancelTv, selectAllTv and selectTv are typed as plain TextView. Any subclass, such as
   * AppCompatTextView, still passes the typed assignment in bind.
   */
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ConstraintLayout multiCl;

  @NonNull
  public final ConstraintLayout normalCl;

  @NonNull
  public final AppCompatTextView questionHistoryTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectAllTv;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * The constructor is private, so instances exist only after bind has found every child.
   */
  private ActivityBookmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomCl, @NonNull TextView cancelTv,
      @NonNull ConstraintLayout multiCl, @NonNull ConstraintLayout normalCl,
      @NonNull AppCompatTextView questionHistoryTv, @NonNull RecyclerView recyclerView,
      @NonNull TextView selectAllTv, @NonNull TextView selectTv, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.bottomCl = bottomCl;
    this.cancelTv = cancelTv;
    this.multiCl = multiCl;
    this.normalCl = normalCl;
    this.questionHistoryTv = questionHistoryTv;
    this.recyclerView = recyclerView;
    this.selectAllTv = selectAllTv;
    this.selectTv = selectTv;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no layout params until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The inflater never attaches, and the attach
    // done by hand below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after the attach, so a failed lookup throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBookmarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still set to it. For example, if normal_cl
    // and select_tv were both missing, the search would stop at normal_cl, the fourth check, and
    // only normal_cl would be named.
    missingId: {
      id = R.id.bottom_cl;
      ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.multi_cl;
      ConstraintLayout multiCl = ViewBindings.findChildViewById(rootView, id);
      if (multiCl == null) {
        break missingId;
      }

      id = R.id.normal_cl;
      ConstraintLayout normalCl = ViewBindings.findChildViewById(rootView, id);
      if (normalCl == null) {
        break missingId;
      }

      id = R.id.question_history_tv;
      AppCompatTextView questionHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (questionHistoryTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Lookups search below rootView, not rootView itself. A found view of another class throws
      // ClassCastException at the typed assignment.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_all_tv;
      TextView selectAllTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAllTv == null) {
        break missingId;
      }

      id = R.id.select_tv;
      TextView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // This is reached only when all nine views were found. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ActivityBookmarkBinding((ConstraintLayout) rootView, bottomCl, cancelTv, multiCl,
          normalCl, questionHistoryTv, recyclerView, selectAllTv, selectTv, topBar);
    }
    // Only a break leads here. getResourceName gives the failed id's package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
