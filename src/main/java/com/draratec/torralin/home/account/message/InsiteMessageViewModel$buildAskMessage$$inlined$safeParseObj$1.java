/*
 * Gson TypeToken subclass that captures LinkExtra as a full runtime Type for JSON parsing.
 */
package com.draratec.torralin.home.account.message;

import com.draratec.torralin.common.network.model.LinkExtra;
import com.google.gson.reflect.TypeToken;

public final class InsiteMessageViewModel$buildAskMessage$$inlined$safeParseObj$1 extends TypeToken<LinkExtra> {}
