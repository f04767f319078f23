/*
 * Captures the type FlashCardExerciseData so Gson can read it at runtime.
 */
package com.draratec.torralin.home.ask.main;

import com.draratec.torralin.common.network.model.FlashCardExerciseData;
import com.google.gson.reflect.TypeToken;

public final class FlashCardExerciseTypeToken extends TypeToken<FlashCardExerciseData> {
}
