package app.splash.adapter;

import android.os.Bundle;

import androidx.recyclerview.widget.q_2;

import com.draratec.torralin.splash.welcome.step.SelectionItem;

public final class WelcomeChoiceDiffCallback extends q_2.e_2 {
    @Override
    public final boolean a(Object oldItem, Object newItem) {
        SelectionItem selectionItem = (SelectionItem) oldItem;
        SelectionItem selectionItem2 = (SelectionItem) newItem;
        // Both id and selected must match here, whereas b relies on SelectionItem.equals.
        return selectionItem.id == selectionItem2.id && selectionItem.selected == selectionItem2.selected;
    }

    @Override
    public final boolean b(Object oldItem, Object newItem) {
        return ((SelectionItem) oldItem).equals((SelectionItem) newItem);
    }

    @Override
    public final Object c(Object oldItem, Object newItem) {
        SelectionItem selectionItem = (SelectionItem) oldItem;
        SelectionItem selectionItem2 = (SelectionItem) newItem;
        Bundle bundle = new Bundle();
        // The bundle gets "isChoose" set to the new value only when selected differs. Otherwise it
        // is returned empty.
        if (selectionItem.selected != selectionItem2.selected) {
            bundle.putBoolean("isChoose", selectionItem2.selected);
        }
        return bundle;
    }
}
