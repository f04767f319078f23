/*
 * Binds the dialog_get_more layout: a ConstraintLayout root containing two AppCompatImageViews, a
 * plain ImageView and three TextViews. Both inflate variants create the view tree and give it to
 * bind. bind resolves the six children by id in a fixed order and calls the private constructor
 * only when all are present. If one is missing, bind throws a NullPointerException naming it.
 * getRoot returns the top view, and each public field gives direct access to one child.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;

public final class DialogGetMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, unlike shareIv, so the view under close_iv must be of that class
   * for bind's cast to pass.
   */
  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final TextView inviteTv;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView upgradeIv;

  @NonNull
  public final TextView upgradeTv;

  /**
   * Private so that every instance comes from bind, with all six children already found.
   */
  private DialogGetMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull TextView inviteTv, @NonNull ImageView shareIv,
      @NonNull TextView title, @NonNull AppCompatImageView upgradeIv,
      @NonNull TextView upgradeTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.inviteTv = inviteTv;
    this.shareIv = shareIv;
    this.title = title;
    this.upgradeIv = upgradeIv;
    this.upgradeTv = upgradeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching. The root is returned on its own, and its layout parameters
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so a non-null parent only supplies the root's layout parameters.
    // Attaching is the separate addView call below, which throws a NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_get_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.close_iv;
      // Each lookup searches beneath rootView, and the cast throws ClassCastException if the view
      // with this id has a different class.
      AppCompatImageView closeIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.invite_tv;
      TextView inviteTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteTv == null) {
        break missingId;
      }

      id = R.id.share_iv;
      // This field is a plain ImageView, so any ImageView subclass under share_iv passes the cast.
      ImageView shareIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upgrade_iv;
      AppCompatImageView upgradeIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeIv == null) {
        break missingId;
      }

      id = R.id.upgrade_tv;
      TextView upgradeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeTv == null) {
        break missingId;
      }

      // Runs only when all six lookups succeed. The root must be a ConstraintLayout, or the cast
      // throws.
      return new DialogGetMoreBinding((ConstraintLayout) rootView, closeIv, inviteTv, shareIv,
          title, upgradeIv, upgradeTv);
    }
    // Example: if close_iv, invite_tv and share_iv exist but title does not, id is R.id.title
    // here, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
