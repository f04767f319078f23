/*
 * Binds the fragment_step_onboarding_item layout, where the ConstraintLayout root doubles as the
 * item container and holds one text view with id widgets_set. bind fills clItem with the root
 * itself before looking up the text view, so getRoot() and clItem always return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;

public final class FragmentStepOnboardingItemBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ConstraintLayout clItem;

   @NonNull
   public final AppCompatTextView widgetsSet;

   private FragmentStepOnboardingItemBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clItem, @NonNull AppCompatTextView widgetsSet
   ) {
      this.rootView = rootView;
      this.clItem = clItem;
      this.widgetsSet = widgetsSet;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentStepOnboardingItemBinding bind(@NonNull View rootView) {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before widgets_set is checked.
      ConstraintLayout clItem = (ConstraintLayout) rootView;
      int id = R.id.widgets_set;
      AppCompatTextView widgetsSet = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      // An absent widgets_set is reported by its full resource name through a
      // NullPointerException, the exception type every bind here uses for a missing view.
      if (widgetsSet == null) {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         return new FragmentStepOnboardingItemBinding((ConstraintLayout) rootView, clItem, widgetsSet);
      }
   }

   @NonNull
   public static FragmentStepOnboardingItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentStepOnboardingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // A given parent supplies layout params without being attached to; attaching happens only
      // through addView below, when attachToParent is true.
      View root = inflater.inflate(R.layout.fragment_step_onboarding_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
