/*
 * Binds the view_account_plan layout after attaching it to a container that the caller supplies.
 * inflate attaches the layout to that parent and then binds the parent itself, so the binding's
 * root is the caller's container, not a view created here. bind needs all five children, found in
 * a fixed order, and throws with the name of the first one missing.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;

public final class ViewAccountPlanBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final LinearLayoutCompat lcExpire;

  @NonNull
  public final WeightTextView tvExpireDate;

  @NonNull
  public final WeightTextView tvPlan;

  @NonNull
  public final WeightTextView tvUpgrade;

  private ViewAccountPlanBinding(@NonNull View rootView, @NonNull AppCompatImageView ivQuestion,
      @NonNull LinearLayoutCompat lcExpire, @NonNull WeightTextView tvExpireDate,
      @NonNull WeightTextView tvPlan, @NonNull WeightTextView tvUpgrade) {
    this.rootView = rootView;
    this.ivQuestion = ivQuestion;
    this.lcExpire = lcExpire;
    this.tvExpireDate = tvExpireDate;
    this.tvPlan = tvPlan;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is only this overload because the layout is always inflated into a parent; a null parent
   * throws with the message parent before anything is inflated.
   */
  @NonNull
  public static ViewAccountPlanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView is needed.
    // bind then searches the parent's descendants, which now include those views.
    inflater.inflate(R.layout.view_account_plan, parent);
    return bind(parent);
  }

  /**
   * rootView may be any View and is stored without a cast, so bind accepts whatever container the
   * layout was attached to. If that container already holds other views with these IDs, the lookup
   * returns whichever one its search reaches first.
   */
  @NonNull
  public static ViewAccountPlanBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the missing child's ID in id for the error
    // message.
    missingId: {
      id = R.id.iv_question;
      AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.lc_expire;
      LinearLayoutCompat lcExpire = ViewBindings.findChildViewById(rootView, id);
      if (lcExpire == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      WeightTextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      WeightTextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      WeightTextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // The root is passed through uncast, so unlike a root-typed binding this step cannot throw
      // ClassCastException.
      return new ViewAccountPlanBinding(rootView, ivQuestion, lcExpire, tvExpireDate, tvPlan,
          tvUpgrade);
    }
    // Reached only when a child is missing, for example tv_upgrade when the other four exist, and
    // reports that child's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
