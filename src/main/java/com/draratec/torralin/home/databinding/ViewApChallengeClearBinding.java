/*
 * Gives typed access to a challenge-clear layout's Lottie animation view and its two
 * WeightTextView labels, all found by id under a root view. bind checks iv_clear, tv_continue and
 * tv_end in that order and builds the binding only when all three are present. inflate first
 * inflates the layout into the given parent and then binds that parent, so the parent becomes the
 * view returned by getRoot.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;

public final class ViewApChallengeClearBinding implements ViewBinding {
   @NonNull
   private final View rootView;
   @NonNull
   public final LottieAnimationView ivClear;
   @NonNull
   public final WeightTextView tvContinue;
   @NonNull
   public final WeightTextView tvEnd;

   private ViewApChallengeClearBinding(@NonNull View rootView, @NonNull LottieAnimationView ivClear, @NonNull WeightTextView tvContinue, @NonNull WeightTextView tvEnd) {
      this.rootView = rootView;
      this.ivClear = ivClear;
      this.tvContinue = tvContinue;
      this.tvEnd = tvEnd;
   }

   @NonNull
   public static ViewApChallengeClearBinding bind(@NonNull View rootView) {
      int id = R.id.iv_clear;
      LottieAnimationView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear != null) {
         id = R.id.tv_continue;
         WeightTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
         if (tvContinue != null) {
            id = R.id.tv_end;
            WeightTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd != null) {
               return new ViewApChallengeClearBinding(rootView, ivClear, tvContinue, tvEnd);
            }
         }
      }

      // Reached only when a lookup returned null. id still holds that lookup's id, and its
      // resource name is appended to the message, so a missing tv_end is reported by its own name
      // rather than by a number.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ViewApChallengeClearBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      if (parent == null) {
         throw new NullPointerException("parent");
      } else {
         inflater.inflate(R.layout.view_ap_challenge_clear, parent);
         return bind(parent);
      }
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
