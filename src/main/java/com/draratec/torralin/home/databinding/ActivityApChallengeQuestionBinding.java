/*
 * Holds typed references to the views of the activity_ap_challenge_question layout, so callers
 * need not look each one up by ID. Either inflate overload builds the view tree and hands its root
 * to bind, or a caller can pass an already-inflated root to bind directly. bind checks eleven
 * child IDs in a fixed order and calls the private constructor only when every one resolves, so
 * each public field is non-null once an instance exists. Otherwise bind throws, naming the first
 * ID it could not find. getRoot returns the CoordinatorLayout the whole tree hangs from.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;
import com.draratec.torralin.home.hub.ap.challenge.question.view.ApChanceView;
import com.draratec.torralin.home.hub.ap.challenge.question.view.ApComboView;
import com.draratec.torralin.home.hub.ap.challenge.question.view.ApCountDownView;
import com.google.android.material.appbar.AppBarLayout;
import com.caldazo.ap.APView;

public final class ActivityApChallengeQuestionBinding implements ViewBinding {

    /**
     * Exposed only through getRoot. bind casts the passed root to CoordinatorLayout, so the
     * layout's top view must be of that type or bind fails with a ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final APView apView;

    @NonNull
    public final AppBarLayout barLayout;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final LottieAnimationView lottie;

    @NonNull
    public final LottieAnimationView lottieMinus;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WeightTextView tvQuestion;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final ApChanceView viewApChance;

    @NonNull
    public final ApComboView viewCombo;

    @NonNull
    public final ApCountDownView viewCountDown;

    /**
     * Only bind calls this, after confirming every view exists, which is why the fields can be
     * final and annotated non-null.
     */
    private ActivityApChallengeQuestionBinding(@NonNull CoordinatorLayout rootView, @NonNull APView apView, @NonNull AppBarLayout barLayout, @NonNull ConstraintLayout clTop, @NonNull LottieAnimationView lottie, @NonNull LottieAnimationView lottieMinus, @NonNull Toolbar toolbar, @NonNull WeightTextView tvQuestion, @NonNull AppCompatTextView tvTitle, @NonNull ApChanceView viewApChance, @NonNull ApComboView viewCombo, @NonNull ApCountDownView viewCountDown) {
        this.rootView = rootView;
        this.apView = apView;
        this.barLayout = barLayout;
        this.clTop = clTop;
        this.lottie = lottie;
        this.lottieMinus = lottieMinus;
        this.toolbar = toolbar;
        this.tvQuestion = tvQuestion;
        this.tvTitle = tvTitle;
        this.viewApChance = viewApChance;
        this.viewCombo = viewCombo;
        this.viewCountDown = viewCountDown;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityApChallengeQuestionBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so when a lookup returns null and
        // control falls through to the throw, the message names exactly that view. For example, if
        // ap_view resolves but bar_layout does not, id is R.id.bar_layout.
        int id = R.id.ap_view;
        // findChildViewById searches the views below rootView rather than matching rootView
        // itself. The cast assumes the view with this ID is an APView or a subclass.
        APView apView = (APView) ViewBindings.findChildViewById(rootView, id);
        if (apView != null) {
            id = R.id.bar_layout;
            AppBarLayout barLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (barLayout != null) {
                id = R.id.cl_top;
                ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (clTop != null) {
                    id = R.id.lottie;
                    LottieAnimationView lottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                    if (lottie != null) {
                        id = R.id.lottie_minus;
                        LottieAnimationView lottieMinus = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                        if (lottieMinus != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                id = R.id.tv_question;
                                WeightTextView tvQuestion = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvQuestion != null) {
                                    id = R.id.tv_title;
                                    AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvTitle != null) {
                                        id = R.id.view_ap_chance;
                                        ApChanceView viewApChance = (ApChanceView) ViewBindings.findChildViewById(rootView, id);
                                        if (viewApChance != null) {
                                            id = R.id.view_combo;
                                            ApComboView viewCombo = (ApComboView) ViewBindings.findChildViewById(rootView, id);
                                            if (viewCombo != null) {
                                                id = R.id.view_count_down;
                                                ApCountDownView viewCountDown = (ApCountDownView) ViewBindings.findChildViewById(rootView, id);
                                                if (viewCountDown != null) {
                                                    // Reached only when all eleven lookups succeeded, so
                                                    // the cast of rootView happens after the child
                                                    // checks.
                                                    return new ActivityApChallengeQuestionBinding((CoordinatorLayout) rootView, apView, barLayout, clTop, lottie, lottieMinus, toolbar, tvQuestion, tvTitle, viewApChance, viewCombo, viewCountDown);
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
        // Any null lookup ends up here. getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityApChallengeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so layout parameters on the root in the
        // XML are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApChallengeQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when a parent is given. The parent only supplies
        // layout parameters, and inflate then returns the layout's own root, which is what bind
        // needs, instead of the parent.
        View inflate = inflater.inflate(R.layout.activity_ap_challenge_question, parent, false);
        if (attachToParent) {
            // Attaches by hand afterwards, so parent must be non-null whenever attachToParent is
            // true.
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
