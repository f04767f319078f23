/*
 * Binds the activity_ap_leaderboard layout: a back image, a background image, a title bar, a
 * TabLayout, a ViewPager2 and a nested banner binding for layout_mine. bind looks each ID up in
 * order. For layout_mine it finds the plain View and hands it to
 * ActivityApLeaderboardBannerBinding.bind, so the banner's eight children are also validated
 * before this object is built. A failure in either bind throws NullPointerException naming the
 * absent ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.draratec.torralin.home.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityApLeaderboardBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView backIv;

    @NonNull
    public final AppCompatImageView ivBg;

    /**
     * Holds a whole binding rather than a single view. Its getRoot is the layout_mine view inside
     * this tree, so changes made through it appear on this screen.
     */
    @NonNull
    public final ActivityApLeaderboardBannerBinding layoutMine;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ConstraintLayout titleCl;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager2 vpContent;

    private ActivityApLeaderboardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backIv, @NonNull AppCompatImageView ivBg, @NonNull ActivityApLeaderboardBannerBinding layoutMine, @NonNull TabLayout tabLayout, @NonNull ConstraintLayout titleCl, @NonNull TextView tvTitle, @NonNull ViewPager2 vpContent) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.ivBg = ivBg;
        this.layoutMine = layoutMine;
        this.tabLayout = tabLayout;
        this.titleCl = titleCl;
        this.tvTitle = tvTitle;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityApLeaderboardBinding bind(@NonNull View rootView) {
        int id = R.id.back_iv;
        AppCompatImageView backIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (backIv != null) {
            id = R.id.iv_bg;
            AppCompatImageView ivBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg != null) {
                id = R.id.layout_mine;
                // Kept untyped because its only use is as the root for the banner binding, which
                // does its own cast to ConstraintLayout.
                View layoutMine = ViewBindings.findChildViewById(rootView, id);
                if (layoutMine != null) {
                    // Runs before the remaining lookups. If a banner child is absent, this throws
                    // from inside ActivityApLeaderboardBannerBinding.bind, with a message built
                    // from the banner's own ID.
                    ActivityApLeaderboardBannerBinding binding = ActivityApLeaderboardBannerBinding.bind(layoutMine);
                    // id is reassigned only after the nested bind succeeded, so a later failure
                    // reports tab_layout or a following ID, not layout_mine.
                    id = R.id.tab_layout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                    if (tabLayout != null) {
                        id = R.id.title_cl;
                        ConstraintLayout titleCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (titleCl != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                id = R.id.vp_content;
                                ViewPager2 vpContent = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                if (vpContent != null) {
                                    // rootView is cast to ConstraintLayout only once all seven
                                    // top-level IDs and the banner's children have resolved.
                                    return new ActivityApLeaderboardBinding((ConstraintLayout) rootView, backIv, ivBg, binding, tabLayout, titleCl, tvTitle, vpContent);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityApLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root for bind. Attaching, when
        // asked for, is done by hand and needs a non-null parent.
        View inflate = inflater.inflate(R.layout.activity_ap_leaderboard, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
