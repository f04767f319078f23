/*
 * Binds the dialog_super_ai_pack layout: a LinearLayout root with a buy button, a not-now text
 * view and a product RecyclerView. inflate builds the tree, and bind finds btn_buy, not_now_tv and
 * product_recycler_view in order, throwing with the first missing id's name. No adapter is
 * attached to the RecyclerView here.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

/** Views of dialog_super_ai_pack.xml, found by id in bind. */
public final class DialogSuperAiPackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView notNowTv;

  /**
   * Holds the product list; because bind only looks it up, anything shown in it depends on an
   * adapter the caller supplies.
   */
  @NonNull
  public final RecyclerView productRecyclerView;

  private DialogSuperAiPackBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBuy, @NonNull TextView notNowTv, @NonNull RecyclerView productRecyclerView) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.notNowTv = notNowTv;
    this.productRecyclerView = productRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuperAiPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuperAiPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation followed by an optional addView keeps bind working on the layout root,
    // not on parent.
    View root = inflater.inflate(R.layout.dialog_super_ai_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuperAiPackBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups share one exit: a null result breaks with id still naming that view, e.g.
    // product_recycler_view when both text views are found but the list is not.
    missingId: {
      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.not_now_tv;
      TextView notNowTv = ViewBindings.findChildViewById(rootView, id);
      if (notNowTv == null) {
        break missingId;
      }

      id = R.id.product_recycler_view;
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }

      return new DialogSuperAiPackBinding((LinearLayout) rootView, btnBuy, notNowTv, productRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
