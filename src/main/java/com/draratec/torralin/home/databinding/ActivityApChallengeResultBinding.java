/*
 * Gives typed access to twenty child views of the activity_ap_challenge_result layout: three
 * ConstraintLayout groups, a ScrollingDigitalAnimation, two Lottie views and thirteen
 * WeightTextView labels among them. The inflate overloads build the tree from
 * R.layout.activity_ap_challenge_result and pass its root to bind. bind resolves the twenty child
 * IDs in a fixed sequence and constructs the object only when none is absent. Because construction
 * happens in one place after all checks, every field is set once and is never null. A failed check
 * throws NullPointerException carrying the name of the first absent ID.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.home.R;
import com.cyvalia.easyrollingnumber.view.ScrollingDigitalAnimation;

public final class ActivityApChallengeResultBinding implements ViewBinding {

    /**
     * Each of the three ConstraintLayout fields has a matching trio of WeightTextView fields by
     * name, for example tvClear, tvClearExp and tvClearValue. The binding holds them all as
     * independent references and does no grouping of its own.
     */
    @NonNull
    public final ConstraintLayout clClear;

    @NonNull
    public final ConstraintLayout clCombo;

    @NonNull
    public final ConstraintLayout clQuestion;

    /**
     * Typed as ScrollingDigitalAnimation, so bind's cast succeeds only if the view with R.id.exp
     * is that class or a subclass. Any other view type there throws ClassCastException rather than
     * NullPointerException.
     */
    @NonNull
    public final ScrollingDigitalAnimation exp;

    /**
     * ivFinish and ivPr are LottieAnimationView instances despite the iv prefix, so they accept
     * animation calls as well as image setters.
     */
    @NonNull
    public final LottieAnimationView ivFinish;

    @NonNull
    public final LottieAnimationView ivPr;

    @NonNull
    public final LinearLayoutCompat lc;

    /**
     * Not public. Callers reach the root through getRoot, which overrides the ViewBinding method.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WeightTextView tvClear;

    @NonNull
    public final WeightTextView tvClearExp;

    @NonNull
    public final WeightTextView tvClearValue;

    @NonNull
    public final WeightTextView tvCombo;

    @NonNull
    public final WeightTextView tvComboExp;

    @NonNull
    public final WeightTextView tvComboValue;

    @NonNull
    public final WeightTextView tvCongratulations;

    @NonNull
    public final WeightTextView tvFinish;

    @NonNull
    public final WeightTextView tvNext;

    @NonNull
    public final WeightTextView tvQuestion;

    @NonNull
    public final WeightTextView tvQuestionExp;

    @NonNull
    public final WeightTextView tvQuestionValue;

    @NonNull
    public final WeightTextView tvTotalExp;

    /**
     * Takes twenty-one parameters: the root first, then the children in alphabetical field order,
     * which is also the order in which bind looks them up. Only bind calls this constructor.
     */
    private ActivityApChallengeResultBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clClear, @NonNull ConstraintLayout clCombo, @NonNull ConstraintLayout clQuestion, @NonNull ScrollingDigitalAnimation exp, @NonNull LottieAnimationView ivFinish, @NonNull LottieAnimationView ivPr, @NonNull LinearLayoutCompat lc, @NonNull WeightTextView tvClear, @NonNull WeightTextView tvClearExp, @NonNull WeightTextView tvClearValue, @NonNull WeightTextView tvCombo, @NonNull WeightTextView tvComboExp, @NonNull WeightTextView tvComboValue, @NonNull WeightTextView tvCongratulations, @NonNull WeightTextView tvFinish, @NonNull WeightTextView tvNext, @NonNull WeightTextView tvQuestion, @NonNull WeightTextView tvQuestionExp, @NonNull WeightTextView tvQuestionValue, @NonNull WeightTextView tvTotalExp) {
        this.rootView = rootView;
        this.clClear = clClear;
        this.clCombo = clCombo;
        this.clQuestion = clQuestion;
        this.exp = exp;
        this.ivFinish = ivFinish;
        this.ivPr = ivPr;
        this.lc = lc;
        this.tvClear = tvClear;
        this.tvClearExp = tvClearExp;
        this.tvClearValue = tvClearValue;
        this.tvCombo = tvCombo;
        this.tvComboExp = tvComboExp;
        this.tvComboValue = tvComboValue;
        this.tvCongratulations = tvCongratulations;
        this.tvFinish = tvFinish;
        this.tvNext = tvNext;
        this.tvQuestion = tvQuestion;
        this.tvQuestionExp = tvQuestionExp;
        this.tvQuestionValue = tvQuestionValue;
        this.tvTotalExp = tvTotalExp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view object bind received, narrowed to ConstraintLayout, so callers
        // that need ConstraintLayout methods need no further cast.
        return this.rootView;
    }

    @NonNull
    public static ActivityApChallengeResultBinding bind(@NonNull View rootView) {
        // Each step sets id before its lookup, so at the throw id identifies the view that was
        // absent. For example, with tv_clear present but tv_clear_exp absent, the nested ifs stop
        // at the tv_clear_exp check and the message names that resource.
        int id = R.id.cl_clear;
        // Lookups run top to bottom in the same order as the constructor parameters. A view found
        // early is discarded if a later one is absent, since nothing is stored until the
        // constructor runs.
        ConstraintLayout clClear = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clClear != null) {
            id = R.id.cl_combo;
            ConstraintLayout clCombo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCombo != null) {
                id = R.id.cl_question;
                ConstraintLayout clQuestion = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (clQuestion != null) {
                    id = R.id.exp;
                    ScrollingDigitalAnimation exp = (ScrollingDigitalAnimation) ViewBindings.findChildViewById(rootView, id);
                    if (exp != null) {
                        id = R.id.iv_finish;
                        LottieAnimationView ivFinish = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                        if (ivFinish != null) {
                            id = R.id.iv_pr;
                            LottieAnimationView ivPr = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                            if (ivPr != null) {
                                id = R.id.lc;
                                LinearLayoutCompat lc = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                if (lc != null) {
                                    id = R.id.tv_clear;
                                    WeightTextView tvClear = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvClear != null) {
                                        id = R.id.tv_clear_exp;
                                        WeightTextView tvClearExp = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvClearExp != null) {
                                            id = R.id.tv_clear_value;
                                            WeightTextView tvClearValue = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvClearValue != null) {
                                                id = R.id.tv_combo;
                                                WeightTextView tvCombo = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvCombo != null) {
                                                    id = R.id.tv_combo_exp;
                                                    WeightTextView tvComboExp = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvComboExp != null) {
                                                        id = R.id.tv_combo_value;
                                                        WeightTextView tvComboValue = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvComboValue != null) {
                                                            id = R.id.tv_congratulations;
                                                            WeightTextView tvCongratulations = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvCongratulations != null) {
                                                                id = R.id.tv_finish;
                                                                WeightTextView tvFinish = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvFinish != null) {
                                                                    id = R.id.tv_next;
                                                                    WeightTextView tvNext = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvNext != null) {
                                                                        id = R.id.tv_question;
                                                                        // R.id.tv_question is the same constant the
                                                                        // question-screen binding uses. Because the search
                                                                        // starts from this rootView, it finds this layout's
                                                                        // view and not one elsewhere.
                                                                        WeightTextView tvQuestion = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvQuestion != null) {
                                                                            id = R.id.tv_question_exp;
                                                                            WeightTextView tvQuestionExp = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvQuestionExp != null) {
                                                                                id = R.id.tv_question_value;
                                                                                WeightTextView tvQuestionValue = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvQuestionValue != null) {
                                                                                    id = R.id.tv_total_exp;
                                                                                    WeightTextView tvTotalExp = (WeightTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvTotalExp != null) {
                                                                                        // Runs only after all twenty lookups returned
                                                                                        // non-null. rootView is cast to ConstraintLayout
                                                                                        // here, so a layout whose top view is another type
                                                                                        // fails at this point with ClassCastException.
                                                                                        return new ActivityApChallengeResultBinding((ConstraintLayout) rootView, clClear, clCombo, clQuestion, exp, ivFinish, ivPr, lc, tvClear, tvClearExp, tvClearValue, tvCombo, tvComboExp, tvComboValue, tvCongratulations, tvFinish, tvNext, tvQuestion, tvQuestionExp, tvQuestionValue, tvTotalExp);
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
        // Reached from whichever if failed first. Later IDs are never checked, so one call reports
        // only one absent view even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityApChallengeResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attaching. The root's XML
        // layout parameters are then not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApChallengeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout parameters from the parent
        // while still returning the layout's root. With true it would return parent, and bind
        // would then search and cast the wrong view.
        View inflate = inflater.inflate(R.layout.activity_ap_challenge_result, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true. The view is added after
            // inflation so that bind still receives the layout's own root.
            parent.addView(inflate);
        }
        // Validates the freshly inflated tree the same way as a root supplied directly to bind.
        return bind(inflate);
    }
}
