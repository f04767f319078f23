/*
 * Captures the type VoiceCard so Gson can read it at runtime.
 */
package com.draratec.torralin.home.ask.main;

import com.draratec.torralin.home.ask.voice.VoiceCard;
import com.google.gson.reflect.TypeToken;

public final class VoiceCardTypeToken extends TypeToken<VoiceCard> {
}
