/*
 * Binds a countdown layout made of a CircularProgressBar and a WeightTextView time label. bind
 * looks up progress and then tv_time, and constructs the binding only when both are found. If
 * progress is missing, tv_time is never searched and the error names progress. inflate attaches
 * the layout to a parent and binds that parent, which getRoot then returns.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;
import com.draratec.torralin.home.hub.ap.challenge.question.view.CircularProgressBar;

public final class ViewApCountDownBinding implements ViewBinding {
   @NonNull
   private final View rootView;
   @NonNull
   public final CircularProgressBar progress;
   @NonNull
   public final WeightTextView tvTime;

   private ViewApCountDownBinding(@NonNull View rootView, @NonNull CircularProgressBar progress, @NonNull WeightTextView tvTime) {
      this.rootView = rootView;
      this.progress = progress;
      this.tvTime = tvTime;
   }

   @NonNull
   public static ViewApCountDownBinding bind(@NonNull View rootView) {
      int id = R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress != null) {
         id = R.id.tv_time;
         WeightTextView tvTime = ViewBindings.findChildViewById(rootView, id);
         if (tvTime != null) {
            return new ViewApCountDownBinding(rootView, progress, tvTime);
         }
      }

      // id is left at whichever of the two lookups returned null, and its resource name becomes
      // the end of the exception message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ViewApCountDownBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      if (parent == null) {
         throw new NullPointerException("parent");
      } else {
         inflater.inflate(R.layout.view_ap_count_down, parent);
         return bind(parent);
      }
   }

   @Override
   @NonNull
   public View getRoot() {
      // Returns the view bind was given. After inflate, this is the parent the views were added
      // to, not a separate layout root.
      return this.rootView;
   }
}
