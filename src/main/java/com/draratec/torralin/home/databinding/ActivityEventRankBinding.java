/*
 * Binds the activity_event_rank layout, whose twelve required members include a TabLayout, a
 * ViewPager2 and an included layout wrapped in its own binding class. Both inflate overloads end
 * in bind. bind resolves the views in a fixed order. It either returns a binding holding all of
 * them or throws a NullPointerException naming the first id it could not find. getRoot returns the
 * top-level ConstraintLayout.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.draratec.torralin.common.views.span.DashedLineView;
import com.draratec.torralin.home.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityEventRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final LinearLayoutCompat clBottom;

  @NonNull
  public final DashedLineView dash;

  /**
   * Unlike the other fields, this is a nested binding for the included layout rather than a view.
   */
  @NonNull
  public final FragmentEventRankItemBinding layoutMine;

  @NonNull
  public final AppCompatImageView ruleIv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final AppCompatTextView tvBanner;

  @NonNull
  public final AppCompatTextView tvBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpContent;

  private ActivityEventRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull ConstraintLayout clBanner,
      @NonNull LinearLayoutCompat clBottom, @NonNull DashedLineView dash,
      @NonNull FragmentEventRankItemBinding layoutMine, @NonNull AppCompatImageView ruleIv,
      @NonNull TabLayout tabLayout, @NonNull ConstraintLayout titleCl,
      @NonNull AppCompatTextView tvBanner, @NonNull AppCompatTextView tvBtn,
      @NonNull TextView tvTitle, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.clBanner = clBanner;
    this.clBottom = clBottom;
    this.dash = dash;
    this.layoutMine = layoutMine;
    this.ruleIv = ruleIv;
    this.tabLayout = tabLayout;
    this.titleCl = titleCl;
    this.tvBanner = tvBanner;
    this.tvBtn = tvBtn;
    this.tvTitle = tvTitle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view each time, and it is never null once bind has succeeded.
    return rootView;
  }

  @NonNull
  public static ActivityEventRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of the parent; the parent
    // is only used for layout params here.
    View root = inflater.inflate(R.layout.activity_event_rank, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order: if back_iv is present but cl_banner is not, id still holds
      // R.id.cl_banner at the break and the exception names it.
      id = R.id.back_iv;
      AppCompatImageView backIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cl_banner;
      ConstraintLayout clBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      LinearLayoutCompat clBottom = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.dash;
      DashedLineView dash = (DashedLineView) ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.layout_mine;
      // The included layout is fetched as a plain View, because the field stores its binding
      // class, not a widget type.
      View layoutMine = ViewBindings.findChildViewById(rootView, id);
      if (layoutMine == null) {
        break missingId;
      }
      // The nested bind runs here, so whatever it throws surfaces before rule_iv and the later ids
      // are checked.
      FragmentEventRankItemBinding binding_layoutMine = FragmentEventRankItemBinding.bind(layoutMine);

      id = R.id.rule_iv;
      AppCompatImageView ruleIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ruleIv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.tv_banner;
      AppCompatTextView tvBanner = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBanner == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      AppCompatTextView tvBtn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Only reached once every lookup has succeeded; the root cast requires activity_event_rank
      // to have a ConstraintLayout at its top.
      return new ActivityEventRankBinding((ConstraintLayout) rootView, backIv, clBanner, clBottom,
          dash, binding_layoutMine, ruleIv, tabLayout, titleCl, tvBanner, tvBtn, tvTitle, vpContent);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
