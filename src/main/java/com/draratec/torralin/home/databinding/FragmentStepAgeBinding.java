/*
 * Wraps the fragment_step_age layout, whose root view is itself the RecyclerView, so bind looks up
 * no children and getRoot and recyclerView return the same object.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.draratec.torralin.home.R;

public final class FragmentStepAgeBinding implements ViewBinding {
   @NonNull
   private final RecyclerView rootView;

   @NonNull
   public final RecyclerView recyclerView;

   private FragmentStepAgeBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   @NonNull
   @Override
   public RecyclerView getRoot() {
      return this.rootView;
   }

   /**
    * Rejects a null root with a NullPointerException carrying the message "rootView", then casts;
    * a root of any other type fails with ClassCastException.
    */
   @NonNull
   public static FragmentStepAgeBinding bind(@NonNull View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         RecyclerView recyclerView = (RecyclerView)rootView;
         return new FragmentStepAgeBinding((RecyclerView)rootView, recyclerView);
      }
   }

   @NonNull
   public static FragmentStepAgeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentStepAgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Both inflate paths return through bind, so the cast check there applies to each of them.
      View root = inflater.inflate(R.layout.fragment_step_age, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
