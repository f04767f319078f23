package app.splash.adapter;

import android.os.Bundle;

import androidx.recyclerview.widget.q_2;

import com.draratec.torralin.splash.welcome.step.StepAgeItem;

/**
 * Both a and b compare id alone. A change only in selected therefore reaches the adapter only
 * through the payload from c.
 */
public final class WelcomeStepDiffCallback extends q_2.e_2 {
    @Override
    public final boolean a(Object oldItem, Object newItem) {
        StepAgeItem stepAgeItem = (StepAgeItem) oldItem;
        StepAgeItem stepAgeItem2 = (StepAgeItem) newItem;
        return stepAgeItem.id == stepAgeItem2.id;
    }

    @Override
    public final boolean b(Object oldItem, Object newItem) {
        StepAgeItem stepAgeItem = (StepAgeItem) oldItem;
        StepAgeItem stepAgeItem2 = (StepAgeItem) newItem;
        return stepAgeItem.id == stepAgeItem2.id;
    }

    @Override
    public final Object c(Object oldItem, Object newItem) {
        StepAgeItem stepAgeItem = (StepAgeItem) oldItem;
        StepAgeItem stepAgeItem2 = (StepAgeItem) newItem;
        Bundle bundle = new Bundle();
        // When selected is unchanged the bundle stays empty. Otherwise "isChoose" holds the new
        // item's value.
        if (stepAgeItem.selected != stepAgeItem2.selected) {
            bundle.putBoolean("isChoose", stepAgeItem2.selected);
        }
        return bundle;
    }
}
