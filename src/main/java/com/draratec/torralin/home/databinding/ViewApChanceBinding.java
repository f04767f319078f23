/*
 * Binds a chance layout made of three plain dot views, the LinearLayoutCompat lc_dot and a
 * WeightTextView label. bind searches for dot1, dot2, dot3, lc_dot and tv_chance in that order and
 * stops at the first one missing, throwing a NullPointerException that names it. The binding is
 * built only when all five are found. inflate adds the layout to a parent and binds the parent, so
 * getRoot returns that parent.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;

public final class ViewApChanceBinding implements ViewBinding {
   @NonNull
   private final View rootView;
   /**
    * The dots are typed as plain View, so callers get only View methods on them, and bind only
    * checks that a view with each id exists.
    */
   @NonNull
   public final View dot1;
   @NonNull
   public final View dot2;
   @NonNull
   public final View dot3;
   @NonNull
   public final LinearLayoutCompat lcDot;
   @NonNull
   public final WeightTextView tvChance;

   private ViewApChanceBinding(@NonNull View rootView, @NonNull View dot1, @NonNull View dot2, @NonNull View dot3, @NonNull LinearLayoutCompat lcDot, @NonNull WeightTextView tvChance) {
      this.rootView = rootView;
      this.dot1 = dot1;
      this.dot2 = dot2;
      this.dot3 = dot3;
      this.lcDot = lcDot;
      this.tvChance = tvChance;
   }

   @NonNull
   public static ViewApChanceBinding bind(@NonNull View rootView) {
      int id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 != null) {
         id = R.id.dot2;
         View dot2 = ViewBindings.findChildViewById(rootView, id);
         if (dot2 != null) {
            id = R.id.dot3;
            View dot3 = ViewBindings.findChildViewById(rootView, id);
            if (dot3 != null) {
               // lc_dot is looked up after the three dots. If dot2 is missing, the error names
               // dot2, and neither lc_dot nor tv_chance is searched.
               id = R.id.lc_dot;
               LinearLayoutCompat lcDot = ViewBindings.findChildViewById(rootView, id);
               if (lcDot != null) {
                  id = R.id.tv_chance;
                  WeightTextView tvChance = ViewBindings.findChildViewById(rootView, id);
                  if (tvChance != null) {
                     return new ViewApChanceBinding(rootView, dot1, dot2, dot3, lcDot, tvChance);
                  }
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ViewApChanceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      if (parent == null) {
         throw new NullPointerException("parent");
      } else {
         // Inflating with a non-null parent attaches the views to it. That is why bind runs on
         // parent and not on the value that inflate returns.
         inflater.inflate(R.layout.view_ap_chance, parent);
         return bind(parent);
      }
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
