/*
 * Measures constraint-layout widgets by filling one reusable MeasureResult with a widget's
 * dimension behaviors and current size, letting a listener compute the measured values, and
 * writing them back to the widget. It also resizes a container for a trial layout and gathers the
 * children that have a match-constraint dimension. Because mResult is a single shared instance,
 * each measureWidget call overwrites the previous result.
 */
package ui.constraint;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import M0.e_2;
import M0.f_2;

public final class WidgetMeasurer {

    /**
     * Scratch record passed to the listener: the behavior, width, height and measureType fields go
     * in, and the measured size, baseline and measured flag are read back after the listener
     * returns.
     */
    public static final class MeasureResult {
        public e_2.a_2 horizontalBehavior;
        public e_2.a_2 verticalBehavior;
        public int width;
        public int height;
        public int measuredWidth;
        public int measuredHeight;
        public boolean hasBaseline;
        public int baseline;
        public boolean measured;
        public int measureType;
    }

    public final ArrayList<e_2> mPendingMatchConstraintWidgets = new ArrayList<>();

    public final f_2 mContainer;
    public final MeasureResult mResult = new MeasureResult();

    public WidgetMeasurer(f_2 container) {
        mContainer = container;
    }

    public final boolean measureWidget(int measureStrategy, e_2 widget, MeasureListener listener) {
        e_2.a_2[] dimensionBehaviors = widget.U;
        e_2.a_2 horizontalBehavior = dimensionBehaviors[0];
        e_2.a_2 verticalBehavior = dimensionBehaviors[1];

        MeasureResult result = mResult;
        result.horizontalBehavior = horizontalBehavior;
        result.verticalBehavior = verticalBehavior;
        result.width = widget.q();
        result.height = widget.k();
        result.measured = false;
        result.measureType = measureStrategy;

        boolean horizontalMatchConstraints =
                result.horizontalBehavior == e_2.a_2.MATCH_CONSTRAINT;
        boolean verticalMatchConstraints =
                result.verticalBehavior == e_2.a_2.MATCH_CONSTRAINT;
        boolean horizontalUseRatio = horizontalMatchConstraints
                && widget.Y > 0;
        boolean verticalUseRatio = verticalMatchConstraints
                && widget.Y > 0;

        // A ratio-driven match-constraint dimension in mode 4 is measured as fixed
        if (horizontalUseRatio && widget.t[0] == 4) {
            result.horizontalBehavior = e_2.a_2.FIXED;
        }
        if (verticalUseRatio && widget.t[1] == 4) {
            result.verticalBehavior = e_2.a_2.FIXED;
        }

        // call the listener
        ((ConstraintLayout.b_2) listener).b(widget, result);

        // then apply the measurement
        widget.O(result.measuredWidth);
        widget.L(result.measuredHeight);
        widget.E = result.hasBaseline;
        widget.I(result.baseline);
        // measureType is cleared to 0 once the values are applied, and the next call sets it again
        // from measureStrategy.
        result.measureType = 0;

        return result.measured;
    }

    public final void layoutContainer(f_2 container, int measureType, int testWidth, int testHeight) {
        int minWidth = container.d0;
        int minHeight = container.e0;
        // Both values read above are zeroed before the two size calls and written back afterwards,
        // with negatives clamped to 0: a saved -5 comes back as 0, and a saved 30 stays 30.
        container.d0 = 0;
        container.e0 = 0;
        container.O(testWidth);
        container.L(testHeight);
        if (minWidth < 0) {
            container.d0 = 0;
        } else {
            container.d0 = minWidth;
        }
        if (minHeight < 0) {
            container.e0 = 0;
        } else {
            container.e0 = minHeight;
        }
        // The measure type and the following R() call go to mContainer, not to the container
        // argument, so the two differ whenever the caller passes another container.
        this.mContainer.u0 = measureType;
        this.mContainer.R();
    }

    public final void collectMatchConstraints(f_2 container) {
        // The pending list is cleared first, so after each call it holds only the current
        // container's matching children.
        mPendingMatchConstraintWidgets.clear();

        int h = container.r0.size();
        for (int i = 0; i < h; i++) {
            e_2 widget = container.r0.get(i);
            e_2.a_2[] derivedDimensionBehavior = widget.U;
            // A widget is added once if either axis is match-constraint, even when both axes are.
            if (derivedDimensionBehavior[0] == e_2.a_2.MATCH_CONSTRAINT
                    || derivedDimensionBehavior[1] == e_2.a_2.MATCH_CONSTRAINT) {
                mPendingMatchConstraintWidgets.add(widget);
            }
        }
        container.t0.b = true;
    }

    public interface MeasureListener {}
}
