/*
 * Binds the widgets of the developer-screen layout to typed final fields, so calling code can
 * reach each widget without its own lookups. A binding comes either from inflate, which builds the
 * layout and hands its root to bind, or from bind on a view that is already inflated. bind looks
 * up each required id in a fixed order and stops at the first one it cannot find, throwing with
 * that id's resource name instead of returning a partial binding. Once built, an instance holds
 * the root and 39 child references that are never reassigned.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;
import com.draratec.torralin.home.hub.ap.challenge.question.view.ApComboView;

/**
 * Instances can only come from the static factories, because the constructor is private and is
 * reached only after bind has found every view.
 */
public final class ActivityDeveloperBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout; getRoot exposes it as the
   * binding's single root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First id that bind checks, so a layout lacking it fails before any other lookup is tried.
   */
  @NonNull
  public final AppCompatTextView adDeviceStatusTv;

  @NonNull
  public final AppCompatTextView adInspectTv;

  @NonNull
  public final ConstraintLayout addAdTestDevice;

  @NonNull
  public final ConstraintLayout apChallengeCountdown;

  /**
   * One of four SwitchCompat toggles held here; the binding reads and sets no checked state
   * itself, so a switch shows whatever the layout XML gives it until callers change it.
   */
  @NonNull
  public final SwitchCompat apChallengeQuestionSc;

  @NonNull
  public final ConstraintLayout apChallengeShowCombo;

  @NonNull
  public final AppCompatTextView apChallengeTv;

  @NonNull
  public final ConstraintLayout apMusicCl;

  @NonNull
  public final ConstraintLayout auditModeCl;

  @NonNull
  public final SwitchCompat auditSwitch;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final ConstraintLayout clCheatMode;

  @NonNull
  public final AppCompatTextView commonTv;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it is applied to every view
   * it references in the layout, so toggling this one field can show or hide several rows at once.
   */
  @NonNull
  public final Group debugGroup;

  /**
   * Found below the root like every other field, so it is a descendant of the ConstraintLayout
   * returned by getRoot, not the root itself.
   */
  @NonNull
  public final NestedScrollView dev;

  @NonNull
  public final AppCompatTextView developerStatusTv;

  @NonNull
  public final SwitchCompat eeaSwitch;

  /**
   * The binding only exposes the field; whatever the user typed, including empty text, reaches
   * callers unparsed, so code that turns it into a number has to handle empty or non-numeric
   * input.
   */
  @NonNull
  public final AppCompatEditText etChallengeCombo;

  @NonNull
  public final AppCompatEditText etChallengeCountdown;

  @NonNull
  public final AppCompatTextView gdprTitleTv;

  @NonNull
  public final ConstraintLayout interAdCl;

  @NonNull
  public final ConstraintLayout isEea;

  @NonNull
  public final ConstraintLayout openAdInspectCl;

  @NonNull
  public final ConstraintLayout releaseCl;

  @NonNull
  public final ConstraintLayout resetGdpr;

  @NonNull
  public final ConstraintLayout resetInterAd;

  @NonNull
  public final ConstraintLayout resetSuperai;

  @NonNull
  public final ConstraintLayout resetVoiceTips;

  @NonNull
  public final ConstraintLayout setGdprDeviceCl;

  @NonNull
  public final ConstraintLayout skipLoginGuideCl;

  @NonNull
  public final SwitchCompat skipLoginGuideSwitch;

  @NonNull
  public final ConstraintLayout superaiPack;

  @NonNull
  public final ConstraintLayout titleCl;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View titleDiv;

  @NonNull
  public final AppCompatTextView tvApChallengeCountdown;

  @NonNull
  public final AppCompatTextView tvCombo;

  @NonNull
  public final AppCompatTextView tvShowCombo;

  @NonNull
  public final ConstraintLayout urlCl;

  /**
   * Typed as the app's own ApComboView; if the layout put another class at this id, the generic
   * lookup's result would fail the assignment with ClassCastException rather than reach the null
   * check.
   */
  @NonNull
  public final ApComboView viewApCombo;

  /**
   * Receives views that bind has already checked for null, so every field of a constructed binding
   * is non-null for its whole life.
   */
  private ActivityDeveloperBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView adDeviceStatusTv, @NonNull AppCompatTextView adInspectTv,
      @NonNull ConstraintLayout addAdTestDevice, @NonNull ConstraintLayout apChallengeCountdown,
      @NonNull SwitchCompat apChallengeQuestionSc,
      @NonNull ConstraintLayout apChallengeShowCombo, @NonNull AppCompatTextView apChallengeTv,
      @NonNull ConstraintLayout apMusicCl, @NonNull ConstraintLayout auditModeCl,
      @NonNull SwitchCompat auditSwitch, @NonNull AppCompatImageView backIv,
      @NonNull ConstraintLayout clCheatMode, @NonNull AppCompatTextView commonTv,
      @NonNull Group debugGroup, @NonNull NestedScrollView dev,
      @NonNull AppCompatTextView developerStatusTv, @NonNull SwitchCompat eeaSwitch,
      @NonNull AppCompatEditText etChallengeCombo, @NonNull AppCompatEditText etChallengeCountdown,
      @NonNull AppCompatTextView gdprTitleTv, @NonNull ConstraintLayout interAdCl,
      @NonNull ConstraintLayout isEea, @NonNull ConstraintLayout openAdInspectCl,
      @NonNull ConstraintLayout releaseCl, @NonNull ConstraintLayout resetGdpr,
      @NonNull ConstraintLayout resetInterAd, @NonNull ConstraintLayout resetSuperai,
      @NonNull ConstraintLayout resetVoiceTips, @NonNull ConstraintLayout setGdprDeviceCl,
      @NonNull ConstraintLayout skipLoginGuideCl, @NonNull SwitchCompat skipLoginGuideSwitch,
      @NonNull ConstraintLayout superaiPack, @NonNull ConstraintLayout titleCl,
      @NonNull View titleDiv, @NonNull AppCompatTextView tvApChallengeCountdown,
      @NonNull AppCompatTextView tvCombo, @NonNull AppCompatTextView tvShowCombo,
      @NonNull ConstraintLayout urlCl, @NonNull ApComboView viewApCombo) {
    this.rootView = rootView;
    this.adDeviceStatusTv = adDeviceStatusTv;
    this.adInspectTv = adInspectTv;
    this.addAdTestDevice = addAdTestDevice;
    this.apChallengeCountdown = apChallengeCountdown;
    this.apChallengeQuestionSc = apChallengeQuestionSc;
    this.apChallengeShowCombo = apChallengeShowCombo;
    this.apChallengeTv = apChallengeTv;
    this.apMusicCl = apMusicCl;
    this.auditModeCl = auditModeCl;
    this.auditSwitch = auditSwitch;
    this.backIv = backIv;
    this.clCheatMode = clCheatMode;
    this.commonTv = commonTv;
    this.debugGroup = debugGroup;
    this.dev = dev;
    this.developerStatusTv = developerStatusTv;
    this.eeaSwitch = eeaSwitch;
    this.etChallengeCombo = etChallengeCombo;
    this.etChallengeCountdown = etChallengeCountdown;
    this.gdprTitleTv = gdprTitleTv;
    this.interAdCl = interAdCl;
    this.isEea = isEea;
    this.openAdInspectCl = openAdInspectCl;
    this.releaseCl = releaseCl;
    this.resetGdpr = resetGdpr;
    this.resetInterAd = resetInterAd;
    this.resetSuperai = resetSuperai;
    this.resetVoiceTips = resetVoiceTips;
    this.setGdprDeviceCl = setGdprDeviceCl;
    this.skipLoginGuideCl = skipLoginGuideCl;
    this.skipLoginGuideSwitch = skipLoginGuideSwitch;
    this.superaiPack = superaiPack;
    this.titleCl = titleCl;
    this.titleDiv = titleDiv;
    this.tvApChallengeCountdown = tvApChallengeCountdown;
    this.tvCombo = tvCombo;
    this.tvShowCombo = tvShowCombo;
    this.urlCl = urlCl;
    this.viewApCombo = viewApCombo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_ attributes have nothing to be resolved against, and the
   * returned root is attached nowhere; the caller must add it to a window or container itself.
   */
  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly when
   * the root is added.
   */
  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent, which bind needs
    // to cast; parent still supplies matching LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_developer, parent, false);
    if (attachToParent) {
      // Adding after inflation has the same effect as letting the inflater attach, while keeping
      // the returned view the layout root.
      parent.addView(root);
    }
    // Hands the fresh root to the same checks used for views inflated elsewhere, so both entry
    // points fail the same way on a missing id.
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id being looked up when a break happens is still
    // held after the block ends.
    int id;
    // Any break skips the return below and falls through to the exception; only a full pass
    // through all 39 lookups leaves the block by returning.
    missingId: {
      // Lookups run in this order, and it decides which id is reported: if ad_device_status_tv is
      // found but ad_inspect_tv is not, id holds R.id.ad_inspect_tv at the break and that name
      // appears in the message.
      id = R.id.ad_device_status_tv;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, not
      // rootView itself, and returns null when no descendant has the id.
      AppCompatTextView adDeviceStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (adDeviceStatusTv == null) {
        break missingId;
      }

      id = R.id.ad_inspect_tv;
      AppCompatTextView adInspectTv = ViewBindings.findChildViewById(rootView, id);
      if (adInspectTv == null) {
        break missingId;
      }

      id = R.id.add_ad_test_device;
      ConstraintLayout addAdTestDevice = ViewBindings.findChildViewById(rootView, id);
      if (addAdTestDevice == null) {
        break missingId;
      }

      id = R.id.ap_challenge_countdown;
      ConstraintLayout apChallengeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (apChallengeCountdown == null) {
        break missingId;
      }

      id = R.id.ap_challenge_question_sc;
      SwitchCompat apChallengeQuestionSc = ViewBindings.findChildViewById(rootView, id);
      if (apChallengeQuestionSc == null) {
        break missingId;
      }

      id = R.id.ap_challenge_show_combo;
      ConstraintLayout apChallengeShowCombo = ViewBindings.findChildViewById(rootView, id);
      if (apChallengeShowCombo == null) {
        break missingId;
      }

      id = R.id.ap_challenge_tv;
      AppCompatTextView apChallengeTv = ViewBindings.findChildViewById(rootView, id);
      if (apChallengeTv == null) {
        break missingId;
      }

      id = R.id.ap_music_cl;
      ConstraintLayout apMusicCl = ViewBindings.findChildViewById(rootView, id);
      if (apMusicCl == null) {
        break missingId;
      }

      id = R.id.audit_mode_cl;
      ConstraintLayout auditModeCl = ViewBindings.findChildViewById(rootView, id);
      if (auditModeCl == null) {
        break missingId;
      }

      id = R.id.audit_switch;
      SwitchCompat auditSwitch = ViewBindings.findChildViewById(rootView, id);
      if (auditSwitch == null) {
        break missingId;
      }

      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cl_cheat_mode;
      ConstraintLayout clCheatMode = ViewBindings.findChildViewById(rootView, id);
      if (clCheatMode == null) {
        break missingId;
      }

      id = R.id.common_tv;
      AppCompatTextView commonTv = ViewBindings.findChildViewById(rootView, id);
      if (commonTv == null) {
        break missingId;
      }

      id = R.id.debug_group;
      Group debugGroup = ViewBindings.findChildViewById(rootView, id);
      if (debugGroup == null) {
        break missingId;
      }

      // This id belongs to a descendant NestedScrollView; the view passed to bind is searched only
      // below it, so its own id is never matched here.
      id = R.id.dev;
      NestedScrollView dev = ViewBindings.findChildViewById(rootView, id);
      if (dev == null) {
        break missingId;
      }

      id = R.id.developer_status_tv;
      AppCompatTextView developerStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (developerStatusTv == null) {
        break missingId;
      }

      id = R.id.eea_switch;
      SwitchCompat eeaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (eeaSwitch == null) {
        break missingId;
      }

      id = R.id.et_challenge_combo;
      AppCompatEditText etChallengeCombo = ViewBindings.findChildViewById(rootView, id);
      if (etChallengeCombo == null) {
        break missingId;
      }

      id = R.id.et_challenge_countdown;
      AppCompatEditText etChallengeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (etChallengeCountdown == null) {
        break missingId;
      }

      id = R.id.gdpr_title_tv;
      AppCompatTextView gdprTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gdprTitleTv == null) {
        break missingId;
      }

      id = R.id.inter_ad_cl;
      ConstraintLayout interAdCl = ViewBindings.findChildViewById(rootView, id);
      if (interAdCl == null) {
        break missingId;
      }

      id = R.id.is_eea;
      ConstraintLayout isEea = ViewBindings.findChildViewById(rootView, id);
      if (isEea == null) {
        break missingId;
      }

      id = R.id.open_ad_inspect_cl;
      ConstraintLayout openAdInspectCl = ViewBindings.findChildViewById(rootView, id);
      if (openAdInspectCl == null) {
        break missingId;
      }

      id = R.id.release_cl;
      ConstraintLayout releaseCl = ViewBindings.findChildViewById(rootView, id);
      if (releaseCl == null) {
        break missingId;
      }

      id = R.id.reset_gdpr;
      ConstraintLayout resetGdpr = ViewBindings.findChildViewById(rootView, id);
      if (resetGdpr == null) {
        break missingId;
      }

      id = R.id.reset_inter_ad;
      ConstraintLayout resetInterAd = ViewBindings.findChildViewById(rootView, id);
      if (resetInterAd == null) {
        break missingId;
      }

      id = R.id.reset_superai;
      ConstraintLayout resetSuperai = ViewBindings.findChildViewById(rootView, id);
      if (resetSuperai == null) {
        break missingId;
      }

      id = R.id.reset_voice_tips;
      ConstraintLayout resetVoiceTips = ViewBindings.findChildViewById(rootView, id);
      if (resetVoiceTips == null) {
        break missingId;
      }

      id = R.id.set_gdpr_device_cl;
      ConstraintLayout setGdprDeviceCl = ViewBindings.findChildViewById(rootView, id);
      if (setGdprDeviceCl == null) {
        break missingId;
      }

      id = R.id.skip_login_guide_cl;
      ConstraintLayout skipLoginGuideCl = ViewBindings.findChildViewById(rootView, id);
      if (skipLoginGuideCl == null) {
        break missingId;
      }

      id = R.id.skip_login_guide_switch;
      SwitchCompat skipLoginGuideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (skipLoginGuideSwitch == null) {
        break missingId;
      }

      id = R.id.superai_pack;
      ConstraintLayout superaiPack = ViewBindings.findChildViewById(rootView, id);
      if (superaiPack == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.title_div;
      View titleDiv = ViewBindings.findChildViewById(rootView, id);
      if (titleDiv == null) {
        break missingId;
      }

      id = R.id.tv_ap_challenge_countdown;
      AppCompatTextView tvApChallengeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvApChallengeCountdown == null) {
        break missingId;
      }

      id = R.id.tv_combo;
      AppCompatTextView tvCombo = ViewBindings.findChildViewById(rootView, id);
      if (tvCombo == null) {
        break missingId;
      }

      id = R.id.tv_show_combo;
      AppCompatTextView tvShowCombo = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCombo == null) {
        break missingId;
      }

      id = R.id.url_cl;
      ConstraintLayout urlCl = ViewBindings.findChildViewById(rootView, id);
      if (urlCl == null) {
        break missingId;
      }

      // Last lookup; only when it succeeds does control reach the return, so a missing
      // view_ap_combo is reported only after all earlier ids were found.
      id = R.id.view_ap_combo;
      ApComboView viewApCombo = ViewBindings.findChildViewById(rootView, id);
      if (viewApCombo == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all child lookups have already passed.
      return new ActivityDeveloperBinding((ConstraintLayout) rootView, adDeviceStatusTv,
          adInspectTv, addAdTestDevice, apChallengeCountdown, apChallengeQuestionSc,
          apChallengeShowCombo, apChallengeTv, apMusicCl, auditModeCl, auditSwitch, backIv,
          clCheatMode, commonTv, debugGroup, dev, developerStatusTv, eeaSwitch, etChallengeCombo,
          etChallengeCountdown, gdprTitleTv, interAdCl, isEea, openAdInspectCl, releaseCl, resetGdpr,
          resetInterAd, resetSuperai, resetVoiceTips, setGdprDeviceCl, skipLoginGuideCl,
          skipLoginGuideSwitch, superaiPack, titleCl, titleDiv, tvApChallengeCountdown, tvCombo,
          tvShowCombo, urlCl, viewApCombo);
    }
    // Converts the numeric id left by the break into its full resource name, so the message names
    // the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name, e.g. a layout without
    // ad_inspect_tv yields a message ending in the full resource name of ad_inspect_tv; callers
    // get either a complete binding or this exception, never a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
