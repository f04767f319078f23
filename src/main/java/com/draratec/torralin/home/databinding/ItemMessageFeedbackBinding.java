/*
 * Binds a feedback row: a root ConstraintLayout and sixteen views inside it, among them a feedback
 * section (feedbackCl with its text, time, line and three images), an image container and a reply
 * section (replyCl with its own text, time and line). inflate builds the layout and passes it to
 * bind, or bind can wrap a view inflated elsewhere. bind resolves each id under the root in a
 * fixed order and throws on the first missing view. The private constructor is reached only from
 * bind, so every public field of a returned binding is non-null.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratec.torralin.home.R;

public final class ItemMessageFeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView arrowIv;

    @NonNull
    public final AppCompatImageView avatarIv;

    @NonNull
    public final ConstraintLayout feedbackCl;

    @NonNull
    public final AppCompatImageView feedbackIv1;

    @NonNull
    public final AppCompatImageView feedbackIv2;

    @NonNull
    public final AppCompatImageView feedbackIv3;

    /**
     * Typed as plain View, so only View methods are available on it without a cast; replyLine is
     * the same.
     */
    @NonNull
    public final View feedbackLine;

    @NonNull
    public final AppCompatTextView feedbackTimeTv;

    @NonNull
    public final AppCompatTextView feedbackTv;

    @NonNull
    public final AppCompatTextView feedbackYourTv;

    /**
     * A LinearLayoutCompat, separate from the three feedbackIv fields, which are bound on their
     * own.
     */
    @NonNull
    public final LinearLayoutCompat imageLc;

    @NonNull
    public final ConstraintLayout replyCl;

    @NonNull
    public final AppCompatTextView replyContentTv;

    @NonNull
    public final View replyLine;

    @NonNull
    public final AppCompatTextView replyTimeTv;

    @NonNull
    public final AppCompatTextView replyTv;

    @NonNull
    public static ItemMessageFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, since attaching is off; addView below
        // attaches it, so attachToParent true with a null parent throws a NullPointerException
        // there.
        View root = inflater.inflate(R.layout.item_message_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Narrows the interface's View return type to ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Arguments come in the same order as bind's lookups and its final call: root first, then the
     * sixteen views; swapping two of the same type, such as feedbackIv1 and feedbackIv2, would
     * still compile but bind the wrong views.
     */
    private ItemMessageFeedbackBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView arrowIv, @NonNull AppCompatImageView avatarIv,
            @NonNull ConstraintLayout feedbackCl, @NonNull AppCompatImageView feedbackIv1,
            @NonNull AppCompatImageView feedbackIv2, @NonNull AppCompatImageView feedbackIv3,
            @NonNull View feedbackLine, @NonNull AppCompatTextView feedbackTimeTv,
            @NonNull AppCompatTextView feedbackTv, @NonNull AppCompatTextView feedbackYourTv,
            @NonNull LinearLayoutCompat imageLc, @NonNull ConstraintLayout replyCl,
            @NonNull AppCompatTextView replyContentTv, @NonNull View replyLine,
            @NonNull AppCompatTextView replyTimeTv, @NonNull AppCompatTextView replyTv) {
        this.rootView = rootView;
        this.arrowIv = arrowIv;
        this.avatarIv = avatarIv;
        this.feedbackCl = feedbackCl;
        this.feedbackIv1 = feedbackIv1;
        this.feedbackIv2 = feedbackIv2;
        this.feedbackIv3 = feedbackIv3;
        this.feedbackLine = feedbackLine;
        this.feedbackTimeTv = feedbackTimeTv;
        this.feedbackTv = feedbackTv;
        this.feedbackYourTv = feedbackYourTv;
        this.imageLc = imageLc;
        this.replyCl = replyCl;
        this.replyContentTv = replyContentTv;
        this.replyLine = replyLine;
        this.replyTimeTv = replyTimeTv;
        this.replyTv = replyTv;
    }

    @NonNull
    public static ItemMessageFeedbackBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Because the checks run in this order, a layout lacking both arrow_iv and reply_tv
            // reports arrow_iv, and nothing after the first failure is looked up.
            id = R.id.arrow_iv;
            AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
            if (arrowIv == null) {
                break missingId;
            }

            id = R.id.avatar_iv;
            AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            // feedbackCl is a nested ConstraintLayout found under the root; it is a separate view
            // from rootView.
            id = R.id.feedback_cl;
            ConstraintLayout feedbackCl = ViewBindings.findChildViewById(rootView, id);
            if (feedbackCl == null) {
                break missingId;
            }

            id = R.id.feedback_iv1;
            AppCompatImageView feedbackIv1 = ViewBindings.findChildViewById(rootView, id);
            if (feedbackIv1 == null) {
                break missingId;
            }

            id = R.id.feedback_iv2;
            AppCompatImageView feedbackIv2 = ViewBindings.findChildViewById(rootView, id);
            if (feedbackIv2 == null) {
                break missingId;
            }

            id = R.id.feedback_iv3;
            AppCompatImageView feedbackIv3 = ViewBindings.findChildViewById(rootView, id);
            if (feedbackIv3 == null) {
                break missingId;
            }

            id = R.id.feedback_line;
            View feedbackLine = ViewBindings.findChildViewById(rootView, id);
            if (feedbackLine == null) {
                break missingId;
            }

            id = R.id.feedback_time_tv;
            AppCompatTextView feedbackTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (feedbackTimeTv == null) {
                break missingId;
            }

            id = R.id.feedback_tv;
            AppCompatTextView feedbackTv = ViewBindings.findChildViewById(rootView, id);
            if (feedbackTv == null) {
                break missingId;
            }

            id = R.id.feedback_your_tv;
            AppCompatTextView feedbackYourTv = ViewBindings.findChildViewById(rootView, id);
            if (feedbackYourTv == null) {
                break missingId;
            }

            id = R.id.image_lc;
            LinearLayoutCompat imageLc = ViewBindings.findChildViewById(rootView, id);
            if (imageLc == null) {
                break missingId;
            }

            // The reply views that follow are searched from rootView, not from replyCl, so each is
            // found wherever it sits among the root's descendants.
            id = R.id.reply_cl;
            ConstraintLayout replyCl = ViewBindings.findChildViewById(rootView, id);
            if (replyCl == null) {
                break missingId;
            }

            id = R.id.reply_content_tv;
            AppCompatTextView replyContentTv = ViewBindings.findChildViewById(rootView, id);
            if (replyContentTv == null) {
                break missingId;
            }

            id = R.id.reply_line;
            View replyLine = ViewBindings.findChildViewById(rootView, id);
            if (replyLine == null) {
                break missingId;
            }

            id = R.id.reply_time_tv;
            AppCompatTextView replyTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (replyTimeTv == null) {
                break missingId;
            }

            id = R.id.reply_tv;
            AppCompatTextView replyTv = ViewBindings.findChildViewById(rootView, id);
            if (replyTv == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ItemMessageFeedbackBinding((ConstraintLayout) rootView, arrowIv, avatarIv,
                    feedbackCl, feedbackIv1, feedbackIv2, feedbackIv3, feedbackLine, feedbackTimeTv,
                    feedbackTv, feedbackYourTv, imageLc, replyCl, replyContentTv, replyLine,
                    replyTimeTv, replyTv);
        }
        // getResourceName turns the numeric id into a name such as "package:id/reply_tv" for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
