/*
 * Supplies DiffUtil with the rules for StepAgeItem lists, reading the public id and selected
 * fields directly rather than through getters.
 */
package app.splash.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.draratec.torralin.splash.welcome.step.StepAgeItem;

/**
 * The item check compares id alone; the content check also compares selected. A change only in selected therefore reaches the adapter only
 * through the change payload.
 */
public final class WelcomeStepDiffCallback extends DiffUtil.ItemCallback<StepAgeItem> {
    @Override
    public final boolean areItemsTheSame(@NonNull StepAgeItem oldItem, @NonNull StepAgeItem newItem) {
        StepAgeItem stepAgeItem = (StepAgeItem) oldItem;
        StepAgeItem stepAgeItem2 = (StepAgeItem) newItem;
        // Entries with the same id are treated as the same row, so a changed id shows up as a
        // removal plus an insertion.
        return stepAgeItem.id == stepAgeItem2.id;
    }

    @Override
    public final boolean areContentsTheSame(@NonNull StepAgeItem oldItem, @NonNull StepAgeItem newItem) {
        StepAgeItem stepAgeItem = (StepAgeItem) oldItem;
        StepAgeItem stepAgeItem2 = (StepAgeItem) newItem;
        // DiffUtil calls this only after areItemsTheSame returned true, so the id part always
        // holds here and the result rests on selected.
        return stepAgeItem.id == stepAgeItem2.id && stepAgeItem.selected == stepAgeItem2.selected;
    }

    @Override
    public final Object getChangePayload(@NonNull StepAgeItem oldItem, @NonNull StepAgeItem newItem) {
        StepAgeItem stepAgeItem = (StepAgeItem) oldItem;
        StepAgeItem stepAgeItem2 = (StepAgeItem) newItem;
        // For old selected false and new true, the Bundle holds "isChoose" = true; when selected
        // is equal, it is returned empty. All three welcome callbacks use the same "isChoose" key.
        Bundle bundle = new Bundle();
        if (stepAgeItem.selected != stepAgeItem2.selected) {
            bundle.putBoolean("isChoose", stepAgeItem2.selected);
        }
        return bundle;
    }
}
