/*
 * Compose content body for a ComposeBaseActivity that wraps the activity's own content in a color
 * set built from ColorTokens. Each call either takes the composer's skip path through
 * composer.A(), or passes those colors to j_2.a together with an ActivityContentComposable for the
 * same activity, wrapped by b_2.b under a fixed key. The activity's renderContent is reached only
 * through that wrapper, which runs the same flag check again.
 */
package com.draratec.torralin.common.base.compose;

import androidx.compose.material3.j_2;
import androidx.compose.runtime.k_2;
import androidx.compose.runtime.p1_2;

import kotlin.jvm.functions.Function2;

import tokens.ColorTokens;

import kotlin.Unit;

public final class ThemedActivityContent implements Function2 {
    public final ComposeBaseActivity activity;

    public ThemedActivityContent(ComposeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        k_2 composer = (k_2)composerObj;
        // Only the low two bits of the flags are tested. For changed = 6, 6 & 3 = 2, so the skip
        // path is taken if composer.g() is true. For changed = 7, 7 & 3 = 3, so the themed content
        // is always built.
        int changed = ((Number)changedObj).intValue();
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 3) == 2 && composer.g()) {
            composer.A();
        } else {
            p1_2 compositionLocal = androidx.compose.material3.b_2.a_5;
            // On each non-skipped call, the colors are read from ColorTokens again and a new
            // ActivityContentComposable is created, so a changed token shows up in the next call
            // that is not skipped.
            j_2.a(
                new androidx.compose.material3.a_2(
                    ColorTokens.primary, ColorTokens.onPrimary, ColorTokens.primaryContainer,
                    ColorTokens.onPrimaryContainer, ColorTokens.inversePrimary, ColorTokens.secondary,
                    ColorTokens.onSecondary, ColorTokens.secondaryContainer,
                    ColorTokens.onSecondaryContainer, ColorTokens.tertiary, ColorTokens.onTertiary,
                    ColorTokens.tertiaryContainer, ColorTokens.onTertiaryContainer, ColorTokens.background,
                    ColorTokens.onBackground, ColorTokens.surface,
                    ColorTokens.onSurface, ColorTokens.surfaceVariant, ColorTokens.onSurfaceVariant,
                    ColorTokens.primary, ColorTokens.inverseSurface, ColorTokens.inverseOnSurface,
                    ColorTokens.error, ColorTokens.onError,
                    ColorTokens.errorContainer, ColorTokens.onErrorContainer, ColorTokens.outline,
                    ColorTokens.outlineVariant, ColorTokens.scrim, ColorTokens.surfaceBright,
                    ColorTokens.surfaceDim, ColorTokens.surfaceContainer,
                    ColorTokens.surfaceContainerHigh, ColorTokens.surfaceContainerHighest,
                    ColorTokens.surfaceContainerLow, ColorTokens.surfaceContainerLowest
                ),
                null,
                null,
                androidx.compose.runtime.internal.b_2.b(
                    1094230409,
                    new ActivityContentComposable(activity),
                    composer
                ),
                composer,
                3072,
                6
            );
        }
        return Unit.INSTANCE;
    }
}
