/*
 * Holds direct references to the children of the view_free_grid layout, so callers can read and
 * change them without repeated lookups. A binding comes from one of two paths. bind takes an
 * existing view tree and looks up each child by id below it. inflate first inflates the layout
 * into a caller's parent and then binds that parent. Both paths end in the private constructor,
 * which only stores the references, so each field is set once and never reassigned; if any
 * required child is absent, no binding is returned and a NullPointerException names the missing
 * id.
 */
package com.draratec.torralin.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.draratec.torralin.common.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot, while callers reach
 * each child directly through the public final fields.
 */
public final class ViewFreeGridBinding implements ViewBinding {
  /**
   * The view the lookups in bind were run against; after inflate this is the caller's parent, not
   * a newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvAdFree;

  /**
   * Typed as plain View, unlike the text cells around it, so only View methods are available
   * without a cast; the same holds for the other View-typed fields below.
   */
  @NonNull
  public final View tvAdVip;

  @NonNull
  public final AppCompatTextView tvFcFree;

  @NonNull
  public final AppCompatTextView tvFeatureAd;

  @NonNull
  public final AppCompatTextView tvFeatureAsk;

  @NonNull
  public final AppCompatTextView tvFeatureFc;

  @NonNull
  public final AppCompatTextView tvFeatureGeometry;

  @NonNull
  public final AppCompatTextView tvFeatureGpt;

  @NonNull
  public final AppCompatTextView tvFeaturePdf;

  @NonNull
  public final AppCompatTextView tvFeatureScan;

  @NonNull
  public final AppCompatTextView tvFreeAsk;

  @NonNull
  public final AppCompatTextView tvFreeGeometry;

  @NonNull
  public final AppCompatTextView tvFreeScan;

  @NonNull
  public final AppCompatTextView tvGptFree;

  @NonNull
  public final AppCompatTextView tvHeadFeature;

  @NonNull
  public final AppCompatTextView tvHeadFree;

  @NonNull
  public final View tvHeadVip;

  /**
   * Held as a FrameLayout, so callers can add or remove children inside it, which none of the text
   * or View-typed fields allow.
   */
  @NonNull
  public final FrameLayout tvHeadVipValue;

  @NonNull
  public final AppCompatTextView tvPdfFree;

  @NonNull
  public final AppCompatTextView tvVipAdValue;

  @NonNull
  public final View tvVipAsk;

  @NonNull
  public final AppCompatTextView tvVipAskValue;

  @NonNull
  public final View tvVipFc;

  @NonNull
  public final AppCompatTextView tvVipFcValue;

  @NonNull
  public final View tvVipGeometry;

  @NonNull
  public final AppCompatTextView tvVipGeometryValue;

  @NonNull
  public final View tvVipGpt;

  @NonNull
  public final AppCompatTextView tvVipGptValue;

  @NonNull
  public final View tvVipPdf;

  @NonNull
  public final AppCompatTextView tvVipPdfValue;

  @NonNull
  public final View tvVipScan;

  @NonNull
  public final AppCompatTextView tvVipScanValue;

  @NonNull
  public final View vFade;

  /**
   * Only stores the references and checks nothing itself, so the non-null promise on each field
   * rests on bind having found every child before calling here.
   */
  private ViewFreeGridBinding(@NonNull View rootView, @NonNull AppCompatTextView tvAdFree,
      @NonNull View tvAdVip, @NonNull AppCompatTextView tvFcFree,
      @NonNull AppCompatTextView tvFeatureAd, @NonNull AppCompatTextView tvFeatureAsk,
      @NonNull AppCompatTextView tvFeatureFc, @NonNull AppCompatTextView tvFeatureGeometry,
      @NonNull AppCompatTextView tvFeatureGpt, @NonNull AppCompatTextView tvFeaturePdf,
      @NonNull AppCompatTextView tvFeatureScan, @NonNull AppCompatTextView tvFreeAsk,
      @NonNull AppCompatTextView tvFreeGeometry, @NonNull AppCompatTextView tvFreeScan,
      @NonNull AppCompatTextView tvGptFree, @NonNull AppCompatTextView tvHeadFeature,
      @NonNull AppCompatTextView tvHeadFree, @NonNull View tvHeadVip,
      @NonNull FrameLayout tvHeadVipValue, @NonNull AppCompatTextView tvPdfFree,
      @NonNull AppCompatTextView tvVipAdValue, @NonNull View tvVipAsk,
      @NonNull AppCompatTextView tvVipAskValue, @NonNull View tvVipFc,
      @NonNull AppCompatTextView tvVipFcValue, @NonNull View tvVipGeometry,
      @NonNull AppCompatTextView tvVipGeometryValue, @NonNull View tvVipGpt,
      @NonNull AppCompatTextView tvVipGptValue, @NonNull View tvVipPdf,
      @NonNull AppCompatTextView tvVipPdfValue, @NonNull View tvVipScan,
      @NonNull AppCompatTextView tvVipScanValue, @NonNull View vFade) {
    this.rootView = rootView;
    this.tvAdFree = tvAdFree;
    this.tvAdVip = tvAdVip;
    this.tvFcFree = tvFcFree;
    this.tvFeatureAd = tvFeatureAd;
    this.tvFeatureAsk = tvFeatureAsk;
    this.tvFeatureFc = tvFeatureFc;
    this.tvFeatureGeometry = tvFeatureGeometry;
    this.tvFeatureGpt = tvFeatureGpt;
    this.tvFeaturePdf = tvFeaturePdf;
    this.tvFeatureScan = tvFeatureScan;
    this.tvFreeAsk = tvFreeAsk;
    this.tvFreeGeometry = tvFreeGeometry;
    this.tvFreeScan = tvFreeScan;
    this.tvGptFree = tvGptFree;
    this.tvHeadFeature = tvHeadFeature;
    this.tvHeadFree = tvHeadFree;
    this.tvHeadVip = tvHeadVip;
    this.tvHeadVipValue = tvHeadVipValue;
    this.tvPdfFree = tvPdfFree;
    this.tvVipAdValue = tvVipAdValue;
    this.tvVipAsk = tvVipAsk;
    this.tvVipAskValue = tvVipAskValue;
    this.tvVipFc = tvVipFc;
    this.tvVipFcValue = tvVipFcValue;
    this.tvVipGeometry = tvVipGeometry;
    this.tvVipGeometryValue = tvVipGeometryValue;
    this.tvVipGpt = tvVipGpt;
    this.tvVipGptValue = tvVipGptValue;
    this.tvVipPdf = tvVipPdf;
    this.tvVipPdfValue = tvVipPdfValue;
    this.tvVipScan = tvVipScan;
    this.tvVipScanValue = tvVipScanValue;
    this.vFade = vFade;
  }

  /**
   * Returns exactly the view given to bind, so after inflate it is the parent supplied by the
   * caller.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Runs one lookup per field in field order and stops at the first one that fails, so ids after a
   * failed one are never checked.
   */
  @NonNull
  public static ViewFreeGridBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its id.
    int id;
    // The labelled block lets each failed lookup jump past the return to the error path below
    // while id still holds the id that failed; for example, if tv_fc_free is absent, the lookups
    // for tv_ad_free and tv_ad_vip succeed, id is left at R.id.tv_fc_free, and the exception names
    // that entry.
    missingId: {
      id = R.id.tv_ad_free;
      // findChildViewById searches the views below rootView, not rootView itself, and its result
      // is cast to the declared type on assignment, so a view of the wrong class under this id
      // throws ClassCastException here instead of reaching the missing-id path.
      AppCompatTextView tvAdFree = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFree == null) {
        break missingId;
      }

      id = R.id.tv_ad_vip;
      View tvAdVip = ViewBindings.findChildViewById(rootView, id);
      if (tvAdVip == null) {
        break missingId;
      }

      id = R.id.tv_fc_free;
      AppCompatTextView tvFcFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFcFree == null) {
        break missingId;
      }

      id = R.id.tv_feature_ad;
      AppCompatTextView tvFeatureAd = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureAd == null) {
        break missingId;
      }

      id = R.id.tv_feature_ask;
      AppCompatTextView tvFeatureAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureAsk == null) {
        break missingId;
      }

      id = R.id.tv_feature_fc;
      AppCompatTextView tvFeatureFc = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureFc == null) {
        break missingId;
      }

      id = R.id.tv_feature_geometry;
      AppCompatTextView tvFeatureGeometry = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureGeometry == null) {
        break missingId;
      }

      id = R.id.tv_feature_gpt;
      AppCompatTextView tvFeatureGpt = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureGpt == null) {
        break missingId;
      }

      id = R.id.tv_feature_pdf;
      AppCompatTextView tvFeaturePdf = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturePdf == null) {
        break missingId;
      }

      id = R.id.tv_feature_scan;
      AppCompatTextView tvFeatureScan = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureScan == null) {
        break missingId;
      }

      id = R.id.tv_free_ask;
      AppCompatTextView tvFreeAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeAsk == null) {
        break missingId;
      }

      id = R.id.tv_free_geometry;
      AppCompatTextView tvFreeGeometry = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeGeometry == null) {
        break missingId;
      }

      id = R.id.tv_free_scan;
      AppCompatTextView tvFreeScan = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeScan == null) {
        break missingId;
      }

      id = R.id.tv_gpt_free;
      AppCompatTextView tvGptFree = ViewBindings.findChildViewById(rootView, id);
      if (tvGptFree == null) {
        break missingId;
      }

      id = R.id.tv_head_feature;
      AppCompatTextView tvHeadFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadFeature == null) {
        break missingId;
      }

      id = R.id.tv_head_free;
      AppCompatTextView tvHeadFree = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadFree == null) {
        break missingId;
      }

      id = R.id.tv_head_vip;
      View tvHeadVip = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadVip == null) {
        break missingId;
      }

      id = R.id.tv_head_vip_value;
      // Cast to FrameLayout on assignment, so whatever sits under tv_head_vip_value must be a
      // FrameLayout or a subclass of it.
      FrameLayout tvHeadVipValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadVipValue == null) {
        break missingId;
      }

      id = R.id.tv_pdf_free;
      AppCompatTextView tvPdfFree = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfFree == null) {
        break missingId;
      }

      id = R.id.tv_vip_ad_value;
      AppCompatTextView tvVipAdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAdValue == null) {
        break missingId;
      }

      id = R.id.tv_vip_ask;
      View tvVipAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAsk == null) {
        break missingId;
      }

      id = R.id.tv_vip_ask_value;
      AppCompatTextView tvVipAskValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAskValue == null) {
        break missingId;
      }

      id = R.id.tv_vip_fc;
      View tvVipFc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipFc == null) {
        break missingId;
      }

      id = R.id.tv_vip_fc_value;
      AppCompatTextView tvVipFcValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVipFcValue == null) {
        break missingId;
      }

      id = R.id.tv_vip_geometry;
      View tvVipGeometry = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGeometry == null) {
        break missingId;
      }

      id = R.id.tv_vip_geometry_value;
      AppCompatTextView tvVipGeometryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGeometryValue == null) {
        break missingId;
      }

      id = R.id.tv_vip_gpt;
      View tvVipGpt = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGpt == null) {
        break missingId;
      }

      id = R.id.tv_vip_gpt_value;
      AppCompatTextView tvVipGptValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGptValue == null) {
        break missingId;
      }

      id = R.id.tv_vip_pdf;
      View tvVipPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPdf == null) {
        break missingId;
      }

      id = R.id.tv_vip_pdf_value;
      AppCompatTextView tvVipPdfValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPdfValue == null) {
        break missingId;
      }

      id = R.id.tv_vip_scan;
      View tvVipScan = ViewBindings.findChildViewById(rootView, id);
      if (tvVipScan == null) {
        break missingId;
      }

      id = R.id.tv_vip_scan_value;
      AppCompatTextView tvVipScanValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVipScanValue == null) {
        break missingId;
      }

      id = R.id.v_fade;
      View vFade = ViewBindings.findChildViewById(rootView, id);
      if (vFade == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded, which is what makes the @NonNull annotations
      // on the fields hold.
      return new ViewFreeGridBinding(rootView, tvAdFree, tvAdVip, tvFcFree, tvFeatureAd,
          tvFeatureAsk, tvFeatureFc, tvFeatureGeometry, tvFeatureGpt, tvFeaturePdf, tvFeatureScan,
          tvFreeAsk, tvFreeGeometry, tvFreeScan, tvGptFree, tvHeadFeature, tvHeadFree, tvHeadVip,
          tvHeadVipValue, tvPdfFree, tvVipAdValue, tvVipAsk, tvVipAskValue, tvVipFc, tvVipFcValue,
          tvVipGeometry, tvVipGeometryValue, tvVipGpt, tvVipGptValue, tvVipPdf, tvVipPdfValue,
          tvVipScan, tvVipScanValue, vFade);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the entry, such as tv_fc_free, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure callers see for a layout that lacks a required child,
    // even though no null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * There is no overload without a parent, so inflating always attaches; the new views go under
   * parent, and parent itself becomes the binding's root.
   */
  @NonNull
  public static ViewFreeGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check fails fast with the
    // message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent because parent is non-null; its
    // return value is dropped because bind runs on parent instead.
    inflater.inflate(R.layout.view_free_grid, parent);
    // A missing child throws the same NullPointerException from bind, but only after the views
    // have already been attached to parent.
    return ViewFreeGridBinding.bind(parent);
  }
}
