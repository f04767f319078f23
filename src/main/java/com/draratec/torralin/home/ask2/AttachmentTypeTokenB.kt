/*
 * Captures the Attachment type as a TypeToken subclass for Gson.
 */
package com.draratec.torralin.home.ask2

import com.draratec.torralin.common.network.model.Attachment

class AttachmentTypeTokenB : com.google.gson.reflect.TypeToken<Attachment>()
