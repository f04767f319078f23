/*
 * Binds the fragment_step_superai layout, a ConstraintLayout root with one image and five text
 * views. It is used on its own through inflate, and also nested: FragmentStep4Binding finds its
 * superai_cl view and passes it to bind here, so this bind searches only inside that subtree. Both
 * paths end in bind, which resolves the six ids in order and throws naming the first missing one.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;

public final class FragmentStepSuperaiBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatTextView countTv;

   @NonNull
   public final AppCompatImageView iv;

   /**
    * Shares the reward_subtitle_tv id with a field of FragmentStep4Binding; here it is an
    * AppCompatTextView resolved only within this binding's root.
    */
   @NonNull
   public final AppCompatTextView rewardSubtitleTv;

   @NonNull
   public final AppCompatTextView rewardTitleTv;

   @NonNull
   public final AppCompatTextView subtitleTv;

   @NonNull
   public final AppCompatTextView titleTv;

   private FragmentStepSuperaiBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView countTv,
      @NonNull AppCompatImageView iv,
      @NonNull AppCompatTextView rewardSubtitleTv,
      @NonNull AppCompatTextView rewardTitleTv,
      @NonNull AppCompatTextView subtitleTv,
      @NonNull AppCompatTextView titleTv
   ) {
      this.rootView = rootView;
      this.countTv = countTv;
      this.iv = iv;
      this.rewardSubtitleTv = rewardSubtitleTv;
      this.rewardTitleTv = rewardTitleTv;
      this.subtitleTv = subtitleTv;
      this.titleTv = titleTv;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * id is reassigned before every lookup, so the throw below reports the view that failed. For
    * instance, if subtitle_tv is absent, count_tv, iv, reward_subtitle_tv and reward_title_tv
    * resolve and the message names subtitle_tv. When called from FragmentStep4Binding, that
    * failure surfaces from its bind before the usage_capsule lookup. The root must be a
    * ConstraintLayout for the final cast.
    */
   @NonNull
   public static FragmentStepSuperaiBinding bind(@NonNull View rootView) {
      int id = R.id.count_tv;
      AppCompatTextView countTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (countTv != null) {
         id = R.id.iv;
         AppCompatImageView iv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
         if (iv != null) {
            id = R.id.reward_subtitle_tv;
            AppCompatTextView rewardSubtitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (rewardSubtitleTv != null) {
               id = R.id.reward_title_tv;
               AppCompatTextView rewardTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
               if (rewardTitleTv != null) {
                  id = R.id.subtitle_tv;
                  AppCompatTextView subtitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                  if (subtitleTv != null) {
                     id = R.id.title_tv;
                     AppCompatTextView titleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                     if (titleTv != null) {
                        return new FragmentStepSuperaiBinding(
                           (ConstraintLayout) rootView,
                           countTv,
                           iv,
                           rewardSubtitleTv,
                           rewardTitleTv,
                           subtitleTv,
                           titleTv
                        );
                     }
                  }
               }
            }
         }
      }

      // getResourceName gives the full name of the id left over from the failed lookup.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static FragmentStepSuperaiBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentStepSuperaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only lends layout params here; attaching is done below, so true with a null
      // parent fails at addView.
      View root = inflater.inflate(R.layout.fragment_step_superai, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
