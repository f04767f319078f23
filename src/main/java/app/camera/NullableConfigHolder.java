/*
 * Mutable slot for one ConfigState; null means none is held.
 */
package app.camera;

import androidx.annotation.Nullable;

import cameraimpl.ConfigState;

public final class NullableConfigHolder {
    @Nullable
    public ConfigState value;
}
