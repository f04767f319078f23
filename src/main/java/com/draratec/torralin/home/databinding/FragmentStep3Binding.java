/*
 * Binds the fragment_step3 layout: a ConstraintLayout root and one required ImageView found under
 * access_iv. inflate creates the layout and passes it to bind, which looks up the image and wraps
 * both in the object, or throws naming the ID when the image is absent.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;

public final class FragmentStep3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accessIv;

  /**
   * Private: only bind creates instances, after confirming that accessIv was found.
   */
  private FragmentStep3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView accessIv) {
    this.rootView = rootView;
    this.accessIv = accessIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned root as this layout's top view; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep3Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.access_iv;
      // Typed as ImageView, so any ImageView subclass under access_iv is accepted; an unrelated
      // view class fails the cast.
      ImageView accessIv = ViewBindings.findChildViewById(rootView, id);
      if (accessIv == null) {
        break missingId;
      }

      return new FragmentStep3Binding((ConstraintLayout) rootView, accessIv);
    }
    // id is still access_iv here, the only lookup, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
