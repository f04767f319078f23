/*
 * Gson type token that captures Gpt35MsgIdResponse as its reflected type argument.
 */
package com.draratec.torralin.common.im.entity;

import app.model.Gpt35MsgIdResponse;

import com.google.gson.reflect.TypeToken;

public final class AIStream$handleLineJson$$inlined$safeParseObj$2 extends TypeToken<Gpt35MsgIdResponse> {
}
