/*
 * Gson type token for reading ParticipantMeta JSON.
 */
package com.draratec.torralin.common.livekit

import com.google.gson.reflect.TypeToken

internal class ParticipantMetaTypeToken : TypeToken<ParticipantMeta>()
