/*
 * Gives typed access to the main settings layout, a ConstraintLayout root holding a scroll view,
 * text and image views, dividers, three linear groups, a toggle view, a title bar and twelve rows
 * that reuse the settings-item layout. bind checks each required child in field order, wraps every
 * row view with ActivitySettingItemBinding.bind and the title bar view with
 * SubTitleBarBinding.bind, then hands all 29 references plus the root to the private constructor.
 * The first missing view, outer or nested, aborts the whole bind with a NullPointerException. A
 * layout lacking any one of these ids therefore cannot be bound by this class.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.draratec.torralin.home.R;
import com.draratec.torralin.home.ask.main.view.Gpt4ToggleView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; the cast in bind makes it the same object the caller
   * passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested row binding; reach the row's views through its fields and the row itself through
   * getRoot.
   */
  @NonNull
  public final ActivitySettingItemBinding accountCl;

  @NonNull
  public final AppCompatTextView debugTv;

  @NonNull
  public final ActivitySettingItemBinding developCl;

  @NonNull
  public final ActivitySettingItemBinding discordCl;

  /**
   * Held as a plain View with no narrower type, so only View methods are available on it.
   */
  @NonNull
  public final View dividerManage;

  @NonNull
  public final ActivitySettingItemBinding faqCl;

  @NonNull
  public final ActivitySettingItemBinding feedbackCl;

  @NonNull
  public final ActivitySettingItemBinding fillCodeCl;

  @NonNull
  public final View fillCodeClDivider;

  @NonNull
  public final ActivitySettingItemBinding inviteCl;

  @NonNull
  public final AppCompatImageView ivSuperAi;

  /**
   * LinearLayoutCompat containers; their children are not exposed here and must be reached through
   * these groups.
   */
  @NonNull
  public final LinearLayoutCompat llDebug;

  @NonNull
  public final LinearLayoutCompat llUpgrade;

  @NonNull
  public final LinearLayoutCompat loginCl;

  @NonNull
  public final ActivitySettingItemBinding privacyCl;

  /**
   * Typed as a project view class; the lookup returns it unchecked, so an element of another class
   * under this id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final Gpt4ToggleView superai;

  /**
   * The scroll container; views inside it are still found because the lookup descends through
   * every child level.
   */
  @NonNull
  public final NestedScrollView svScroll;

  @NonNull
  public final ActivitySettingItemBinding termsCl;

  @NonNull
  public final ActivitySettingItemBinding testLoginCl;

  @NonNull
  public final AppCompatTextView titleAbout;

  /**
   * Bound through SubTitleBarBinding.bind, so any failure inside that binding surfaces from this
   * class's bind.
   */
  @NonNull
  public final SubTitleBarBinding titleBarNormal;

  @NonNull
  public final AppCompatTextView titleDebug;

  @NonNull
  public final AppCompatTextView titleHelp;

  @NonNull
  public final AppCompatTextView titleInfo;

  @NonNull
  public final AppCompatTextView titleUpgrade;

  @NonNull
  public final AppCompatTextView tvLoginBtn;

  @NonNull
  public final AppCompatTextView tvManageSub;

  /**
   * The last two lookups in bind; a gap in either is reported only after every earlier id and
   * nested row has passed.
   */
  @NonNull
  public final ActivitySettingItemBinding userGrade;

  @NonNull
  public final ActivitySettingItemBinding userName;

  /**
   * Many parameters share a type, so swapping two rows or two titles still compiles but wires the
   * wrong views; the argument order in bind must match this list exactly.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivitySettingItemBinding accountCl, @NonNull AppCompatTextView debugTv,
      @NonNull ActivitySettingItemBinding developCl, @NonNull ActivitySettingItemBinding discordCl,
      @NonNull View dividerManage, @NonNull ActivitySettingItemBinding faqCl,
      @NonNull ActivitySettingItemBinding feedbackCl, @NonNull ActivitySettingItemBinding fillCodeCl,
      @NonNull View fillCodeClDivider, @NonNull ActivitySettingItemBinding inviteCl,
      @NonNull AppCompatImageView ivSuperAi, @NonNull LinearLayoutCompat llDebug,
      @NonNull LinearLayoutCompat llUpgrade, @NonNull LinearLayoutCompat loginCl,
      @NonNull ActivitySettingItemBinding privacyCl, @NonNull Gpt4ToggleView superai,
      @NonNull NestedScrollView svScroll, @NonNull ActivitySettingItemBinding termsCl,
      @NonNull ActivitySettingItemBinding testLoginCl, @NonNull AppCompatTextView titleAbout,
      @NonNull SubTitleBarBinding titleBarNormal, @NonNull AppCompatTextView titleDebug,
      @NonNull AppCompatTextView titleHelp, @NonNull AppCompatTextView titleInfo,
      @NonNull AppCompatTextView titleUpgrade, @NonNull AppCompatTextView tvLoginBtn,
      @NonNull AppCompatTextView tvManageSub, @NonNull ActivitySettingItemBinding userGrade,
      @NonNull ActivitySettingItemBinding userName) {
    // Fields are final, so a binding keeps pointing at these views for its whole life; other views
    // need a new bind call.
    this.rootView = rootView;
    this.accountCl = accountCl;
    this.debugTv = debugTv;
    this.developCl = developCl;
    this.discordCl = discordCl;
    this.dividerManage = dividerManage;
    this.faqCl = faqCl;
    this.feedbackCl = feedbackCl;
    this.fillCodeCl = fillCodeCl;
    this.fillCodeClDivider = fillCodeClDivider;
    this.inviteCl = inviteCl;
    this.ivSuperAi = ivSuperAi;
    this.llDebug = llDebug;
    this.llUpgrade = llUpgrade;
    this.loginCl = loginCl;
    this.privacyCl = privacyCl;
    this.superai = superai;
    this.svScroll = svScroll;
    this.termsCl = termsCl;
    this.testLoginCl = testLoginCl;
    this.titleAbout = titleAbout;
    this.titleBarNormal = titleBarNormal;
    this.titleDebug = titleDebug;
    this.titleHelp = titleHelp;
    this.titleInfo = titleInfo;
    this.titleUpgrade = titleUpgrade;
    this.tvLoginBtn = tvLoginBtn;
    this.tvManageSub = tvManageSub;
    this.userGrade = userGrade;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root passed to bind, which is also the view inflate created.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root is added manually so bind gets the inflated
    // view, not the parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id tracks the current lookup; a break leaves it naming the first absent view in the order
    // below, e.g. R.id.debug_tv if account_cl exists but debug_tv does not.
    missingId: {
      id = R.id.account_cl;
      // findChildViewById searches rootView's descendants only, so an id on the root itself is
      // never matched.
      View accountCl = ViewBindings.findChildViewById(rootView, id);
      if (accountCl == null) {
        break missingId;
      }
      // Nested binds run inline, so a row missing item_icon throws with that inner id before
      // debug_tv or any later outer id is looked at.
      ActivitySettingItemBinding binding_accountCl = ActivitySettingItemBinding.bind(accountCl);

      id = R.id.debug_tv;
      AppCompatTextView debugTv = ViewBindings.findChildViewById(rootView, id);
      if (debugTv == null) {
        break missingId;
      }

      id = R.id.develop_cl;
      View developCl = ViewBindings.findChildViewById(rootView, id);
      if (developCl == null) {
        break missingId;
      }
      ActivitySettingItemBinding binding_developCl = ActivitySettingItemBinding.bind(developCl);

      id = R.id.discord_cl;
      View discordCl = ViewBindings.findChildViewById(rootView, id);
      if (discordCl == null) {
        break missingId;
      }
      ActivitySettingItemBinding binding_discordCl = ActivitySettingItemBinding.bind(discordCl);

      id = R.id.divider_manage;
      View dividerManage = ViewBindings.findChildViewById(rootView, id);
      if (dividerManage == null) {
        break missingId;
      }

      id = R.id.faq_cl;
      View faqCl = ViewBindings.findChildViewById(rootView, id);
      if (faqCl == null) {
        break missingId;
      }
      ActivitySettingItemBinding binding_faqCl = ActivitySettingItemBinding.bind(faqCl);

      id = R.id.feedback_cl;
      View feedbackCl = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCl == null) {
        break missingId;
      }
      ActivitySettingItemBinding binding_feedbackCl = ActivitySettingItemBinding.bind(feedbackCl);

      id = R.id.fill_code_cl;
      View fillCodeCl = ViewBindings.findChildViewById(rootView, id);
      if (fillCodeCl == null) {
        break missingId;
      }
      ActivitySettingItemBinding binding_fillCodeCl = ActivitySettingItemBinding.bind(fillCodeCl);

      // Another plain-View lookup with no nested binding, unlike fill_code_cl just above.
      id = R.id.fill_code_cl_divider;
      View fillCodeClDivider = ViewBindings.findChildViewById(rootView, id);
      if (fillCodeClDivider == null) {
        break missingId;
      }

      id = R.id.invite_cl;
      View inviteCl = ViewBindings.findChildViewById(rootView, id);
      if (inviteCl == null) {
        break missingId;
      }
      ActivitySettingItemBinding binding_inviteCl = ActivitySettingItemBinding.bind(inviteCl);

      id = R.id.iv_super_ai;
      AppCompatImageView ivSuperAi = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperAi == null) {
        break missingId;
      }

      id = R.id.ll_debug;
      LinearLayoutCompat llDebug = ViewBindings.findChildViewById(rootView, id);
      if (llDebug == null) {
        break missingId;
      }

      id = R.id.ll_upgrade;
      LinearLayoutCompat llUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llUpgrade == null) {
        break missingId;
      }

      id = R.id.login_cl;
      LinearLayoutCompat loginCl = ViewBindings.findChildViewById(rootView, id);
      if (loginCl == null) {
        break missingId;
      }

      id = R.id.privacy_cl;
      View privacyCl = ViewBindings.findChildViewById(rootView, id);
      if (privacyCl == null) {
        break missingId;
      }
      ActivitySettingItemBinding binding_privacyCl = ActivitySettingItemBinding.bind(privacyCl);

      id = R.id.superai;
      Gpt4ToggleView superai = ViewBindings.findChildViewById(rootView, id);
      if (superai == null) {
        break missingId;
      }

      id = R.id.sv_scroll;
      NestedScrollView svScroll = ViewBindings.findChildViewById(rootView, id);
      if (svScroll == null) {
        break missingId;
      }

      id = R.id.terms_cl;
      View termsCl = ViewBindings.findChildViewById(rootView, id);
      if (termsCl == null) {
        break missingId;
      }
      ActivitySettingItemBinding binding_termsCl = ActivitySettingItemBinding.bind(termsCl);

      id = R.id.test_login_cl;
      // Required like every other row; a layout without test_login_cl fails the whole bind rather
      // than leaving the field null.
      View testLoginCl = ViewBindings.findChildViewById(rootView, id);
      if (testLoginCl == null) {
        break missingId;
      }
      ActivitySettingItemBinding binding_testLoginCl = ActivitySettingItemBinding.bind(testLoginCl);

      id = R.id.title_about;
      AppCompatTextView titleAbout = ViewBindings.findChildViewById(rootView, id);
      if (titleAbout == null) {
        break missingId;
      }

      id = R.id.title_bar_normal;
      // Found as a plain View because SubTitleBarBinding.bind receives a View; its own checks run
      // before title_debug is looked up.
      View titleBarNormal = ViewBindings.findChildViewById(rootView, id);
      if (titleBarNormal == null) {
        break missingId;
      }
      SubTitleBarBinding binding_titleBarNormal = SubTitleBarBinding.bind(titleBarNormal);

      id = R.id.title_debug;
      AppCompatTextView titleDebug = ViewBindings.findChildViewById(rootView, id);
      if (titleDebug == null) {
        break missingId;
      }

      id = R.id.title_help;
      AppCompatTextView titleHelp = ViewBindings.findChildViewById(rootView, id);
      if (titleHelp == null) {
        break missingId;
      }

      id = R.id.title_info;
      AppCompatTextView titleInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleInfo == null) {
        break missingId;
      }

      id = R.id.title_upgrade;
      AppCompatTextView titleUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (titleUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_login_btn;
      AppCompatTextView tvLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBtn == null) {
        break missingId;
      }

      id = R.id.tv_manage_sub;
      AppCompatTextView tvManageSub = ViewBindings.findChildViewById(rootView, id);
      if (tvManageSub == null) {
        break missingId;
      }

      id = R.id.user_grade;
      View userGrade = ViewBindings.findChildViewById(rootView, id);
      if (userGrade == null) {
        break missingId;
      }
      ActivitySettingItemBinding binding_userGrade = ActivitySettingItemBinding.bind(userGrade);

      id = R.id.user_name;
      View userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }
      ActivitySettingItemBinding binding_userName = ActivitySettingItemBinding.bind(userName);

      // All 29 children were found non-null by this point; rootView must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new ActivitySettingBinding((ConstraintLayout) rootView, binding_accountCl, debugTv,
          binding_developCl, binding_discordCl, dividerManage, binding_faqCl, binding_feedbackCl,
          binding_fillCodeCl, fillCodeClDivider, binding_inviteCl, ivSuperAi, llDebug, llUpgrade,
          loginCl, binding_privacyCl, superai, svScroll, binding_termsCl, binding_testLoginCl,
          titleAbout, binding_titleBarNormal, titleDebug, titleHelp, titleInfo, titleUpgrade,
          tvLoginBtn, tvManageSub, binding_userGrade, binding_userName);
    }
    // Reached only through a break; getResourceName turns id into package:type/entry form, e.g. a
    // message ending id/user_name if only user_name is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
