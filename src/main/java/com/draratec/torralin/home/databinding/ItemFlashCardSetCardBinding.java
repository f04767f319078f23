/*
 * Binds the item_flash_card_set_card layout into one object whose public fields give typed access
 * to its remove button, dash line, term and definition editors and three TextViews. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated root to
 * bind. Both inflate paths end in bind, so every instance comes from that single checked lookup.
 * The fields are final and set once in the private constructor, so a binding keeps pointing at the
 * views found when it was bound.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;

public final class ItemFlashCardSetCardBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which hands it back already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final View dashLine;

  @NonNull
  public final EditText etDefinition;

  @NonNull
  public final EditText etTerm;

  @NonNull
  public final TextView tvDefinitionHint1;

  @NonNull
  public final TextView tvDefinitionHint2;

  @NonNull
  public final TextView tvTermHint;

  /**
   * Private, so bind is the only place that creates a binding, and it calls this only after every
   * lookup has succeeded.
   */
  private ItemFlashCardSetCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnRemove, @NonNull View dashLine, @NonNull EditText etDefinition,
      @NonNull EditText etTerm, @NonNull TextView tvDefinitionHint1,
      @NonNull TextView tvDefinitionHint2, @NonNull TextView tvTermHint) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.dashLine = dashLine;
    this.etDefinition = etDefinition;
    this.etTerm = etTerm;
    this.tvDefinitionHint1 = tvDefinitionHint1;
    this.tvDefinitionHint2 = tvDefinitionHint2;
    this.tvTermHint = tvTermHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashCardSetCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashCardSetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root itself; when
    // attaching is asked for, addView does it afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_flash_card_set_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashCardSetCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order: if btn_remove, dash_line and et_definition are found but
      // et_term is not, id still holds R.id.et_term when the block is left, so the message names
      // that view.
      id = R.id.btn_remove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.dash_line;
      View dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.et_definition;
      EditText etDefinition = ViewBindings.findChildViewById(rootView, id);
      if (etDefinition == null) {
        break missingId;
      }

      id = R.id.et_term;
      EditText etTerm = ViewBindings.findChildViewById(rootView, id);
      if (etTerm == null) {
        break missingId;
      }

      id = R.id.tv_definition_hint_1;
      TextView tvDefinitionHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinitionHint1 == null) {
        break missingId;
      }

      id = R.id.tv_definition_hint_2;
      TextView tvDefinitionHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinitionHint2 == null) {
        break missingId;
      }

      id = R.id.tv_term_hint;
      TextView tvTermHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTermHint == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemFlashCardSetCardBinding((ConstraintLayout) rootView, btnRemove, dashLine,
          etDefinition, etTerm, tvDefinitionHint1, tvDefinitionHint2, tvTermHint);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
