/*
 * Binds the settings screen layout to typed view references. inflate builds the tree from
 * R.layout.fragment_setting and hands its root to bind. bind looks up each required child by id
 * and passes them to the private constructor. Eight fields hold a FragmentSettingItemBinding for a
 * matched row, and titleBar holds a MainTitleBarBinding, so bind runs those nested binds in the
 * middle of its own lookup sequence. Each public field is final and assigned once. An absent
 * required view stops construction with a NullPointerException that names its id.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.draratec.torralin.home.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from inflate or bind, because the constructor is private; each holds the
 * layout root plus every view that bind found.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * This is the same view that bind received, exposed only through getRoot, so callers reach the
   * tree through getRoot or the named fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding of a row rather than the raw view, so the row's children are reached through
   * it, for example accountCl.tvItemTitle.
   */
  @NonNull
  public final FragmentSettingItemBinding accountCl;

  @NonNull
  public final ConstraintLayout debugCl;

  @NonNull
  public final AppCompatTextView debugTv;

  @NonNull
  public final FragmentSettingItemBinding discordCl;

  @NonNull
  public final FragmentSettingItemBinding fillCodeCl;

  @NonNull
  public final FragmentSettingItemBinding inviteCl;

  @NonNull
  public final FragmentSettingItemBinding loginCl;

  @NonNull
  public final FragmentSettingItemBinding privacyCl;

  @NonNull
  public final FrameLayout rightFl;

  @NonNull
  public final NestedScrollView svScroll;

  @NonNull
  public final FragmentSettingItemBinding termsCl;

  @NonNull
  public final FragmentSettingItemBinding testLoginCl;

  /**
   * Built from the view with id title_bar by MainTitleBarBinding.bind during the lookup sequence.
   */
  @NonNull
  public final MainTitleBarBinding titleBar;

  @NonNull
  public final AppCompatTextView tvUpgrade;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final ConstraintLayout upgradeCl;

  @NonNull
  public final ConstraintLayout upgradedCl;

  @NonNull
  public final AppCompatImageView upgradedIv;

  @NonNull
  public final ConstraintLayout userCl;

  @NonNull
  public final AppCompatImageView userIv;

  @NonNull
  public final AppCompatTextView userNameTv;

  @NonNull
  public final AppCompatTextView userRemainTv;

  /**
   * Does no checks and only stores references; bind has already confirmed each argument is
   * non-null before calling it.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentSettingItemBinding accountCl, @NonNull ConstraintLayout debugCl,
      @NonNull AppCompatTextView debugTv, @NonNull FragmentSettingItemBinding discordCl,
      @NonNull FragmentSettingItemBinding fillCodeCl, @NonNull FragmentSettingItemBinding inviteCl,
      @NonNull FragmentSettingItemBinding loginCl, @NonNull FragmentSettingItemBinding privacyCl,
      @NonNull FrameLayout rightFl, @NonNull NestedScrollView svScroll,
      @NonNull FragmentSettingItemBinding termsCl, @NonNull FragmentSettingItemBinding testLoginCl,
      @NonNull MainTitleBarBinding titleBar, @NonNull AppCompatTextView tvUpgrade,
      @NonNull AppCompatTextView tvVersion, @NonNull ConstraintLayout upgradeCl,
      @NonNull ConstraintLayout upgradedCl, @NonNull AppCompatImageView upgradedIv,
      @NonNull ConstraintLayout userCl, @NonNull AppCompatImageView userIv,
      @NonNull AppCompatTextView userNameTv, @NonNull AppCompatTextView userRemainTv) {
    this.rootView = rootView;
    this.accountCl = accountCl;
    this.debugCl = debugCl;
    this.debugTv = debugTv;
    this.discordCl = discordCl;
    this.fillCodeCl = fillCodeCl;
    this.inviteCl = inviteCl;
    this.loginCl = loginCl;
    this.privacyCl = privacyCl;
    this.rightFl = rightFl;
    this.svScroll = svScroll;
    this.termsCl = termsCl;
    this.testLoginCl = testLoginCl;
    this.titleBar = titleBar;
    this.tvUpgrade = tvUpgrade;
    this.tvVersion = tvVersion;
    this.upgradeCl = upgradeCl;
    this.upgradedCl = upgradedCl;
    this.upgradedIv = upgradedIv;
    this.userCl = userCl;
    this.userIv = userIv;
    this.userNameTv = userNameTv;
    this.userRemainTv = userRemainTv;
  }

  /**
   * Returns the exact ConstraintLayout given to bind, the tree that every field points into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes get no container to build layout params
   * from, and the view is not attached anywhere.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching is wanted. A given parent still supplies
    // layout params, and the call returns the layout's own root rather than the parent, which is
    // what bind must search.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // Attachment is done by hand; a null parent with attachToParent true makes parent.addView
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the first missing view.
    int id;
    // Every failed lookup breaks out of this block to the throw below; only the path where all
    // lookups succeed reaches the return.
    missingId: {
      id = R.id.account_cl;
      View accountCl = ViewBindings.findChildViewById(rootView, id);
      if (accountCl == null) {
        break missingId;
      }
      // The row is bound right after it is found. If item_icon, tv_item_desc or tv_item_title is
      // missing inside account_cl, FragmentSettingItemBinding.bind throws with that inner id
      // before debug_cl is ever looked up.
      FragmentSettingItemBinding binding_accountCl = FragmentSettingItemBinding.bind(accountCl);

      id = R.id.debug_cl;
      // The cast assumes the layout's type for this id; a view with id debug_cl that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      ConstraintLayout debugCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (debugCl == null) {
        break missingId;
      }

      id = R.id.debug_tv;
      AppCompatTextView debugTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (debugTv == null) {
        break missingId;
      }

      id = R.id.discord_cl;
      View discordCl = ViewBindings.findChildViewById(rootView, id);
      if (discordCl == null) {
        break missingId;
      }
      FragmentSettingItemBinding binding_discordCl = FragmentSettingItemBinding.bind(discordCl);

      id = R.id.fill_code_cl;
      View fillCodeCl = ViewBindings.findChildViewById(rootView, id);
      if (fillCodeCl == null) {
        break missingId;
      }
      FragmentSettingItemBinding binding_fillCodeCl = FragmentSettingItemBinding.bind(fillCodeCl);

      id = R.id.invite_cl;
      View inviteCl = ViewBindings.findChildViewById(rootView, id);
      if (inviteCl == null) {
        break missingId;
      }
      FragmentSettingItemBinding binding_inviteCl = FragmentSettingItemBinding.bind(inviteCl);

      id = R.id.login_cl;
      View loginCl = ViewBindings.findChildViewById(rootView, id);
      if (loginCl == null) {
        break missingId;
      }
      FragmentSettingItemBinding binding_loginCl = FragmentSettingItemBinding.bind(loginCl);

      id = R.id.privacy_cl;
      View privacyCl = ViewBindings.findChildViewById(rootView, id);
      if (privacyCl == null) {
        break missingId;
      }
      FragmentSettingItemBinding binding_privacyCl = FragmentSettingItemBinding.bind(privacyCl);

      id = R.id.right_fl;
      FrameLayout rightFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightFl == null) {
        break missingId;
      }

      id = R.id.sv_scroll;
      NestedScrollView svScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svScroll == null) {
        break missingId;
      }

      id = R.id.terms_cl;
      View termsCl = ViewBindings.findChildViewById(rootView, id);
      if (termsCl == null) {
        break missingId;
      }
      FragmentSettingItemBinding binding_termsCl = FragmentSettingItemBinding.bind(termsCl);

      id = R.id.test_login_cl;
      View testLoginCl = ViewBindings.findChildViewById(rootView, id);
      if (testLoginCl == null) {
        break missingId;
      }
      FragmentSettingItemBinding binding_testLoginCl = FragmentSettingItemBinding.bind(testLoginCl);

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // As with the rows, any failure inside MainTitleBarBinding.bind surfaces from that call, not
      // from the throw at the end of this method.
      MainTitleBarBinding binding_titleBar = MainTitleBarBinding.bind(titleBar);

      id = R.id.tv_upgrade;
      AppCompatTextView tvUpgrade = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AppCompatTextView tvVersion = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.upgrade_cl;
      ConstraintLayout upgradeCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (upgradeCl == null) {
        break missingId;
      }

      id = R.id.upgraded_cl;
      ConstraintLayout upgradedCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (upgradedCl == null) {
        break missingId;
      }

      id = R.id.upgraded_iv;
      AppCompatImageView upgradedIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (upgradedIv == null) {
        break missingId;
      }

      id = R.id.user_cl;
      ConstraintLayout userCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userCl == null) {
        break missingId;
      }

      id = R.id.user_iv;
      AppCompatImageView userIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      AppCompatTextView userNameTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.user_remain_tv;
      AppCompatTextView userRemainTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userRemainTv == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout; any other root type
      // throws ClassCastException even after every child was found.
      return new FragmentSettingBinding((ConstraintLayout) rootView, binding_accountCl, debugCl,
          debugTv, binding_discordCl, binding_fillCodeCl, binding_inviteCl, binding_loginCl,
          binding_privacyCl, rightFl, svScroll, binding_termsCl, binding_testLoginCl, binding_titleBar,
          tvUpgrade, tvVersion, upgradeCl, upgradedCl, upgradedIv, userCl, userIv, userNameTv,
          userRemainTv);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order. For example, with both debug_tv and tv_version absent, only debug_tv is reported
    // because it is checked earlier. getResourceName turns the int into a package:type/entry
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
