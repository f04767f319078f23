/*
 * Gson TypeToken subclass capturing FeedbackExtra as a runtime Type, read back through getType()
 * when parsing.
 */
package com.draratec.torralin.home.account.message;

import com.draratec.torralin.common.network.model.FeedbackExtra;
import com.google.gson.reflect.TypeToken;

public final class InsiteMessageViewModel$buildAskMessage$$inlined$safeParseObj$2 extends TypeToken<FeedbackExtra> {}
