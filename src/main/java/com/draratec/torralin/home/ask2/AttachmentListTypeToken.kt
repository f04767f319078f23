/*
 * Captures the List<Attachment> type so Gson can deserialize attachment arrays.
 */
package com.draratec.torralin.home.ask2

import com.draratec.torralin.common.network.model.Attachment
import com.google.gson.reflect.TypeToken

class AttachmentListTypeToken : TypeToken<List<Attachment>>()
