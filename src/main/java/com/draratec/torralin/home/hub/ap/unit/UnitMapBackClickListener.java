/*
 * Routes a click through the activity's OnBackPressedDispatcher, so the tap acts as the system
 * back, back callbacks included.
 */
package com.draratec.torralin.home.hub.ap.unit;

import android.view.View;

public final class UnitMapBackClickListener implements View.OnClickListener {

    public final ApUnitMapActivity activity;

    public UnitMapBackClickListener(ApUnitMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
