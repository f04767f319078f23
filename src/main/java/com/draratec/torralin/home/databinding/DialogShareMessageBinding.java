/*
 * Gives typed, final references to the 22 named children of the dialog_share_message layout. These
 * include image and text views, nested ConstraintLayout, FrameLayout and LinearLayoutCompat
 * containers, two plain View lines, a SubsamplingScaleImageView and a nested
 * ViewProgressBarBinding. inflate builds the tree under an optional parent and passes its root to
 * bind. bind tries the IDs one after another, stops at the first that is absent, and throws with
 * that ID's resource name. Only a fully resolved tree reaches the private constructor, so every
 * field is non-null once an instance exists, and getRoot returns the same view that bind received.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.common.databinding.ViewProgressBarBinding;
import com.draratec.torralin.home.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class DialogShareMessageBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView appIv;
    @NonNull
    public final AppCompatImageView backIv;
    @NonNull
    public final ConstraintLayout clBar;
    @NonNull
    public final AppCompatImageView codeIv;
    /**
     * Typed as plain View, so whatever class the layout uses for dash_bottom_line is accepted
     * without a cast; the same holds for dashLine.
     */
    @NonNull
    public final View dashBottomLine;
    @NonNull
    public final View dashLine;
    @NonNull
    public final FrameLayout flShare;
    @NonNull
    public final AppCompatImageView ivShareIns;
    @NonNull
    public final AppCompatImageView ivShareMore;
    @NonNull
    public final AppCompatImageView ivShareSave;
    @NonNull
    public final AppCompatImageView ivShareSnap;
    @NonNull
    public final AppCompatImageView ivShareVideo;
    @NonNull
    public final AppCompatImageView ivTop;
    /**
     * Unlike the other fields, this is a binding object rather than a View. Callers reach the
     * views of the layout_progress sub-layout through it, not through a raw view reference.
     */
    @NonNull
    public final ViewProgressBarBinding layoutProgress;
    @NonNull
    public final ConstraintLayout llBar;
    @NonNull
    public final FrameLayout llProgress;
    @NonNull
    public final ConstraintLayout llShareBottom;
    /**
     * A SubsamplingScaleImageView from the subsampling-scale-image-view library, so the layout
     * must declare message_iv with exactly that class or a subclass for the cast in bind to
     * succeed.
     */
    @NonNull
    public final SubsamplingScaleImageView messageIv;
    @NonNull
    public final AppCompatTextView setting;
    @NonNull
    public final LinearLayoutCompat shareCl;
    @NonNull
    public final AppCompatTextView titleTv;
    @NonNull
    public final AppCompatTextView tvTop;
    /**
     * Declared after the public fields but assigned first in the constructor; field order has no
     * effect on behaviour.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Only bind calls this. Nine parameters share the type AppCompatImageView and three share
     * AppCompatTextView, so an argument placed out of order would still compile but would bind the
     * wrong view; the call in bind follows the same alphabetical order as this list.
     */
    private DialogShareMessageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView appIv, @NonNull AppCompatImageView backIv, @NonNull ConstraintLayout clBar, @NonNull AppCompatImageView codeIv, @NonNull View dashBottomLine, @NonNull View dashLine, @NonNull FrameLayout flShare, @NonNull AppCompatImageView ivShareIns, @NonNull AppCompatImageView ivShareMore, @NonNull AppCompatImageView ivShareSave, @NonNull AppCompatImageView ivShareSnap, @NonNull AppCompatImageView ivShareVideo, @NonNull AppCompatImageView ivTop, @NonNull ViewProgressBarBinding layoutProgress, @NonNull ConstraintLayout llBar, @NonNull FrameLayout llProgress, @NonNull ConstraintLayout llShareBottom, @NonNull SubsamplingScaleImageView messageIv, @NonNull AppCompatTextView setting, @NonNull LinearLayoutCompat shareCl, @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView tvTop) {
        this.rootView = rootView;
        this.appIv = appIv;
        this.backIv = backIv;
        this.clBar = clBar;
        this.codeIv = codeIv;
        this.dashBottomLine = dashBottomLine;
        this.dashLine = dashLine;
        this.flShare = flShare;
        this.ivShareIns = ivShareIns;
        this.ivShareMore = ivShareMore;
        this.ivShareSave = ivShareSave;
        this.ivShareSnap = ivShareSnap;
        this.ivShareVideo = ivShareVideo;
        this.ivTop = ivTop;
        this.layoutProgress = layoutProgress;
        this.llBar = llBar;
        this.llProgress = llProgress;
        this.llShareBottom = llShareBottom;
        this.messageIv = messageIv;
        this.setting = setting;
        this.shareCl = shareCl;
        this.titleTv = titleTv;
        this.tvTop = tvTop;
    }
    @NonNull
    public static DialogShareMessageBinding bind(@NonNull View view) {
        // id always holds the ID currently being searched for. If the first eleven lookups succeed
        // and iv_share_video is missing, id is R.id.iv_share_video when the chain falls through,
        // so the message names that entry and none of the later IDs are tried.
        int id = R.id.app_iv;
        AppCompatImageView appIv = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appIv != null) {
            id = R.id.back_iv;
            AppCompatImageView backIv = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (backIv != null) {
                id = R.id.cl_bar;
                // Each lookup is cast to its field's type. A view that exists under the ID but has
                // another class throws ClassCastException here, before any null check.
                ConstraintLayout clBar = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (clBar != null) {
                    id = R.id.code_iv;
                    AppCompatImageView codeIv = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (codeIv != null) {
                        id = R.id.dash_bottom_line;
                        // No cast is needed because the field is typed View, so any view with this
                        // ID satisfies the check.
                        View dashBottomLine = ViewBindings.findChildViewById(view, id);
                        if (dashBottomLine != null) {
                            id = R.id.dash_line;
                            View dashLine = ViewBindings.findChildViewById(view, id);
                            if (dashLine != null) {
                                id = R.id.fl_share;
                                FrameLayout flShare = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                if (flShare != null) {
                                    id = R.id.iv_share_ins;
                                    AppCompatImageView ivShareIns = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                    if (ivShareIns != null) {
                                        id = R.id.iv_share_more;
                                        AppCompatImageView ivShareMore = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                        if (ivShareMore != null) {
                                            id = R.id.iv_share_save;
                                            AppCompatImageView ivShareSave = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                            if (ivShareSave != null) {
                                                id = R.id.iv_share_snap;
                                                AppCompatImageView ivShareSnap = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                if (ivShareSnap != null) {
                                                    id = R.id.iv_share_video;
                                                    AppCompatImageView ivShareVideo = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                    if (ivShareVideo != null) {
                                                        id = R.id.iv_top;
                                                        AppCompatImageView ivTop = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                        if (ivTop != null) {
                                                            id = R.id.layout_progress;
                                                            // layout_progress is first fetched as a plain View
                                                            // so that a missing child hits the same null check
                                                            // and error message as every other ID.
                                                            View layoutProgressView = ViewBindings.findChildViewById(view, id);
                                                            if (layoutProgressView != null) {
                                                                // The found view becomes the root given to
                                                                // ViewProgressBarBinding.bind, which resolves that
                                                                // sub-layout's own children. The returned binding,
                                                                // not the raw view, is what this class stores.
                                                                ViewProgressBarBinding layoutProgress = ViewProgressBarBinding.bind(layoutProgressView);
                                                                id = R.id.ll_bar;
                                                                ConstraintLayout llBar = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                if (llBar != null) {
                                                                    id = R.id.ll_progress;
                                                                    FrameLayout llProgress = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (llProgress != null) {
                                                                        id = R.id.ll_share_bottom;
                                                                        ConstraintLayout llShareBottom = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (llShareBottom != null) {
                                                                            id = R.id.message_iv;
                                                                            // If the layout's message_iv element is changed to
                                                                            // another image class, this cast throws, so the
                                                                            // field type and the XML have to change together.
                                                                            SubsamplingScaleImageView messageIv = (SubsamplingScaleImageView) ViewBindings.findChildViewById(view, id);
                                                                            if (messageIv != null) {
                                                                                id = R.id.setting;
                                                                                AppCompatTextView setting = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                if (setting != null) {
                                                                                    id = R.id.share_cl;
                                                                                    // share_cl resolves to a LinearLayoutCompat, so code
                                                                                    // that adds children to shareCl gets linear rather
                                                                                    // than constraint layout behaviour.
                                                                                    LinearLayoutCompat shareCl = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                                                                                    if (shareCl != null) {
                                                                                        id = R.id.title_tv;
                                                                                        AppCompatTextView titleTv = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (titleTv != null) {
                                                                                            id = R.id.tv_top;
                                                                                            AppCompatTextView tvTop = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (tvTop != null) {
                                                                                                // The root is cast to ConstraintLayout only after
                                                                                                // all 22 children are found. A wrong root type
                                                                                                // therefore shows up as a ClassCastException here,
                                                                                                // and only for a tree that otherwise matches the
                                                                                                // layout.
                                                                                                return new DialogShareMessageBinding((ConstraintLayout) view, appIv, backIv, clBar, codeIv, dashBottomLine, dashLine, flShare, ivShareIns, ivShareMore, ivShareSave, ivShareSnap, ivShareVideo, ivTop, layoutProgress, llBar, llProgress, llShareBottom, messageIv, setting, shareCl, titleTv, tvTop);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check ends here. getResourceName turns id into a package:id/entry
        // string, so the message points at the first absent ID in the order used above.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    @NonNull
    public static DialogShareMessageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as passing no parent and no attaching, so the root element's layout_* attributes
        // are not converted into layout params.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }
    @NonNull
    public static DialogShareMessageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from the root's
        // layout_* attributes. Attaching is done separately because inflate with attaching on
        // would return the parent, and bind must receive the layout root.
        View root = layoutInflater.inflate(R.layout.dialog_share_message, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true, as it is dereferenced
            // here without a check.
            viewGroup.addView(root);
        }
        return bind(root);
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view bind received, typed as ConstraintLayout, so callers can show or add
        // the whole dialog content as a single view.
        return this.rootView;
    }
}
