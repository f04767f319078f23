/*
 * Holds typed references to the views of the view_subscription_header_compare layout. These are an
 * image, a banner title, a tip text, a description container and eight table rows, and every row
 * is wrapped in a ViewSubscriptionHeaderCompareTableRowBinding. Views come either from inflate,
 * which creates the layout and passes its root to bind, or from bind called on a root inflated
 * elsewhere. bind finds all twelve children by id in a fixed order and binds each row container
 * into its own row binding. It builds the object only when every child is present, and otherwise
 * throws naming the first missing id.
 */
package com.draratec.torralin.common.databinding;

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

import com.draratec.torralin.common.R;

public final class ViewSubscriptionHeaderCompareBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; bind casts the root to
   * ConstraintLayout, so this field always has that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Each of the eight row fields wraps a separate container, and all of them use the same row
   * binding class; they differ only by the container id used to find them, so a row's inner views
   * are reached through its field, as in layoutCompareTableRowGpt4.tvFree.
   */
  @NonNull
  public final ViewSubscriptionHeaderCompareTableRowBinding layoutCompareTableFlashcard;

  @NonNull
  public final ViewSubscriptionHeaderCompareTableRowBinding layoutCompareTableGeometry;

  @NonNull
  public final ViewSubscriptionHeaderCompareTableRowBinding layoutCompareTableRowAskAi;

  @NonNull
  public final ViewSubscriptionHeaderCompareTableRowBinding layoutCompareTableRowGpt4;

  @NonNull
  public final ViewSubscriptionHeaderCompareTableRowBinding layoutCompareTableRowNoAd;

  @NonNull
  public final ViewSubscriptionHeaderCompareTableRowBinding layoutCompareTableRowPdfUpload;

  @NonNull
  public final ViewSubscriptionHeaderCompareTableRowBinding layoutCompareTableRowScanQuestion;

  @NonNull
  public final ViewSubscriptionHeaderCompareTableRowBinding layoutCompareTableRowTitle;

  @NonNull
  public final LinearLayoutCompat llDesc;

  @NonNull
  public final AppCompatTextView tvBannerTitle;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ViewSubscriptionHeaderCompareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImage,
      @NonNull ViewSubscriptionHeaderCompareTableRowBinding layoutCompareTableFlashcard,
      @NonNull ViewSubscriptionHeaderCompareTableRowBinding layoutCompareTableGeometry,
      @NonNull ViewSubscriptionHeaderCompareTableRowBinding layoutCompareTableRowAskAi,
      @NonNull ViewSubscriptionHeaderCompareTableRowBinding layoutCompareTableRowGpt4,
      @NonNull ViewSubscriptionHeaderCompareTableRowBinding layoutCompareTableRowNoAd,
      @NonNull ViewSubscriptionHeaderCompareTableRowBinding layoutCompareTableRowPdfUpload,
      @NonNull ViewSubscriptionHeaderCompareTableRowBinding layoutCompareTableRowScanQuestion,
      @NonNull ViewSubscriptionHeaderCompareTableRowBinding layoutCompareTableRowTitle,
      @NonNull LinearLayoutCompat llDesc, @NonNull AppCompatTextView tvBannerTitle,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.layoutCompareTableFlashcard = layoutCompareTableFlashcard;
    this.layoutCompareTableGeometry = layoutCompareTableGeometry;
    this.layoutCompareTableRowAskAi = layoutCompareTableRowAskAi;
    this.layoutCompareTableRowGpt4 = layoutCompareTableRowGpt4;
    this.layoutCompareTableRowNoAd = layoutCompareTableRowNoAd;
    this.layoutCompareTableRowPdfUpload = layoutCompareTableRowPdfUpload;
    this.layoutCompareTableRowScanQuestion = layoutCompareTableRowScanQuestion;
    this.layoutCompareTableRowTitle = layoutCompareTableRowTitle;
    this.llDesc = llDesc;
    this.tvBannerTitle = tvBannerTitle;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout parameters
   * for any container; use the three-argument form when the view will be added to a known parent.
   */
  @NonNull
  public static ViewSubscriptionHeaderCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriptionHeaderCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout parameters of
    // the parent's type, while the attaching itself is done below by addView; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_subscription_header_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root already inflated from this layout; rootView must be a ConstraintLayout, or
   * the cast at the end throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ViewSubscriptionHeaderCompareBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block sends every failed lookup to the same error path; because id is assigned
    // before each lookup, after a break it still holds the id that was not found.
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_compare_table_flashcard;
      View layoutCompareTableFlashcard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompareTableFlashcard == null) {
        break missingId;
      }
      // The row binding is built on the row container, so the row's own child ids, which repeat in
      // all eight rows, are looked up inside this container only; if one is missing, the row's
      // bind throws its own exception naming that inner id, and the lookups below never run.
      ViewSubscriptionHeaderCompareTableRowBinding binding_layoutCompareTableFlashcard = ViewSubscriptionHeaderCompareTableRowBinding.bind(layoutCompareTableFlashcard);

      id = R.id.layout_compare_table_geometry;
      View layoutCompareTableGeometry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompareTableGeometry == null) {
        break missingId;
      }
      ViewSubscriptionHeaderCompareTableRowBinding binding_layoutCompareTableGeometry = ViewSubscriptionHeaderCompareTableRowBinding.bind(layoutCompareTableGeometry);

      id = R.id.layout_compare_table_row_ask_ai;
      View layoutCompareTableRowAskAi = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompareTableRowAskAi == null) {
        break missingId;
      }
      ViewSubscriptionHeaderCompareTableRowBinding binding_layoutCompareTableRowAskAi = ViewSubscriptionHeaderCompareTableRowBinding.bind(layoutCompareTableRowAskAi);

      id = R.id.layout_compare_table_row_gpt4;
      View layoutCompareTableRowGpt4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompareTableRowGpt4 == null) {
        break missingId;
      }
      ViewSubscriptionHeaderCompareTableRowBinding binding_layoutCompareTableRowGpt4 = ViewSubscriptionHeaderCompareTableRowBinding.bind(layoutCompareTableRowGpt4);

      id = R.id.layout_compare_table_row_no_ad;
      View layoutCompareTableRowNoAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompareTableRowNoAd == null) {
        break missingId;
      }
      ViewSubscriptionHeaderCompareTableRowBinding binding_layoutCompareTableRowNoAd = ViewSubscriptionHeaderCompareTableRowBinding.bind(layoutCompareTableRowNoAd);

      id = R.id.layout_compare_table_row_pdf_upload;
      View layoutCompareTableRowPdfUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompareTableRowPdfUpload == null) {
        break missingId;
      }
      ViewSubscriptionHeaderCompareTableRowBinding binding_layoutCompareTableRowPdfUpload = ViewSubscriptionHeaderCompareTableRowBinding.bind(layoutCompareTableRowPdfUpload);

      id = R.id.layout_compare_table_row_scan_question;
      View layoutCompareTableRowScanQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompareTableRowScanQuestion == null) {
        break missingId;
      }
      ViewSubscriptionHeaderCompareTableRowBinding binding_layoutCompareTableRowScanQuestion = ViewSubscriptionHeaderCompareTableRowBinding.bind(layoutCompareTableRowScanQuestion);

      id = R.id.layout_compare_table_row_title;
      View layoutCompareTableRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompareTableRowTitle == null) {
        break missingId;
      }
      ViewSubscriptionHeaderCompareTableRowBinding binding_layoutCompareTableRowTitle = ViewSubscriptionHeaderCompareTableRowBinding.bind(layoutCompareTableRowTitle);

      id = R.id.ll_desc;
      LinearLayoutCompat llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      AppCompatTextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned views.
      return new ViewSubscriptionHeaderCompareBinding((ConstraintLayout) rootView, ivImage,
          binding_layoutCompareTableFlashcard, binding_layoutCompareTableGeometry,
          binding_layoutCompareTableRowAskAi, binding_layoutCompareTableRowGpt4,
          binding_layoutCompareTableRowNoAd, binding_layoutCompareTableRowPdfUpload,
          binding_layoutCompareTableRowScanQuestion, binding_layoutCompareTableRowTitle, llDesc,
          tvBannerTitle, tvTip);
    }
    // Example: if iv_image is found but layout_compare_table_flashcard is not, the second check
    // breaks with id set to that row's id, and the message ends with its full resource name; ids
    // after the first missing one are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
