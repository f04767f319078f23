/*
 * Binds the fragment_step_onboarding layout, a ConstraintLayout root containing one RecyclerView
 * with id rv_items. inflate creates the view tree and passes it to bind, which looks up that list
 * and throws an exception naming rv_items if it is absent.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draratec.torralin.home.R;

public final class FragmentStepOnboardingBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final RecyclerView rvItems;

   private FragmentStepOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvItems) {
      this.rootView = rootView;
      this.rvItems = rvItems;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentStepOnboardingBinding bind(@NonNull View rootView) {
      // findChildViewById searches below rootView and skips the root itself, so a root that
      // carried rv_items would not satisfy this lookup.
      int id = R.id.rv_items;
      RecyclerView rvItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         // The root is cast only after the list is found, so a root of the wrong type throws
         // ClassCastException here rather than the missing-view exception.
         return new FragmentStepOnboardingBinding((ConstraintLayout) rootView, rvItems);
      }
   }

   @NonNull
   public static FragmentStepOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentStepOnboardingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      View root = inflater.inflate(R.layout.fragment_step_onboarding, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
