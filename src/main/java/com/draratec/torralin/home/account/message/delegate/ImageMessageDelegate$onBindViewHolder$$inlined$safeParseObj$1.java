/*
 * Gson TypeToken subclass capturing ImageExtra as a runtime Type, read back through getType() when
 * parsing.
 */
package com.draratec.torralin.home.account.message.delegate;

import com.draratec.torralin.common.network.model.ImageExtra;
import com.google.gson.reflect.TypeToken;

public final class ImageMessageDelegate$onBindViewHolder$$inlined$safeParseObj$1 extends TypeToken<ImageExtra> {}
