/*
 * A RecyclerView subclass whose Z(int) override has an empty body, so calls to it do nothing here.
 */
package com.draratec.torralin.common.views.recycler;

import androidx.recyclerview.widget.RecyclerView;

public final class HidePanelRecyclerView extends RecyclerView {
    @Override
    public void Z(int i) {
    }

    protected HidePanelRecyclerView() {
        super(null, null);
    }
}
