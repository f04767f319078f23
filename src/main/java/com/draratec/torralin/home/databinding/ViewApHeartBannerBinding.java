/*
 * Binds a heart banner layout made of the ConstraintLayout heart_cl, a heart image, a
 * ContentLoadingProgressBar with its text label, the view top_line and a heart usage label. bind
 * looks these six ids up in a fixed order and constructs the binding only when all are present, so
 * every public field is non-null on any instance it returns. A missing id ends the search and
 * produces a NullPointerException naming that id. inflate adds the layout's views to the given
 * parent and binds the parent, which makes the parent the root.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.draratec.torralin.home.R;

public final class ViewApHeartBannerBinding implements ViewBinding {
   @NonNull
   private final View rootView;
   @NonNull
   public final ConstraintLayout heartCl;
   @NonNull
   public final AppCompatImageView ivHeart;
   @NonNull
   public final ContentLoadingProgressBar levelProgress;
   @NonNull
   public final AppCompatTextView levelProgressTv;
   /**
    * topLine is typed as plain View, so bind only requires that some view with the id top_line
    * exists.
    */
   @NonNull
   public final View topLine;
   @NonNull
   public final AppCompatTextView tvHeartUsage;

   private ViewApHeartBannerBinding(@NonNull View rootView, @NonNull ConstraintLayout heartCl, @NonNull AppCompatImageView ivHeart, @NonNull ContentLoadingProgressBar levelProgress, @NonNull AppCompatTextView levelProgressTv, @NonNull View topLine, @NonNull AppCompatTextView tvHeartUsage) {
      this.rootView = rootView;
      this.heartCl = heartCl;
      this.ivHeart = ivHeart;
      this.levelProgress = levelProgress;
      this.levelProgressTv = levelProgressTv;
      this.topLine = topLine;
      this.tvHeartUsage = tvHeartUsage;
   }

   @NonNull
   public static ViewApHeartBannerBinding bind(@NonNull View rootView) {
      // Lookups run in the order heart_cl, iv_heart, level_progress, level_progress_tv, top_line,
      // tv_heart_usage. If level_progress is absent, the first two succeed, id is left at
      // level_progress, and the last three are never searched.
      int id = R.id.heart_cl;
      ConstraintLayout heartCl = ViewBindings.findChildViewById(rootView, id);
      if (heartCl != null) {
         id = R.id.iv_heart;
         AppCompatImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
         if (ivHeart != null) {
            id = R.id.level_progress;
            ContentLoadingProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
            if (levelProgress != null) {
               id = R.id.level_progress_tv;
               AppCompatTextView levelProgressTv = ViewBindings.findChildViewById(rootView, id);
               if (levelProgressTv != null) {
                  id = R.id.top_line;
                  View topLine = ViewBindings.findChildViewById(rootView, id);
                  if (topLine != null) {
                     id = R.id.tv_heart_usage;
                     AppCompatTextView tvHeartUsage = ViewBindings.findChildViewById(rootView, id);
                     if (tvHeartUsage != null) {
                        return new ViewApHeartBannerBinding(rootView, heartCl, ivHeart, levelProgress, levelProgressTv, topLine, tvHeartUsage);
                     }
                  }
               }
            }
         }
      }

      // Builds the message from the resource name of the id assigned last, which is the one whose
      // lookup returned null.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ViewApHeartBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      if (parent == null) {
         throw new NullPointerException("parent");
      } else {
         // The views are attached to parent here, so the following bind must search parent for
         // them.
         inflater.inflate(R.layout.view_ap_heart_banner, parent);
         return bind(parent);
      }
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
