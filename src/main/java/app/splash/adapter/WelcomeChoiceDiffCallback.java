/*
 * Tells RecyclerView's DiffUtil how SelectionItem lists differ. Items match by id, contents match
 * by equals, and a change payload carries only the new selection state.
 */
package app.splash.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.draratec.torralin.splash.welcome.step.SelectionItem;

public final class WelcomeChoiceDiffCallback extends DiffUtil.ItemCallback<SelectionItem> {
    @Override
    public final boolean areItemsTheSame(@NonNull SelectionItem oldItem, @NonNull SelectionItem newItem) {
        SelectionItem selectionItem = (SelectionItem) oldItem;
        SelectionItem selectionItem2 = (SelectionItem) newItem;
        // Only id must match here, whereas b relies on SelectionItem.equals.
        return selectionItem.getId() == selectionItem2.getId();
    }

    @Override
    public final boolean areContentsTheSame(@NonNull SelectionItem oldItem, @NonNull SelectionItem newItem) {
        return ((SelectionItem) oldItem).equals((SelectionItem) newItem);
    }

    @Override
    public final Object getChangePayload(@NonNull SelectionItem oldItem, @NonNull SelectionItem newItem) {
        SelectionItem selectionItem = (SelectionItem) oldItem;
        SelectionItem selectionItem2 = (SelectionItem) newItem;
        // DiffUtil asks for a payload only when items match but contents differ. The Bundle is
        // always returned: it holds "isChoose" with the new value when selection flipped, and is
        // empty when some other field differed.
        Bundle bundle = new Bundle();
        if (selectionItem.getSelected() != selectionItem2.getSelected()) {
            bundle.putBoolean("isChoose", selectionItem2.getSelected());
        }
        return bundle;
    }
}
