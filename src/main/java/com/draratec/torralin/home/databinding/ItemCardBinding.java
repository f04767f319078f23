/*
 * Binds the item_card layout: a ConstraintLayout root with eight descendant views, made up of four
 * image views, two WeightTextView labels and two ConstraintLayout groups. Each inflate overload
 * ends in bind, which resolves all eight by id in field order. It constructs the binding only when
 * every lookup succeeds; the first miss aborts with an exception naming that id.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields are fixed at construction, and no later lookup refreshes them.
   */
  @NonNull
  public final AppCompatImageView cardBgIv;

  @NonNull
  public final AppCompatImageView cardIv;

  @NonNull
  public final WeightTextView cardTitleTv;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final ConstraintLayout linkCl;

  @NonNull
  public final AppCompatImageView linkIv;

  @NonNull
  public final WeightTextView linkTv;

  private ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView cardBgIv,
      @NonNull AppCompatImageView cardIv, @NonNull WeightTextView cardTitleTv,
      @NonNull ConstraintLayout contentCl, @NonNull AppCompatImageView ivPlaceholder,
      @NonNull ConstraintLayout linkCl, @NonNull AppCompatImageView linkIv,
      @NonNull WeightTextView linkTv) {
    this.rootView = rootView;
    this.cardBgIv = cardBgIv;
    this.cardIv = cardIv;
    this.cardTitleTv = cardTitleTv;
    this.contentCl = contentCl;
    this.ivPlaceholder = ivPlaceholder;
    this.linkCl = linkCl;
    this.linkIv = linkIv;
    this.linkTv = linkTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false in the inflate call, so the parent only supplies layout params. The add
    // happens below under the flag, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several are absent. With both link_cl and
    // link_tv missing, the break happens at link_cl, so only that name appears in the message.
    missingId: {
      id = R.id.card_bg_iv;
      AppCompatImageView cardBgIv = ViewBindings.findChildViewById(rootView, id);
      if (cardBgIv == null) {
        break missingId;
      }

      id = R.id.card_iv;
      AppCompatImageView cardIv = ViewBindings.findChildViewById(rootView, id);
      if (cardIv == null) {
        break missingId;
      }

      id = R.id.card_title_tv;
      WeightTextView cardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTv == null) {
        break missingId;
      }

      id = R.id.content_cl;
      // Every lookup starts from rootView, not from contentCl or linkCl, so a view nested at any
      // depth below the root is found.
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      AppCompatImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.link_cl;
      ConstraintLayout linkCl = ViewBindings.findChildViewById(rootView, id);
      if (linkCl == null) {
        break missingId;
      }

      id = R.id.link_iv;
      AppCompatImageView linkIv = ViewBindings.findChildViewById(rootView, id);
      if (linkIv == null) {
        break missingId;
      }

      id = R.id.link_tv;
      WeightTextView linkTv = ViewBindings.findChildViewById(rootView, id);
      if (linkTv == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null. The unchecked cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemCardBinding((ConstraintLayout) rootView, cardBgIv, cardIv, cardTitleTv,
          contentCl, ivPlaceholder, linkCl, linkIv, linkTv);
    }
    // id still holds the failed lookup's value here, and it is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
