/*
 * Wraps the item_ap_category layout, whose root is itself an ApCategoryView with no child views
 * bound, so the binding exposes only that root.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draratec.torralin.home.R;
import com.draratec.torralin.home.hub.ap.list.view.category.ApCategoryView;

public final class ItemApCategoryBinding implements ViewBinding {
   @NonNull
   private final ApCategoryView rootView;

   private ItemApCategoryBinding(@NonNull ApCategoryView rootView) {
      this.rootView = rootView;
   }

   @NonNull
   @Override
   public ApCategoryView getRoot() {
      return this.rootView;
   }

   /**
    * Throws NullPointerException with the message "rootView" for a null view; a view of any type
    * other than ApCategoryView fails the cast with ClassCastException.
    */
   @NonNull
   public static ItemApCategoryBinding bind(@NonNull View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         return new ItemApCategoryBinding((ApCategoryView)rootView);
      }
   }

   @NonNull
   public static ItemApCategoryBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemApCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The result goes through bind, so a layout whose root is not an ApCategoryView fails at the
      // cast there.
      View root = inflater.inflate(R.layout.item_ap_category, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
