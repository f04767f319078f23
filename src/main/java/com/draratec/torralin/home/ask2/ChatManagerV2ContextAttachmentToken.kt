/*
 * Subclassing TypeToken lets Gson read Attachment as the captured type.
 */
package com.draratec.torralin.home.ask2

import com.draratec.torralin.common.network.model.Attachment
import com.google.gson.reflect.TypeToken

class ChatManagerV2CoverContextAttachmentToken : TypeToken<Attachment>()
