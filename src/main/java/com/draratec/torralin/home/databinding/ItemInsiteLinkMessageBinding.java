/*
 * Binds the item_insite_link_message layout. bind looks up nine children by id under the
 * ConstraintLayout root and passes them to the private constructor. They cover an avatar, a
 * content area with its text, a line image, and a link area with its container, description, image
 * and title. inflate creates the tree from the layout resource and always ends in bind, so every
 * instance holds all nine views. Binding stops before construction if a lookup fails or a child
 * has another class.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

public final class ItemInsiteLinkMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The image message layout uses the same avatar_iv id. Each binding searches only beneath its
   * own root, so the two do not clash.
   */
  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final AppCompatImageView lineIv;

  @NonNull
  public final ConstraintLayout linkCl;

  /**
   * Declared as a LinearLayoutCompat, so the view under link_content must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final LinearLayoutCompat linkContent;

  @NonNull
  public final AppCompatTextView linkDesc;

  @NonNull
  public final AppCompatImageView linkIv;

  @NonNull
  public final AppCompatTextView linkTitle;

  private ItemInsiteLinkMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarIv, @NonNull ConstraintLayout contentCl,
      @NonNull AppCompatTextView contentTv, @NonNull AppCompatImageView lineIv,
      @NonNull ConstraintLayout linkCl, @NonNull LinearLayoutCompat linkContent,
      @NonNull AppCompatTextView linkDesc, @NonNull AppCompatImageView linkIv,
      @NonNull AppCompatTextView linkTitle) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.contentCl = contentCl;
    this.contentTv = contentTv;
    this.lineIv = lineIv;
    this.linkCl = linkCl;
    this.linkContent = linkContent;
    this.linkDesc = linkDesc;
    this.linkIv = linkIv;
    this.linkTitle = linkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsiteLinkMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsiteLinkMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_insite_link_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsiteLinkMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first id that returns null ends the block and becomes
    // the reported one. For example, if line_iv and link_title are both missing, line_iv is
    // reported.
    missingId: {
      id = R.id.avatar_iv;
      AppCompatImageView avatarIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.content_tv;
      AppCompatTextView contentTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.line_iv;
      AppCompatImageView lineIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineIv == null) {
        break missingId;
      }

      id = R.id.link_cl;
      ConstraintLayout linkCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkCl == null) {
        break missingId;
      }

      id = R.id.link_content;
      LinearLayoutCompat linkContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linkContent == null) {
        break missingId;
      }

      id = R.id.link_desc;
      AppCompatTextView linkDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (linkDesc == null) {
        break missingId;
      }

      id = R.id.link_iv;
      AppCompatImageView linkIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (linkIv == null) {
        break missingId;
      }

      id = R.id.link_title;
      AppCompatTextView linkTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      // All nine views were found; the root cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemInsiteLinkMessageBinding((ConstraintLayout) rootView, avatarIv, contentCl,
          contentTv, lineIv, linkCl, linkContent, linkDesc, linkIv, linkTitle);
    }
    // Turns the failed id into a package:id/entry style name, so the message shows which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
