/*
 * Captures the generic type Attachment so Gson can read it at runtime.
 */
package com.draratec.torralin.home.ask.main;

import com.draratec.torralin.common.network.model.Attachment;
import com.google.gson.reflect.TypeToken;

public final class AttachmentTypeToken extends TypeToken<Attachment> {
}
