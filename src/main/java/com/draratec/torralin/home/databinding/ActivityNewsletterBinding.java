/*
 * Wraps the activity_newsletter layout and exposes its back button, text input, image, title bar,
 * three WeightTextView labels and a plain TextView title as final fields. inflate creates the view
 * tree and delegates to bind, and bind resolves the eight children in a fixed order. If any of
 * them is absent, bind throws before constructing anything. A returned binding therefore always
 * has every field set.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;

public final class ActivityNewsletterBinding implements ViewBinding {
  /**
   * Private, so callers get the root only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final AppCompatEditText edit;

  @NonNull
  public final AppCompatImageView ivImg;

  @NonNull
  public final ConstraintLayout titleCl;

  /**
   * tvDesc, tvSubscribe and tvSubscribeUs are cast to WeightTextView in bind, while tvTitle is
   * only a TextView; a view of another class at one of those ids ends in ClassCastException, not
   * in the missing-view message.
   */
  @NonNull
  public final WeightTextView tvDesc;

  @NonNull
  public final WeightTextView tvSubscribe;

  @NonNull
  public final WeightTextView tvSubscribeUs;

  @NonNull
  public final TextView tvTitle;

  private ActivityNewsletterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull AppCompatEditText edit,
      @NonNull AppCompatImageView ivImg, @NonNull ConstraintLayout titleCl,
      @NonNull WeightTextView tvDesc, @NonNull WeightTextView tvSubscribe,
      @NonNull WeightTextView tvSubscribeUs, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.edit = edit;
    this.ivImg = ivImg;
    this.titleCl = titleCl;
    this.tvDesc = tvDesc;
    this.tvSubscribe = tvSubscribe;
    this.tvSubscribeUs = tvSubscribeUs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsletterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so bind works on the same
    // root whether or not it was attached; attachToParent set to true with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.activity_newsletter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsletterBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one shared failure exit: every lookup writes its id first, so the
    // throw below names whichever child was checked last; for example, if tv_subscribe is missing,
    // id holds R.id.tv_subscribe and tv_subscribe_us and tv_title are never looked up.
    missingId: {
      id = R.id.back_iv;
      AppCompatImageView backIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.edit;
      AppCompatEditText edit = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.iv_img;
      AppCompatImageView ivImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      WeightTextView tvDesc = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      WeightTextView tvSubscribe = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_us;
      WeightTextView tvSubscribeUs = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeUs == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast here, after all child checks pass, so a layout with the wrong root type
      // only fails once every child has been found.
      return new ActivityNewsletterBinding((ConstraintLayout) rootView, backIv, edit, ivImg,
          titleCl, tvDesc, tvSubscribe, tvSubscribeUs, tvTitle);
    }
    // Only a break from the block above reaches this point, turning the stored id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
