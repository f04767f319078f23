/*
 * Holds typed references to the views of the fragment_step4 layout, so callers reach them as
 * fields instead of looking each one up. Both inflate methods build the layout and pass the new
 * root to bind. bind resolves every required child by id and throws an exception naming the first
 * one absent. The superai_cl child is not stored as a plain view but wrapped in its own
 * FragmentStepSuperaiBinding, so its inner views are reached through that nested object. Each
 * field is set once in the private constructor, and the instance keeps no other state.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.draratec.torralin.common.views.usage.UsageCapsuleView;
import com.draratec.torralin.home.R;

public final class FragmentStep4Binding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final LottieAnimationView lottieView;

   @NonNull
   public final ConstraintLayout normalCl;

   @NonNull
   public final AppCompatTextView openRewardTitleTv;

   @NonNull
   public final AppCompatImageView rewardIv;

   @NonNull
   public final TextView rewardSubtitleTv;

   @NonNull
   public final TextView rewardTitleTv;

   @NonNull
   public final TextView rewardTv;

   /**
    * The included superai_cl view is exposed through its own binding rather than as a raw view:
    * its root is superaiCl.getRoot() and its children are the fields of
    * FragmentStepSuperaiBinding.
    */
   @NonNull
   public final FragmentStepSuperaiBinding superaiCl;

   @NonNull
   public final UsageCapsuleView usageCapsule;

   private FragmentStep4Binding(
      @NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieView,
      @NonNull ConstraintLayout normalCl,
      @NonNull AppCompatTextView openRewardTitleTv,
      @NonNull AppCompatImageView rewardIv,
      @NonNull TextView rewardSubtitleTv,
      @NonNull TextView rewardTitleTv,
      @NonNull TextView rewardTv,
      @NonNull FragmentStepSuperaiBinding superaiCl,
      @NonNull UsageCapsuleView usageCapsule
   ) {
      this.rootView = rootView;
      this.lottieView = lottieView;
      this.normalCl = normalCl;
      this.openRewardTitleTv = openRewardTitleTv;
      this.rewardIv = rewardIv;
      this.rewardSubtitleTv = rewardSubtitleTv;
      this.rewardTitleTv = rewardTitleTv;
      this.rewardTv = rewardTv;
      this.superaiCl = superaiCl;
      this.usageCapsule = usageCapsule;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Looks up each child in a fixed order and reassigns id before every lookup, so the first null
    * result leaves the nested ifs with id still holding the missing view's id. For example, if
    * reward_tv is absent, id equals R.id.reward_tv when control reaches the throw. The root must
    * be a ConstraintLayout, or the cast in the final constructor call throws ClassCastException.
    */
   @NonNull
   public static FragmentStep4Binding bind(@NonNull View rootView) {
      int id = R.id.lottie_view;
      LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieView != null) {
         id = R.id.normal_cl;
         ConstraintLayout normalCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
         if (normalCl != null) {
            id = R.id.open_reward_title_tv;
            AppCompatTextView openRewardTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (openRewardTitleTv != null) {
               id = R.id.reward_iv;
               AppCompatImageView rewardIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
               if (rewardIv != null) {
                  id = R.id.reward_subtitle_tv;
                  TextView rewardSubtitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (rewardSubtitleTv != null) {
                     id = R.id.reward_title_tv;
                     TextView rewardTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                     if (rewardTitleTv != null) {
                        id = R.id.reward_tv;
                        TextView rewardTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (rewardTv != null) {
                           id = R.id.superai_cl;
                           View superaiClView = ViewBindings.findChildViewById(rootView, id);
                           if (superaiClView != null) {
                              // Binding the nested view here means a missing child inside
                              // superai_cl throws from FragmentStepSuperaiBinding.bind, naming
                              // that inner id, before usage_capsule is checked at all.
                              FragmentStepSuperaiBinding superaiCl = FragmentStepSuperaiBinding.bind(superaiClView);
                              id = R.id.usage_capsule;
                              UsageCapsuleView usageCapsule = (UsageCapsuleView) ViewBindings.findChildViewById(rootView, id);
                              if (usageCapsule != null) {
                                 return new FragmentStep4Binding(
                                    (ConstraintLayout) rootView,
                                    lottieView,
                                    normalCl,
                                    openRewardTitleTv,
                                    rewardIv,
                                    rewardSubtitleTv,
                                    rewardTitleTv,
                                    rewardTv,
                                    superaiCl,
                                    usageCapsule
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

      // Reached only when a lookup returned null; getResourceName turns the leftover numeric id
      // into its full resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static FragmentStep4Binding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent the inflater has no parent to build layout params from, so the root's
      // layout attributes are not applied until the caller places it.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentStep4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false stops the inflater from attaching, while a non-null parent still supplies
      // layout params; the view is added below only when attachToParent is true, which then
      // requires a non-null parent.
      View root = inflater.inflate(R.layout.fragment_step4, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
