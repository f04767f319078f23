/*
 * Binds the dialog_superai_opt layout: a LinearLayout root with a title, a content text, a confirm
 * button and a second option view. inflate inflates detached, optionally adds the root to parent,
 * and calls bind, which finds tv_title, tv_content, btn_confirm and other_tv in that order. A
 * binding exists only when all four are found; otherwise a NullPointerException names the first
 * missing id.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

/** Views of dialog_superai_opt.xml, found by id in bind. */
public final class DialogSuperaiOptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView otherTv;

  private DialogSuperaiOptBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull TextView btnConfirm, @NonNull TextView otherTv) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.btnConfirm = btnConfirm;
    this.otherTv = otherTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuperaiOptBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: null parent and no attach, for a root that a dialog will take as its content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuperaiOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_superai_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuperaiOptBinding bind(@NonNull View rootView) {
    int id;
    // With tv_title present and tv_content absent, id is R.id.tv_content at the break, btn_confirm
    // and other_tv are not searched, and the message names tv_content.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.other_tv;
      TextView otherTv = ViewBindings.findChildViewById(rootView, id);
      if (otherTv == null) {
        break missingId;
      }

      // All four views are non-null here; the root cast requires a LinearLayout.
      return new DialogSuperaiOptBinding((LinearLayout) rootView, tvTitle, tvContent, btnConfirm, otherTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
