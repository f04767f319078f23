/*
 * Gives typed access to a card made of a button, an image and two text views. Both inflate
 * overloads build the view tree and pass it to bind. bind finds each child by id beneath the root
 * and returns a holder whose fields never change afterwards. A child that cannot be found stops
 * binding with a NullPointerException naming its resource.
 */
package com.draratec.torralin.common.databinding;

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

import com.draratec.torralin.common.R;
import com.google.android.material.button.MaterialButton;

public final class ViewLearnHubCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnHub;

  @NonNull
  public final AppCompatImageView ivHubCard;

  @NonNull
  public final AppCompatTextView tvHubDesc;

  @NonNull
  public final AppCompatTextView tvHubTitle;

  private ViewLearnHubCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnHub,
      @NonNull AppCompatImageView ivHubCard, @NonNull AppCompatTextView tvHubDesc,
      @NonNull AppCompatTextView tvHubTitle) {
    this.rootView = rootView;
    this.btnHub = btnHub;
    this.ivHubCard = ivHubCard;
    this.tvHubDesc = tvHubDesc;
    this.tvHubTitle = tvHubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLearnHubCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLearnHubCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params; attaching is done by
    // hand below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_learn_hub_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLearnHubCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the first absent id in the
      // order button, image, description, title.
      id = R.id.btn_hub;
      MaterialButton btnHub = ViewBindings.findChildViewById(rootView, id);
      if (btnHub == null) {
        break missingId;
      }

      id = R.id.iv_hub_card;
      AppCompatImageView ivHubCard = ViewBindings.findChildViewById(rootView, id);
      if (ivHubCard == null) {
        break missingId;
      }

      id = R.id.tv_hub_desc;
      AppCompatTextView tvHubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHubDesc == null) {
        break missingId;
      }

      id = R.id.tv_hub_title;
      AppCompatTextView tvHubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHubTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewLearnHubCardBinding((ConstraintLayout) rootView, btnHub, ivHubCard, tvHubDesc,
          tvHubTitle);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
