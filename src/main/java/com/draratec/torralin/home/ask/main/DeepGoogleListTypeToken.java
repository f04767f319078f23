/*
 * Captures the list type of DeepGoogleEntity items so Gson can parse a JSON array.
 */
package com.draratec.torralin.home.ask.main;

import com.google.gson.reflect.TypeToken;
import com.caldazo.learning.entity.DeepGoogleEntity;

import java.util.List;

public final class DeepGoogleListTypeToken extends TypeToken<List<? extends DeepGoogleEntity>> {
}
