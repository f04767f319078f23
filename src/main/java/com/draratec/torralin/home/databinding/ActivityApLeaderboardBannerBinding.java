/*
 * Wraps the views of the activity_ap_leaderboard_banner layout: an avatar image, a constraint
 * Barrier and six AppCompatTextView labels. It can be inflated on its own, but
 * ActivityApLeaderboardBinding also calls bind on its layout_mine child. bind therefore must work
 * on any root whose top view is a ConstraintLayout holding these eight IDs. It checks them in
 * order and throws, naming the first one it cannot find.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityApLeaderboardBannerBinding implements ViewBinding {

    /**
     * A Barrier positions other views rather than drawing anything, yet bind still treats it as
     * required, so removing it from the XML makes bind throw.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ShapeableImageView ivAvatar;

    /**
     * Holds the ConstraintLayout passed to bind. When this binding comes from the leaderboard
     * screen, it is that screen's layout_mine view, not a separately inflated tree.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvRank;

    @NonNull
    public final AppCompatTextView tvRankDown;

    @NonNull
    public final AppCompatTextView tvRankUp;

    @NonNull
    public final AppCompatTextView tvSchool;

    @NonNull
    public final AppCompatTextView tvXp;

    /**
     * Invoked from bind alone, after all eight lookups succeed.
     */
    private ActivityApLeaderboardBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier, @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRank, @NonNull AppCompatTextView tvRankDown, @NonNull AppCompatTextView tvRankUp, @NonNull AppCompatTextView tvSchool, @NonNull AppCompatTextView tvXp) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvRank = tvRank;
        this.tvRankDown = tvRankDown;
        this.tvRankUp = tvRankUp;
        this.tvSchool = tvSchool;
        this.tvXp = tvXp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityApLeaderboardBannerBinding bind(@NonNull View rootView) {
        // id tracks the ID under test so the exception can name it. For example, if barrier and
        // iv_avatar resolve but tv_name does not, the message names tv_name.
        int id = R.id.barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {
            id = R.id.iv_avatar;
            ShapeableImageView ivAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar != null) {
                id = R.id.tv_name;
                AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvName != null) {
                    id = R.id.tv_rank;
                    AppCompatTextView tvRank = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvRank != null) {
                        id = R.id.tv_rank_down;
                        AppCompatTextView tvRankDown = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvRankDown != null) {
                            id = R.id.tv_rank_up;
                            AppCompatTextView tvRankUp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvRankUp != null) {
                                id = R.id.tv_school;
                                AppCompatTextView tvSchool = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvSchool != null) {
                                    id = R.id.tv_xp;
                                    AppCompatTextView tvXp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvXp != null) {
                                        // The cast of rootView to ConstraintLayout happens only
                                        // here, after every child is found, so a wrong root type
                                        // surfaces as ClassCastException, not as the missing-view
                                        // message.
                                        return new ActivityApLeaderboardBannerBinding((ConstraintLayout) rootView, barrier, ivAvatar, tvName, tvRank, tvRankDown, tvRankUp, tvSchool, tvXp);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // When reached through the leaderboard binding, this exception propagates out of that
        // binding's bind, naming a banner ID rather than layout_mine.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityApLeaderboardBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApLeaderboardBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the banner root that bind
        // expects. A non-null parent is required when attachToParent is true.
        View inflate = inflater.inflate(R.layout.activity_ap_leaderboard_banner, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
