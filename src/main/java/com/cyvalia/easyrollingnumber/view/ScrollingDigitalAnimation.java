/*
 * Shows a number string in a text view, counting up to it from zero when it is a non-negative
 * number. animateToNumber sorts the target: negative or unparsable input goes straight into the
 * text between the prefix and postfix, and anything else runs a ValueAnimator. The animator's
 * BigDecimal frames go to an AnimationUpdateListener built on this view.
 */
package com.cyvalia.easyrollingnumber.view;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.BigInteger;

import listener.AnimationUpdateListener;

public class ScrollingDigitalAnimation extends AppCompatTextView {

    public String startNumber = "0";

    public String targetNumber;

    /**
     * Animation length in milliseconds. It is read once when each animator is built, so change it
     * before calling setNumberString.
     */
    public long duration = 2000;

    public String prefixText = "";

    public String postfixText = "";

    public boolean validNumber = false;

    public ScrollingDigitalAnimation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // setter方法
    public void setPrefixString(String prefix) {
        this.prefixText = prefix;
    }

    public void setPostfixString(String postfix) {
        this.postfixText = postfix;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setNumberString(String target) {
        animateToNumber(target);
    }

    public final void animateToNumber(String target) {
        this.startNumber = "0";
        this.targetNumber = target;
        // Sets validNumber true only for a whole number: "12" passes, while "12.5" or "abc" make
        // BigInteger throw and leave it false. Either way the method goes on.
        try {
            BigInteger numberBeforeConversion = new BigInteger("0");
            BigInteger numberAfterConversion = new BigInteger(this.targetNumber);
            validNumber = true;
        } catch (Exception e) {
            validNumber = false;
            e.printStackTrace();
        }

        try {
            if (new BigDecimal(this.targetNumber).compareTo(new BigDecimal("0")) < 0) {
                // 负数不支持自动动态显示
                setText(prefixText + target + postfixText);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Non-numeric text is shown as is
            setText(prefixText + target + postfixText);
            return;
        }

        ValueAnimator animator = ValueAnimator.ofObject(new BigDecimalEvaluator(),
                new BigDecimal(startNumber), new BigDecimal(targetNumber));
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new AnimationUpdateListener(this));
        animator.start();
    }


    public static final class BigDecimalEvaluator implements TypeEvaluator {
        public BigDecimalEvaluator() {
        }

        @Override
        public final Object evaluate(float fraction, Object startValue, Object endValue) {
            // Linear blend start + (end - start) * fraction. The float goes through its decimal
            // string, so from 0 to 200 at fraction 0.25 this gives 50.00.
            BigDecimal result = ((BigDecimal) endValue).subtract((BigDecimal) startValue).multiply(new BigDecimal(fraction + ""));
            result = result.add((BigDecimal) startValue);
            return result;
        }
    }
}
