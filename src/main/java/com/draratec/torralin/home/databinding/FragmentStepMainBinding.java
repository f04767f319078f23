/*
 * Binds the fragment_step_main layout: a ConstraintLayout root with a back image, a continue text,
 * a Lottie animation, a FragmentContainerView for a nested fragment, a gift image, a progress bar,
 * a tips text and two ConstraintLayout groups. inflate builds the layout and passes its root to
 * bind. bind resolves the nine children and returns a binding holding them, or throws naming the
 * first missing id. All fields are final and set once, so a binding stays tied to the view tree it
 * was bound from.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.draratec.torralin.home.R;

public final class FragmentStepMainBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatImageView backIv;

   @NonNull
   public final TextView continueTv;

   @NonNull
   public final LottieAnimationView stepElfIv;

   /**
    * Container in which child fragments can be placed; this class only holds the reference and
    * performs no fragment transaction.
    */
   @NonNull
   public final FragmentContainerView stepFragmentContainerView;

   @NonNull
   public final ImageView stepGiftIv;

   @NonNull
   public final ProgressBar stepProgressBar;

   @NonNull
   public final TextView stepTipsTv;

   @NonNull
   public final ConstraintLayout tipCl;

   @NonNull
   public final ConstraintLayout titleCl;

   private FragmentStepMainBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv,
      @NonNull TextView continueTv,
      @NonNull LottieAnimationView stepElfIv,
      @NonNull FragmentContainerView stepFragmentContainerView,
      @NonNull ImageView stepGiftIv,
      @NonNull ProgressBar stepProgressBar,
      @NonNull TextView stepTipsTv,
      @NonNull ConstraintLayout tipCl,
      @NonNull ConstraintLayout titleCl
   ) {
      this.rootView = rootView;
      this.backIv = backIv;
      this.continueTv = continueTv;
      this.stepElfIv = stepElfIv;
      this.stepFragmentContainerView = stepFragmentContainerView;
      this.stepGiftIv = stepGiftIv;
      this.stepProgressBar = stepProgressBar;
      this.stepTipsTv = stepTipsTv;
      this.tipCl = tipCl;
      this.titleCl = titleCl;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Lookups run in the order back_iv, continue_tv, step_elf_iv, step_fragment_container_view,
    * step_gift_iv, step_progress_bar, step_tips_tv, tip_cl, title_cl, and id is reassigned before
    * each one. A null result therefore exits the nesting with id naming the failed view. For
    * example, if step_progress_bar is absent, the five earlier lookups succeed and the exception
    * names step_progress_bar. Each result is cast to its declared widget type, so a view with the
    * right id but a different class throws ClassCastException instead.
    */
   @NonNull
   public static FragmentStepMainBinding bind(@NonNull View rootView) {
      int id = R.id.back_iv;
      AppCompatImageView backIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIv != null) {
         id = R.id.continue_tv;
         TextView continueTv = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (continueTv != null) {
            id = R.id.step_elf_iv;
            LottieAnimationView stepElfIv = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (stepElfIv != null) {
               id = R.id.step_fragment_container_view;
               FragmentContainerView stepFragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
               if (stepFragmentContainerView != null) {
                  id = R.id.step_gift_iv;
                  ImageView stepGiftIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
                  if (stepGiftIv != null) {
                     id = R.id.step_progress_bar;
                     ProgressBar stepProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                     if (stepProgressBar != null) {
                        id = R.id.step_tips_tv;
                        TextView stepTipsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (stepTipsTv != null) {
                           id = R.id.tip_cl;
                           ConstraintLayout tipCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                           if (tipCl != null) {
                              id = R.id.title_cl;
                              ConstraintLayout titleCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                              if (titleCl != null) {
                                 return new FragmentStepMainBinding(
                                    (ConstraintLayout) rootView,
                                    backIv,
                                    continueTv,
                                    stepElfIv,
                                    stepFragmentContainerView,
                                    stepGiftIv,
                                    stepProgressBar,
                                    stepTipsTv,
                                    tipCl,
                                    titleCl
                                 );
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Only reached after a null lookup; the id left from the failed step is turned into its
      // resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static FragmentStepMainBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and without attaching, leaving the caller to place the root.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentStepMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is applied by hand through addView rather than by the inflater, so passing
      // true requires a non-null parent.
      View root = inflater.inflate(R.layout.fragment_step_main, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
