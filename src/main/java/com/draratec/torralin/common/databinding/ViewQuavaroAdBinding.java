/*
 * Binds the button and the close image of the view_quavaro_ad layout after inflating it into a
 * parent the caller supplies. The parent becomes the binding's root, and bind throws a
 * NullPointerException naming whichever of the two ids it cannot find.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.draratec.torralin.common.R;
import com.google.android.material.button.MaterialButton;

public final class ViewQuavaroAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView closeIv;

  private ViewQuavaroAdBinding(@NonNull View rootView, @NonNull MaterialButton button,
      @NonNull AppCompatImageView closeIv) {
    this.rootView = rootView;
    this.button = button;
    this.closeIv = closeIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuavaroAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent", because the @NonNull annotation is not
    // checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, which is why parent is what bind searches.
    inflater.inflate(R.layout.view_quavaro_ad, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewQuavaroAdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // button is looked up before close_iv, so if both are missing the exception names button.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      return new ViewQuavaroAdBinding(rootView, button, closeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
