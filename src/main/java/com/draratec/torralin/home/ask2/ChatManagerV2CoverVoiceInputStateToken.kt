/*
 * Gives Gson the VoiceInputState type through a TypeToken subclass.
 */
package com.draratec.torralin.home.ask2

import com.draratec.torralin.home.ask.voice.VoiceInputState
import com.google.gson.reflect.TypeToken

class ChatManagerV2CoverVoiceInputStateToken : TypeToken<VoiceInputState>()
