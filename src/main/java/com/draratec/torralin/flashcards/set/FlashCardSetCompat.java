/*
 * Wraps two typed platform calls that exist from Android 13 (API 33): application-info flags
 * asking for meta-data, and reading the mock exercise Parcelable from a Bundle.
 */
package com.draratec.torralin.flashcards.set;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.draratec.torralin.common.network.model.FlashCardExerciseResult;

public final class FlashCardSetCompat {
    public static final PackageManager.ApplicationInfoFlags metaDataFlags() {
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    public static final Object getMockExercise(Bundle bundle) {
        // Gives null when the bundle holds no value under this key.
        return bundle.getParcelable("extra_flashcards_mock_exercise", FlashCardExerciseResult.class);
    }
}
