/*
 * Binds a heart detail layout of eighteen child views to public final fields. Twelve are
 * AppCompatTextView labels and buttons, three are images, one is a LinearLayoutCompat and two are
 * ConstraintLayout containers. bind walks the ids in a fixed order with one nested null check per
 * view and builds the binding only after the last one, watch_ad_cl, is found. Any missing view
 * stops the walk and throws a NullPointerException that names it. inflate adds the layout to a
 * given parent and binds that parent, so getRoot returns the parent.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;

public final class ViewApHeartDetailBinding implements ViewBinding {
   @NonNull
   private final View rootView;
   /**
    * Typed as AppCompatTextView, so callers get text methods here and click handling from View.
    * bind looks it up by btn_intive, so the layout id and this lookup have to change together.
    */
   @NonNull
   public final AppCompatTextView btnIntive;
   @NonNull
   public final AppCompatTextView btnUpgrade;
   @NonNull
   public final AppCompatTextView countDownTv;
   @NonNull
   public final AppCompatTextView friendTv;
   @NonNull
   public final AppCompatImageView ivHeart;
   @NonNull
   public final AppCompatImageView shareIv;
   /**
    * bind fails unless a LinearLayoutCompat with the id tmp exists, so this container is required
    * just like every other field.
    */
   @NonNull
   public final LinearLayoutCompat tmp;
   @NonNull
   public final AppCompatTextView tvDropTitle;
   @NonNull
   public final AppCompatTextView tvHeartUsage;
   @NonNull
   public final AppCompatTextView tvInviteMessage;
   @NonNull
   public final AppCompatTextView tvInviteUsage;
   @NonNull
   public final AppCompatTextView tvUpgradeTip;
   @NonNull
   public final AppCompatTextView unlimitedTv;
   @NonNull
   public final AppCompatTextView unlimitedUsageTv;
   @NonNull
   public final AppCompatImageView upgradeIv;
   /**
    * Both ConstraintLayout fields, usageCapsule and watchAdCl, are required by bind in the same
    * way as the text views; neither is optional.
    */
   @NonNull
   public final ConstraintLayout usageCapsule;
   @NonNull
   public final AppCompatTextView usageCapsuleTip;
   @NonNull
   public final ConstraintLayout watchAdCl;

   /**
    * Takes all eighteen child views in the same order in which bind finds them. Being private, it
    * is called only from bind, so every argument has already passed a null check.
    */
   private ViewApHeartDetailBinding(@NonNull View rootView, @NonNull AppCompatTextView btnIntive, @NonNull AppCompatTextView btnUpgrade, @NonNull AppCompatTextView countDownTv, @NonNull AppCompatTextView friendTv, @NonNull AppCompatImageView ivHeart, @NonNull AppCompatImageView shareIv, @NonNull LinearLayoutCompat tmp, @NonNull AppCompatTextView tvDropTitle, @NonNull AppCompatTextView tvHeartUsage, @NonNull AppCompatTextView tvInviteMessage, @NonNull AppCompatTextView tvInviteUsage, @NonNull AppCompatTextView tvUpgradeTip, @NonNull AppCompatTextView unlimitedTv, @NonNull AppCompatTextView unlimitedUsageTv, @NonNull AppCompatImageView upgradeIv, @NonNull ConstraintLayout usageCapsule, @NonNull AppCompatTextView usageCapsuleTip, @NonNull ConstraintLayout watchAdCl) {
      this.rootView = rootView;
      this.btnIntive = btnIntive;
      this.btnUpgrade = btnUpgrade;
      this.countDownTv = countDownTv;
      this.friendTv = friendTv;
      this.ivHeart = ivHeart;
      this.shareIv = shareIv;
      this.tmp = tmp;
      this.tvDropTitle = tvDropTitle;
      this.tvHeartUsage = tvHeartUsage;
      this.tvInviteMessage = tvInviteMessage;
      this.tvInviteUsage = tvInviteUsage;
      this.tvUpgradeTip = tvUpgradeTip;
      this.unlimitedTv = unlimitedTv;
      this.unlimitedUsageTv = unlimitedUsageTv;
      this.upgradeIv = upgradeIv;
      this.usageCapsule = usageCapsule;
      this.usageCapsuleTip = usageCapsuleTip;
      this.watchAdCl = watchAdCl;
   }

   @NonNull
   public static ViewApHeartDetailBinding bind(@NonNull View rootView) {
      // Each view adds one nested if, so the eighteen lookups form eighteen levels. Adding a
      // required view means adding a level here, a field, a constructor parameter and an argument
      // in matching positions.
      int id = R.id.btn_intive;
      AppCompatTextView btnIntive = ViewBindings.findChildViewById(rootView, id);
      if (btnIntive != null) {
         id = R.id.btn_upgrade;
         AppCompatTextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
         if (btnUpgrade != null) {
            id = R.id.count_down_tv;
            AppCompatTextView countDownTv = ViewBindings.findChildViewById(rootView, id);
            if (countDownTv != null) {
               id = R.id.friend_tv;
               AppCompatTextView friendTv = ViewBindings.findChildViewById(rootView, id);
               if (friendTv != null) {
                  // iv_heart and tv_heart_usage are also looked up by the heart banner binding.
                  // Each binding searches only under its own root, so the same id can name
                  // different views in the two layouts.
                  id = R.id.iv_heart;
                  AppCompatImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
                  if (ivHeart != null) {
                     id = R.id.share_iv;
                     AppCompatImageView shareIv = ViewBindings.findChildViewById(rootView, id);
                     if (shareIv != null) {
                        id = R.id.tmp;
                        LinearLayoutCompat tmp = ViewBindings.findChildViewById(rootView, id);
                        if (tmp != null) {
                           id = R.id.tv_drop_title;
                           AppCompatTextView tvDropTitle = ViewBindings.findChildViewById(rootView, id);
                           if (tvDropTitle != null) {
                              id = R.id.tv_heart_usage;
                              AppCompatTextView tvHeartUsage = ViewBindings.findChildViewById(rootView, id);
                              if (tvHeartUsage != null) {
                                 id = R.id.tv_invite_message;
                                 AppCompatTextView tvInviteMessage = ViewBindings.findChildViewById(rootView, id);
                                 if (tvInviteMessage != null) {
                                    id = R.id.tv_invite_usage;
                                    AppCompatTextView tvInviteUsage = ViewBindings.findChildViewById(rootView, id);
                                    if (tvInviteUsage != null) {
                                       id = R.id.tv_upgrade_tip;
                                       AppCompatTextView tvUpgradeTip = ViewBindings.findChildViewById(rootView, id);
                                       if (tvUpgradeTip != null) {
                                          id = R.id.unlimited_tv;
                                          AppCompatTextView unlimitedTv = ViewBindings.findChildViewById(rootView, id);
                                          if (unlimitedTv != null) {
                                             id = R.id.unlimited_usage_tv;
                                             AppCompatTextView unlimitedUsageTv = ViewBindings.findChildViewById(rootView, id);
                                             if (unlimitedUsageTv != null) {
                                                id = R.id.upgrade_iv;
                                                AppCompatImageView upgradeIv = ViewBindings.findChildViewById(rootView, id);
                                                if (upgradeIv != null) {
                                                   id = R.id.usage_capsule;
                                                   ConstraintLayout usageCapsule = ViewBindings.findChildViewById(rootView, id);
                                                   if (usageCapsule != null) {
                                                      id = R.id.usage_capsule_tip;
                                                      AppCompatTextView usageCapsuleTip = ViewBindings.findChildViewById(rootView, id);
                                                      if (usageCapsuleTip != null) {
                                                         id = R.id.watch_ad_cl;
                                                         ConstraintLayout watchAdCl = ViewBindings.findChildViewById(rootView, id);
                                                         if (watchAdCl != null) {
                                                            // Reached only when all eighteen lookups returned
                                                            // views. The arguments must stay in the
                                                            // constructor's parameter order, because twelve of
                                                            // them share the type AppCompatTextView and a swap
                                                            // between those would still compile.
                                                            return new ViewApHeartDetailBinding(rootView, btnIntive, btnUpgrade, countDownTv, friendTv, ivHeart, shareIv, tmp, tvDropTitle, tvHeartUsage, tvInviteMessage, tvInviteUsage, tvUpgradeTip, unlimitedTv, unlimitedUsageTv, upgradeIv, usageCapsule, usageCapsuleTip, watchAdCl);
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // id holds the lookup that failed. For example, if every view down to unlimited_tv is found
      // but unlimited_usage_tv is missing, the message names unlimited_usage_tv and the last four
      // ids are never searched.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ViewApHeartDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      if (parent == null) {
         throw new NullPointerException("parent");
      } else {
         // Attaches the layout's views to parent before binding, so parent becomes the binding's
         // root and must contain every required id.
         inflater.inflate(R.layout.view_ap_heart_detail, parent);
         return bind(parent);
      }
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
