/*
 * Holds typed references to the views of the fragment_orc layout so callers do not repeat lookups.
 * inflate creates the layout and hands its root to bind, which finds each required child by ID in
 * a fixed order and passes the results to the private constructor. The two included sub-layouts
 * are wrapped in their own binding objects through FragmentOrcPermissionBinding.bind and
 * LayoutScanQrCodeBinding.bind. Every reference is final and set once, and bind either returns a
 * fully populated object or throws, so no field is null after construction.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.draratec.torralin.common.views.mask.CropMaskView;
import com.draratec.torralin.common.views.title.MainTitleBar;
import com.draratec.torralin.common.views.usage.UsageBannerView;
import com.draratec.torralin.home.R;
import com.draratec.torralin.home.ask.main.view.Gpt4ToggleView;
import com.draratec.torralin.home.orc.view.OcrTabView;

public final class FragmentOrcBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and exposed through getRoot; bind casts the view it
   * receives to this type, so a root of any other class fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView blinkIv;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatImageView closeQrCodeIv;

  @NonNull
  public final AppCompatImageView focusIcon;

  @NonNull
  public final Gpt4ToggleView gpt4ToggleView;

  @NonNull
  public final AppCompatImageView historyIv;

  /**
   * A nested binding rather than a raw view: the included layout's own children are reached
   * through this object, for example layoutPermission.btPermission.
   */
  @NonNull
  public final FragmentOrcPermissionBinding layoutPermission;

  @NonNull
  public final ConstraintLayout newMathCl;

  @NonNull
  public final AppCompatImageView pointIv;

  @NonNull
  public final PreviewView previewCamera;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references in the layout, so this field toggles several views at once.
   */
  @NonNull
  public final Group qrCodeGroup;

  /**
   * Also a nested binding, built by LayoutScanQrCodeBinding.bind from the view found under
   * qr_code_layout.
   */
  @NonNull
  public final LayoutScanQrCodeBinding qrCodeLayout;

  @NonNull
  public final AppCompatImageView qrcodeIv;

  @NonNull
  public final UsageBannerView quotaCl;

  @NonNull
  public final Group scanGroup;

  @NonNull
  public final OcrTabView scanModeView;

  @NonNull
  public final TextView scanQrCodeDescTv;

  @NonNull
  public final MainTitleBar titleBar;

  @NonNull
  public final CropMaskView vMask;

  @NonNull
  public final View vTabBg;

  @NonNull
  public final Group vpCapture;

  /**
   * Private so that instances come only from bind, which checks every argument before calling it;
   * the constructor itself only stores references and does no checks.
   */
  private FragmentOrcBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView blinkIv,
      @NonNull AppCompatImageView closeIv, @NonNull AppCompatImageView closeQrCodeIv,
      @NonNull AppCompatImageView focusIcon, @NonNull Gpt4ToggleView gpt4ToggleView,
      @NonNull AppCompatImageView historyIv, @NonNull FragmentOrcPermissionBinding layoutPermission,
      @NonNull ConstraintLayout newMathCl, @NonNull AppCompatImageView pointIv,
      @NonNull PreviewView previewCamera, @NonNull Group qrCodeGroup,
      @NonNull LayoutScanQrCodeBinding qrCodeLayout, @NonNull AppCompatImageView qrcodeIv,
      @NonNull UsageBannerView quotaCl, @NonNull Group scanGroup,
      @NonNull OcrTabView scanModeView, @NonNull TextView scanQrCodeDescTv,
      @NonNull MainTitleBar titleBar, @NonNull CropMaskView vMask, @NonNull View vTabBg,
      @NonNull Group vpCapture) {
    this.rootView = rootView;
    this.blinkIv = blinkIv;
    this.closeIv = closeIv;
    this.closeQrCodeIv = closeQrCodeIv;
    this.focusIcon = focusIcon;
    this.gpt4ToggleView = gpt4ToggleView;
    this.historyIv = historyIv;
    this.layoutPermission = layoutPermission;
    this.newMathCl = newMathCl;
    this.pointIv = pointIv;
    this.previewCamera = previewCamera;
    this.qrCodeGroup = qrCodeGroup;
    this.qrCodeLayout = qrCodeLayout;
    this.qrcodeIv = qrcodeIv;
    this.quotaCl = quotaCl;
    this.scanGroup = scanGroup;
    this.scanModeView = scanModeView;
    this.scanQrCodeDescTv = scanQrCodeDescTv;
    this.titleBar = titleBar;
    this.vMask = vMask;
    this.vTabBg = vTabBg;
    this.vpCapture = vpCapture;
  }

  /**
   * Returns the view passed to bind, typed as ConstraintLayout because bind already cast it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the layout_ attributes on the root are not turned into layout params,
   * and the root is not attached anywhere, so the caller must add it itself.
   */
  @NonNull
  public static FragmentOrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that parent only supplies layout params, then
    // attaches by hand below; this keeps the returned root equal to the layout's own top view
    // rather than parent, which LayoutInflater returns when asked to attach.
    View root = inflater.inflate(R.layout.fragment_orc, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in declaration order and stops at the first one not
   * found; findChildViewById is generic, so a view of the wrong class under a known ID fails with
   * a ClassCastException at the assignment.
   */
  @NonNull
  public static FragmentOrcBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after it, so the block ends in
    // the successful return and the throw is reached only on a miss.
    missingId: {
      id = R.id.blink_iv;
      AppCompatImageView blinkIv = ViewBindings.findChildViewById(rootView, id);
      if (blinkIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.close_qr_code_iv;
      AppCompatImageView closeQrCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeQrCodeIv == null) {
        break missingId;
      }

      id = R.id.focus_icon;
      AppCompatImageView focusIcon = ViewBindings.findChildViewById(rootView, id);
      if (focusIcon == null) {
        break missingId;
      }

      id = R.id.gpt4_toggle_view;
      Gpt4ToggleView gpt4ToggleView = ViewBindings.findChildViewById(rootView, id);
      if (gpt4ToggleView == null) {
        break missingId;
      }

      id = R.id.history_iv;
      AppCompatImageView historyIv = ViewBindings.findChildViewById(rootView, id);
      if (historyIv == null) {
        break missingId;
      }

      id = R.id.layout_permission;
      // The included layout is bound right away, so if one of its own children is missing, the
      // exception names that inner ID even when later outer views such as new_math_cl are also
      // absent.
      View layoutPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission == null) {
        break missingId;
      }
      FragmentOrcPermissionBinding binding_layoutPermission = FragmentOrcPermissionBinding.bind(layoutPermission);

      id = R.id.new_math_cl;
      ConstraintLayout newMathCl = ViewBindings.findChildViewById(rootView, id);
      if (newMathCl == null) {
        break missingId;
      }

      id = R.id.point_iv;
      AppCompatImageView pointIv = ViewBindings.findChildViewById(rootView, id);
      if (pointIv == null) {
        break missingId;
      }

      id = R.id.preview_camera;
      PreviewView previewCamera = ViewBindings.findChildViewById(rootView, id);
      if (previewCamera == null) {
        break missingId;
      }

      id = R.id.qr_code_group;
      Group qrCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeGroup == null) {
        break missingId;
      }

      id = R.id.qr_code_layout;
      View qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }
      LayoutScanQrCodeBinding binding_qrCodeLayout = LayoutScanQrCodeBinding.bind(qrCodeLayout);

      id = R.id.qrcode_iv;
      AppCompatImageView qrcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeIv == null) {
        break missingId;
      }

      id = R.id.quota_cl;
      UsageBannerView quotaCl = ViewBindings.findChildViewById(rootView, id);
      if (quotaCl == null) {
        break missingId;
      }

      id = R.id.scan_group;
      Group scanGroup = ViewBindings.findChildViewById(rootView, id);
      if (scanGroup == null) {
        break missingId;
      }

      id = R.id.scan_mode_view;
      OcrTabView scanModeView = ViewBindings.findChildViewById(rootView, id);
      if (scanModeView == null) {
        break missingId;
      }

      id = R.id.scan_qr_code_desc_tv;
      TextView scanQrCodeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeDescTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MainTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.v_mask;
      CropMaskView vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.v_tab_bg;
      View vTabBg = ViewBindings.findChildViewById(rootView, id);
      if (vTabBg == null) {
        break missingId;
      }

      id = R.id.vp_capture;
      Group vpCapture = ViewBindings.findChildViewById(rootView, id);
      if (vpCapture == null) {
        break missingId;
      }

      // The cast repeats the type assumption behind getRoot; the root and all twenty-one children
      // are passed in the constructor's parameter order.
      return new FragmentOrcBinding((ConstraintLayout) rootView, blinkIv, closeIv, closeQrCodeIv,
          focusIcon, gpt4ToggleView, historyIv, binding_layoutPermission, newMathCl, pointIv,
          previewCamera, qrCodeGroup, binding_qrCodeLayout, qrcodeIv, quotaCl, scanGroup,
          scanModeView, scanQrCodeDescTv, titleBar, vMask, vTabBg, vpCapture);
    }
    // id still holds the last ID assigned before the break, so a missing point_iv yields a message
    // ending in that ID's full resource name, in package:id/point_iv form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
