/*
 * Gson type token describing VoiceEntity for typed JSON parsing.
 */
package com.draratec.torralin.home.ask2

import com.draratec.torralin.home.ask.voice.VoiceEntity
import com.google.gson.reflect.TypeToken

internal class VoiceEntityTypeToken : TypeToken<VoiceEntity>()
