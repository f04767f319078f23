/*
 * Binds the activity_main_login layout's five child views to typed public final fields on one
 * object. inflate inflates the layout, optionally adds it to a parent, and passes it to bind. bind
 * looks up each required ID in order and builds the binding through the private constructor. A
 * missing ID ends binding with a NullPointerException that names it, and the root is cast to
 * ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;

public final class ActivityMainLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View rather than a typed widget, but bind still requires it, so the layout must
   * contain this ID.
   */
  @NonNull
  public final View developHelpView;

  @NonNull
  public final TextView loginDescTv;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView notNowTv;

  @NonNull
  public final TextView policyTv;

  private ActivityMainLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull View developHelpView, @NonNull TextView loginDescTv, @NonNull TextView loginTv,
      @NonNull TextView notNowTv, @NonNull TextView policyTv) {
    this.rootView = rootView;
    this.developHelpView = developHelpView;
    this.loginDescTv = loginDescTv;
    this.loginTv = loginTv;
    this.notNowTv = notNowTv;
    this.policyTv = policyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gets LayoutParams suited to parent without attaching;
    // the attach happens in the check below.
    View root = inflater.inflate(R.layout.activity_main_login, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLoginBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    // The return is reached only if all five lookups succeed. Example: if login_tv is missing,
    // develop_help_view and login_desc_tv are found, id becomes R.id.login_tv, and the break goes
    // to the throw.
    missingId: {
      id = R.id.develop_help_view;
      View developHelpView = ViewBindings.findChildViewById(rootView, id);
      if (developHelpView == null) {
        break missingId;
      }

      id = R.id.login_desc_tv;
      TextView loginDescTv = ViewBindings.findChildViewById(rootView, id);
      if (loginDescTv == null) {
        break missingId;
      }

      id = R.id.login_tv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.not_now_tv;
      TextView notNowTv = ViewBindings.findChildViewById(rootView, id);
      if (notNowTv == null) {
        break missingId;
      }

      id = R.id.policy_tv;
      TextView policyTv = ViewBindings.findChildViewById(rootView, id);
      if (policyTv == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivityMainLoginBinding((ConstraintLayout) rootView, developHelpView, loginDescTv,
          loginTv, notNowTv, policyTv);
    }
    // Turns the failing ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
