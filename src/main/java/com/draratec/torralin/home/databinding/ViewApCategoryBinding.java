/*
 * Holds direct references to a category layout's three child views: an expand image, a subject
 * RecyclerView and a category label. Callers either pass an existing view to bind or call inflate,
 * which adds the layout's views to a parent and then binds that parent. bind looks the ids up one
 * after another and constructs the object only when every lookup succeeds, so each public field is
 * non-null on any instance it returns. Otherwise it throws an exception naming the id that failed.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;

public final class ViewApCategoryBinding implements ViewBinding {
   @NonNull
   private final View rootView;
   @NonNull
   public final AppCompatImageView ivExpand;
   @NonNull
   public final RecyclerView recyclerViewSubject;
   @NonNull
   public final WeightTextView tvCategory;

   /**
    * Private so that instances come only from bind, which passes in views it has already checked
    * for null.
    */
   private ViewApCategoryBinding(@NonNull View rootView, @NonNull AppCompatImageView ivExpand, @NonNull RecyclerView recyclerViewSubject, @NonNull WeightTextView tvCategory) {
      this.rootView = rootView;
      this.ivExpand = ivExpand;
      this.recyclerViewSubject = recyclerViewSubject;
      this.tvCategory = tvCategory;
   }

   @NonNull
   public static ViewApCategoryBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup, so after a failed lookup it still holds the id that
      // failed. For example, if iv_expand is found but recycler_view_subject is not, the message
      // names recycler_view_subject and tv_category is never searched.
      int id = R.id.iv_expand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand != null) {
         id = R.id.recycler_view_subject;
         RecyclerView recyclerViewSubject = ViewBindings.findChildViewById(rootView, id);
         if (recyclerViewSubject != null) {
            id = R.id.tv_category;
            WeightTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory != null) {
               return new ViewApCategoryBinding(rootView, ivExpand, recyclerViewSubject, tvCategory);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ViewApCategoryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      if (parent == null) {
         throw new NullPointerException("parent");
      } else {
         // The two-argument inflate attaches the new views to parent. bind therefore searches
         // parent, and the binding's root is parent itself.
         inflater.inflate(R.layout.view_ap_category, parent);
         return bind(parent);
      }
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
