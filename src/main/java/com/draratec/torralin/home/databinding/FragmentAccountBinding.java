/*
 * Turns the fragment_account layout into one object whose public fields hold its views, so callers
 * reach each view without their own id lookups. Either inflate method builds the view tree from
 * that layout and passes its root to bind. Bind resolves every required child id under that root,
 * wraps each of the six remain-right includes in its own LayoutRemainRightBinding, and hands
 * everything to the private constructor. If any required view is absent, bind throws before any
 * binding object exists, so a half-filled instance is never returned.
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

import com.draratec.torralin.common.views.textView.ScholarshipStepView;
import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;
import com.draratec.torralin.home.account.subscribe.AccountPlanView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances come only from bind, since the constructor is private. Each field holds the view found
 * under the id spelled as its name in snake case, for example tvGradeValue from
 * R.id.tv_grade_value.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * The root layout itself, kept private and exposed only through getRoot. Bind casts the passed
   * view to ConstraintLayout, so the layout's root element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field below, btnEdit is final and set once by the constructor from a lookup in bind
   * that was checked for null, so code using the binding need not null-check it.
   */
  @NonNull
  public final WeightTextView btnEdit;

  @NonNull
  public final MaterialButton btnGame;

  @NonNull
  public final WeightTextView btnRights;

  @NonNull
  public final MaterialButton btnRizz;

  @NonNull
  public final ConstraintLayout clGame;

  @NonNull
  public final ConstraintLayout clGrade;

  @NonNull
  public final LinearLayoutCompat clGradeSubject;

  @NonNull
  public final ConstraintLayout clNotLogin;

  @NonNull
  public final ConstraintLayout clRizz;

  @NonNull
  public final ConstraintLayout clScholarship;

  @NonNull
  public final ConstraintLayout clSubject;

  @NonNull
  public final AppCompatImageView icScholarship;

  @NonNull
  public final ShapeableImageView ivGame;

  @NonNull
  public final AppCompatImageView ivPro;

  @NonNull
  public final ShapeableImageView ivRizz;

  /**
   * The six layoutRemainRight fields share one nested binding type. Each wraps a different
   * included view, so that type's fields exist once per include and are reached through the
   * matching field, such as layoutRemainRightGpt4.
   */
  @NonNull
  public final LayoutRemainRightBinding layoutRemainRightApQuest;

  @NonNull
  public final LayoutRemainRightBinding layoutRemainRightFlashCard;

  @NonNull
  public final LayoutRemainRightBinding layoutRemainRightGeometryMode;

  @NonNull
  public final LayoutRemainRightBinding layoutRemainRightGpt4;

  @NonNull
  public final LayoutRemainRightBinding layoutRemainRightPdfUpload;

  @NonNull
  public final LayoutRemainRightBinding layoutRemainRightScanAndAskAi;

  @NonNull
  public final LinearLayoutCompat lcUsage;

  @NonNull
  public final ScholarshipStepView scholarshipStep;

  @NonNull
  public final AppCompatImageView settingIv;

  @NonNull
  public final NestedScrollView svScroll;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final AppCompatTextView tvGameDesc;

  @NonNull
  public final AppCompatTextView tvGameTitle;

  @NonNull
  public final WeightTextView tvGrade;

  @NonNull
  public final WeightTextView tvGradeValue;

  @NonNull
  public final WeightTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvRizzDesc;

  @NonNull
  public final AppCompatTextView tvRizzTitle;

  @NonNull
  public final AppCompatTextView tvScholarshipTitle;

  @NonNull
  public final WeightTextView tvSubject;

  @NonNull
  public final WeightTextView tvSubjectValue;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final ConstraintLayout userCl;

  @NonNull
  public final ShapeableImageView userIv;

  @NonNull
  public final WeightTextView userNameTv;

  @NonNull
  public final AccountPlanView viewPlan;

  /**
   * Takes every view already checked by bind, in the same order as the field declarations, and
   * only stores them. Argument order must match the call in bind: many parameters share a type, so
   * a swap would compile but mix up views.
   */
  private FragmentAccountBinding(@NonNull ConstraintLayout rootView, @NonNull WeightTextView btnEdit,
      @NonNull MaterialButton btnGame, @NonNull WeightTextView btnRights,
      @NonNull MaterialButton btnRizz, @NonNull ConstraintLayout clGame,
      @NonNull ConstraintLayout clGrade, @NonNull LinearLayoutCompat clGradeSubject,
      @NonNull ConstraintLayout clNotLogin, @NonNull ConstraintLayout clRizz,
      @NonNull ConstraintLayout clScholarship, @NonNull ConstraintLayout clSubject,
      @NonNull AppCompatImageView icScholarship, @NonNull ShapeableImageView ivGame,
      @NonNull AppCompatImageView ivPro, @NonNull ShapeableImageView ivRizz,
      @NonNull LayoutRemainRightBinding layoutRemainRightApQuest,
      @NonNull LayoutRemainRightBinding layoutRemainRightFlashCard,
      @NonNull LayoutRemainRightBinding layoutRemainRightGeometryMode,
      @NonNull LayoutRemainRightBinding layoutRemainRightGpt4,
      @NonNull LayoutRemainRightBinding layoutRemainRightPdfUpload,
      @NonNull LayoutRemainRightBinding layoutRemainRightScanAndAskAi,
      @NonNull LinearLayoutCompat lcUsage, @NonNull ScholarshipStepView scholarshipStep,
      @NonNull AppCompatImageView settingIv, @NonNull NestedScrollView svScroll,
      @NonNull ConstraintLayout titleBar, @NonNull AppCompatTextView tvGameDesc,
      @NonNull AppCompatTextView tvGameTitle, @NonNull WeightTextView tvGrade,
      @NonNull WeightTextView tvGradeValue, @NonNull WeightTextView tvLogin,
      @NonNull AppCompatTextView tvRizzDesc, @NonNull AppCompatTextView tvRizzTitle,
      @NonNull AppCompatTextView tvScholarshipTitle, @NonNull WeightTextView tvSubject,
      @NonNull WeightTextView tvSubjectValue, @NonNull AppCompatTextView tvVersion,
      @NonNull ConstraintLayout userCl, @NonNull ShapeableImageView userIv,
      @NonNull WeightTextView userNameTv, @NonNull AccountPlanView viewPlan) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnGame = btnGame;
    this.btnRights = btnRights;
    this.btnRizz = btnRizz;
    this.clGame = clGame;
    this.clGrade = clGrade;
    this.clGradeSubject = clGradeSubject;
    this.clNotLogin = clNotLogin;
    this.clRizz = clRizz;
    this.clScholarship = clScholarship;
    this.clSubject = clSubject;
    this.icScholarship = icScholarship;
    this.ivGame = ivGame;
    this.ivPro = ivPro;
    this.ivRizz = ivRizz;
    this.layoutRemainRightApQuest = layoutRemainRightApQuest;
    this.layoutRemainRightFlashCard = layoutRemainRightFlashCard;
    this.layoutRemainRightGeometryMode = layoutRemainRightGeometryMode;
    this.layoutRemainRightGpt4 = layoutRemainRightGpt4;
    this.layoutRemainRightPdfUpload = layoutRemainRightPdfUpload;
    this.layoutRemainRightScanAndAskAi = layoutRemainRightScanAndAskAi;
    this.lcUsage = lcUsage;
    this.scholarshipStep = scholarshipStep;
    this.settingIv = settingIv;
    this.svScroll = svScroll;
    this.titleBar = titleBar;
    this.tvGameDesc = tvGameDesc;
    this.tvGameTitle = tvGameTitle;
    this.tvGrade = tvGrade;
    this.tvGradeValue = tvGradeValue;
    this.tvLogin = tvLogin;
    this.tvRizzDesc = tvRizzDesc;
    this.tvRizzTitle = tvRizzTitle;
    this.tvScholarshipTitle = tvScholarshipTitle;
    this.tvSubject = tvSubject;
    this.tvSubjectValue = tvSubjectValue;
    this.tvVersion = tvVersion;
    this.userCl = userCl;
    this.userIv = userIv;
    this.userNameTv = userNameTv;
    this.viewPlan = viewPlan;
  }

  /**
   * Returns the root with its concrete ConstraintLayout type rather than plain View, so callers
   * can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters declared on the root element
   * are not resolved against any parent.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs. Parent is still passed so the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // Attaching by hand after inflating gives the same tree as letting the inflater attach, while
    // keeping root pointed at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as it comes from a layout with these ids
   * and a ConstraintLayout root. Nothing is cached, so every call repeats all lookups and returns
   * a new binding.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The labeled block lets every failed lookup share one exit. The normal path ends in the
    // return inside it, so code after the block runs only when a break left id set to the view
    // that was not found.
    missingId: {
      // Lookups run in the same order as the fields. If two ids are missing, for example btn_game
      // and tv_login, only btn_game is reported, because the break happens at the first null.
      id = R.id.btn_edit;
      WeightTextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_game;
      MaterialButton btnGame = ViewBindings.findChildViewById(rootView, id);
      if (btnGame == null) {
        break missingId;
      }

      id = R.id.btn_rights;
      WeightTextView btnRights = ViewBindings.findChildViewById(rootView, id);
      if (btnRights == null) {
        break missingId;
      }

      id = R.id.btn_rizz;
      MaterialButton btnRizz = ViewBindings.findChildViewById(rootView, id);
      if (btnRizz == null) {
        break missingId;
      }

      id = R.id.cl_game;
      ConstraintLayout clGame = ViewBindings.findChildViewById(rootView, id);
      if (clGame == null) {
        break missingId;
      }

      id = R.id.cl_grade;
      ConstraintLayout clGrade = ViewBindings.findChildViewById(rootView, id);
      if (clGrade == null) {
        break missingId;
      }

      id = R.id.cl_grade_subject;
      LinearLayoutCompat clGradeSubject = ViewBindings.findChildViewById(rootView, id);
      if (clGradeSubject == null) {
        break missingId;
      }

      id = R.id.cl_not_login;
      ConstraintLayout clNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (clNotLogin == null) {
        break missingId;
      }

      id = R.id.cl_rizz;
      ConstraintLayout clRizz = ViewBindings.findChildViewById(rootView, id);
      if (clRizz == null) {
        break missingId;
      }

      id = R.id.cl_scholarship;
      ConstraintLayout clScholarship = ViewBindings.findChildViewById(rootView, id);
      if (clScholarship == null) {
        break missingId;
      }

      id = R.id.cl_subject;
      ConstraintLayout clSubject = ViewBindings.findChildViewById(rootView, id);
      if (clSubject == null) {
        break missingId;
      }

      id = R.id.ic_scholarship;
      AppCompatImageView icScholarship = ViewBindings.findChildViewById(rootView, id);
      if (icScholarship == null) {
        break missingId;
      }

      id = R.id.iv_game;
      ShapeableImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      AppCompatImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.iv_rizz;
      ShapeableImageView ivRizz = ViewBindings.findChildViewById(rootView, id);
      if (ivRizz == null) {
        break missingId;
      }

      // For each include, the found view is checked here and then passed to
      // LayoutRemainRightBinding.bind. Anything that nested bind throws is not caught here and
      // passes straight to the caller rather than through the missingId exit.
      id = R.id.layout_remain_right_ap_quest;
      View layoutRemainRightApQuest = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemainRightApQuest == null) {
        break missingId;
      }
      // The include is bound right after it is found. If a later id is missing, the whole bind
      // still aborts, and the nested binding built here is dropped with no reference kept.
      LayoutRemainRightBinding binding_layoutRemainRightApQuest = LayoutRemainRightBinding.bind(layoutRemainRightApQuest);

      id = R.id.layout_remain_right_flash_card;
      View layoutRemainRightFlashCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemainRightFlashCard == null) {
        break missingId;
      }
      LayoutRemainRightBinding binding_layoutRemainRightFlashCard = LayoutRemainRightBinding.bind(layoutRemainRightFlashCard);

      id = R.id.layout_remain_right_geometry_mode;
      View layoutRemainRightGeometryMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemainRightGeometryMode == null) {
        break missingId;
      }
      LayoutRemainRightBinding binding_layoutRemainRightGeometryMode = LayoutRemainRightBinding.bind(layoutRemainRightGeometryMode);

      id = R.id.layout_remain_right_gpt4;
      View layoutRemainRightGpt4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemainRightGpt4 == null) {
        break missingId;
      }
      LayoutRemainRightBinding binding_layoutRemainRightGpt4 = LayoutRemainRightBinding.bind(layoutRemainRightGpt4);

      id = R.id.layout_remain_right_pdf_upload;
      View layoutRemainRightPdfUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemainRightPdfUpload == null) {
        break missingId;
      }
      LayoutRemainRightBinding binding_layoutRemainRightPdfUpload = LayoutRemainRightBinding.bind(layoutRemainRightPdfUpload);

      id = R.id.layout_remain_right_scan_and_ask_ai;
      View layoutRemainRightScanAndAskAi = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemainRightScanAndAskAi == null) {
        break missingId;
      }
      LayoutRemainRightBinding binding_layoutRemainRightScanAndAskAi = LayoutRemainRightBinding.bind(layoutRemainRightScanAndAskAi);

      id = R.id.lc_usage;
      LinearLayoutCompat lcUsage = ViewBindings.findChildViewById(rootView, id);
      if (lcUsage == null) {
        break missingId;
      }

      id = R.id.scholarship_step;
      ScholarshipStepView scholarshipStep = ViewBindings.findChildViewById(rootView, id);
      if (scholarshipStep == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      AppCompatImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.sv_scroll;
      NestedScrollView svScroll = ViewBindings.findChildViewById(rootView, id);
      if (svScroll == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_game_desc;
      AppCompatTextView tvGameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDesc == null) {
        break missingId;
      }

      id = R.id.tv_game_title;
      AppCompatTextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      WeightTextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_grade_value;
      WeightTextView tvGradeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeValue == null) {
        break missingId;
      }

      id = R.id.tv_login;
      WeightTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_rizz_desc;
      AppCompatTextView tvRizzDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRizzDesc == null) {
        break missingId;
      }

      id = R.id.tv_rizz_title;
      AppCompatTextView tvRizzTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRizzTitle == null) {
        break missingId;
      }

      id = R.id.tv_scholarship_title;
      AppCompatTextView tvScholarshipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScholarshipTitle == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      WeightTextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_subject_value;
      WeightTextView tvSubjectValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectValue == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.user_cl;
      ConstraintLayout userCl = ViewBindings.findChildViewById(rootView, id);
      if (userCl == null) {
        break missingId;
      }

      id = R.id.user_iv;
      ShapeableImageView userIv = ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      WeightTextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // This is the last required lookup; reaching the return below means all the views listed in
      // the fields were found.
      id = R.id.view_plan;
      AccountPlanView viewPlan = ViewBindings.findChildViewById(rootView, id);
      if (viewPlan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      // Arguments follow the constructor's parameter order, with the six includes passed as their
      // nested bindings rather than raw views.
      return new FragmentAccountBinding((ConstraintLayout) rootView, btnEdit, btnGame, btnRights,
          btnRizz, clGame, clGrade, clGradeSubject, clNotLogin, clRizz, clScholarship, clSubject,
          icScholarship, ivGame, ivPro, ivRizz, binding_layoutRemainRightApQuest,
          binding_layoutRemainRightFlashCard, binding_layoutRemainRightGeometryMode,
          binding_layoutRemainRightGpt4, binding_layoutRemainRightPdfUpload,
          binding_layoutRemainRightScanAndAskAi, lcUsage, scholarshipStep, settingIv, svScroll,
          titleBar, tvGameDesc, tvGameTitle, tvGrade, tvGradeValue, tvLogin, tvRizzDesc,
          tvRizzTitle, tvScholarshipTitle, tvSubject, tvSubjectValue, tvVersion, userCl, userIv,
          userNameTv, viewPlan);
    }
    // getResourceName turns the numeric id into its full name of the form package:type/entry, so a
    // missing tv_login shows up as ...:id/tv_login in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null. This matches the @NonNull return
    // and means callers never hold a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
