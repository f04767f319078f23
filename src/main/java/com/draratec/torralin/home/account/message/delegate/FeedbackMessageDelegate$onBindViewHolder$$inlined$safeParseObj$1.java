/*
 * Gson TypeToken subclass capturing FeedbackExtra as a runtime Type, read back through getType()
 * when parsing.
 */
package com.draratec.torralin.home.account.message.delegate;

import com.draratec.torralin.common.network.model.FeedbackExtra;
import com.google.gson.reflect.TypeToken;

public final class FeedbackMessageDelegate$onBindViewHolder$$inlined$safeParseObj$1 extends TypeToken<FeedbackExtra> {}
