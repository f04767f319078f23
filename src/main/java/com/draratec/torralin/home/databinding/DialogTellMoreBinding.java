/*
 * Binds the tell-more dialog: an edit field and two text views used as cancel and send buttons.
 * inflate always inflates detached, attaches by hand if asked, then calls bind. bind looks up
 * edit, tv_cancel and tv_send in that order through nested null checks. The root is kept as a
 * plain View, so no cast is made and any root type is accepted.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.draratec.torralin.home.R;

/** Binds dialog_tell_more: the text to send and its Cancel / Send buttons. */
public final class DialogTellMoreBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final AppCompatEditText edit;
  @NonNull public final AppCompatTextView tvCancel;
  @NonNull public final AppCompatTextView tvSend;

  private DialogTellMoreBinding(@NonNull View rootView, @NonNull AppCompatEditText edit,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvSend) {
    this.rootView = rootView;
    this.edit = edit;
    this.tvCancel = tvCancel;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTellMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tell_more, parent, false);
    // With attachToParent true, the parent must be non-null.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DialogTellMoreBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, when a later check fails, the throw below names
    // that view; e.g. a layout lacking tv_send leaves id at R.id.tv_send.
    int id = R.id.edit;
    AppCompatEditText edit = ViewBindings.findChildViewById(rootView, id);
    if (edit != null) {
      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel != null) {
        id = R.id.tv_send;
        AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
        if (tvSend != null) return new DialogTellMoreBinding(rootView, edit, tvCancel, tvSend);
      }
    }
    // Reached only when some lookup returned null, because the constructor call above returns
    // early once all three are found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
