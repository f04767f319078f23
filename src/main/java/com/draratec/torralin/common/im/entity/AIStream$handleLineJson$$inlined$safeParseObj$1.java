/*
 * Gson type token that carries Gpt35Response as its generic type for parsing.
 */
package com.draratec.torralin.common.im.entity;

import app.model.Gpt35Response;

import com.google.gson.reflect.TypeToken;

public final class AIStream$handleLineJson$$inlined$safeParseObj$1 extends TypeToken<Gpt35Response> {
}
