/*
 * Binds the fragment_agent_create_group layout, a CardView root that holds a button, a text view
 * and an included banner. bind finds the child views by id. For the banner it delegates to
 * FragmentAgentCreateGroupBannerBinding.bind, so the banner's own views are reached through a
 * nested binding object instead of direct fields.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.draratec.torralin.home.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentAgentCreateGroupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnCreate;

  /**
   * Nested binding for the banner, built from the view found under layout_banner.
   */
  @NonNull
  public final FragmentAgentCreateGroupBannerBinding layoutBanner;

  @NonNull
  public final AppCompatTextView tvFree;

  private FragmentAgentCreateGroupBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnCreate,
      @NonNull FragmentAgentCreateGroupBannerBinding layoutBanner,
      @NonNull AppCompatTextView tvFree) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.layoutBanner = layoutBanner;
    this.tvFree = tvFree;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_agent_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentCreateGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_create;
      MaterialButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      // Looked up as a plain View, because the banner's own binding class resolves its inner views
      // and root type.
      View layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }
      // Throws its own exception if the banner root is not a CardView or lacks one of its
      // children. It does so before tv_free is checked, so a banner fault is reported ahead of a
      // missing tv_free.
      FragmentAgentCreateGroupBannerBinding binding_layoutBanner = FragmentAgentCreateGroupBannerBinding.bind(layoutBanner);

      id = R.id.tv_free;
      AppCompatTextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      return new FragmentAgentCreateGroupBinding((CardView) rootView, btnCreate,
          binding_layoutBanner, tvFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
