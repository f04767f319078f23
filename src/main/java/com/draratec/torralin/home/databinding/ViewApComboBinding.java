/*
 * Binds a combo layout's two Lottie animation views and a ShapeTextView label to fields. bind
 * finds iv_pr, lottie_combo and tv_combo under the root in that order. It creates the binding only
 * if none is missing and otherwise throws a NullPointerException that names the missing id.
 * inflate adds the layout to a parent and binds that parent.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.draratec.torralin.home.R;
import com.hjq.shape.view.ShapeTextView;

public final class ViewApComboBinding implements ViewBinding {
   @NonNull
   private final View rootView;
   @NonNull
   public final LottieAnimationView ivPr;
   @NonNull
   public final LottieAnimationView lottieCombo;
   @NonNull
   public final ShapeTextView tvCombo;

   private ViewApComboBinding(@NonNull View rootView, @NonNull LottieAnimationView ivPr, @NonNull LottieAnimationView lottieCombo, @NonNull ShapeTextView tvCombo) {
      this.rootView = rootView;
      this.ivPr = ivPr;
      this.lottieCombo = lottieCombo;
      this.tvCombo = tvCombo;
   }

   @NonNull
   public static ViewApComboBinding bind(@NonNull View rootView) {
      int id = R.id.iv_pr;
      // findChildViewById returns the view cast to the declared type. A view with this id but of
      // another class would therefore fail with a ClassCastException rather than with the
      // missing-view error below.
      LottieAnimationView ivPr = ViewBindings.findChildViewById(rootView, id);
      if (ivPr != null) {
         id = R.id.lottie_combo;
         LottieAnimationView lottieCombo = ViewBindings.findChildViewById(rootView, id);
         if (lottieCombo != null) {
            id = R.id.tv_combo;
            ShapeTextView tvCombo = ViewBindings.findChildViewById(rootView, id);
            if (tvCombo != null) {
               return new ViewApComboBinding(rootView, ivPr, lottieCombo, tvCombo);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ViewApComboBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      // @NonNull is not enforced at runtime, so this explicit check gives a null parent a clear
      // error before inflate uses it.
      if (parent == null) {
         throw new NullPointerException("parent");
      } else {
         inflater.inflate(R.layout.view_ap_combo, parent);
         return bind(parent);
      }
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
