/*
 * Wraps the fragment_ask_parent layout, whose root view is itself the fragment container: inflate
 * builds the view tree and hands it to bind, which casts the root and exposes it both as the root
 * and as fragmentContainer.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.draratec.torralin.home.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentAskParentBinding implements ViewBinding {
   @NonNull
   private final FragmentContainerView rootView;
   @NonNull
   public final FragmentContainerView fragmentContainer;

   private FragmentAskParentBinding(@NonNull FragmentContainerView rootView, @NonNull FragmentContainerView fragmentContainer) {
      this.rootView = rootView;
      this.fragmentContainer = fragmentContainer;
   }

   @NonNull
   public FragmentContainerView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentAskParentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentAskParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout params here; attaching is done separately below.
      View root = inflater.inflate(R.layout.fragment_ask_parent, parent, false);
      if (attachToParent) {
         // A null parent with attachToParent true throws a NullPointerException here.
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static FragmentAskParentBinding bind(@NonNull View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         // Any root that is not a FragmentContainerView throws a ClassCastException.
         FragmentContainerView fragmentContainer = (FragmentContainerView)rootView;
         return new FragmentAskParentBinding((FragmentContainerView)rootView, fragmentContainer);
      }
   }
}
