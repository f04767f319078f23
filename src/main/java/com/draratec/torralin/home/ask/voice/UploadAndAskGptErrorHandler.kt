/*
 * Rethrows every failure unchanged except CancellationException, which is wrapped in an
 * IOException first.
 */
package com.draratec.torralin.home.ask.voice

import java.io.IOException
import java.util.concurrent.CancellationException

internal fun handleUploadAndAskGptError(e: Throwable): Nothing {
    if (e is CancellationException) throw IOException(e)
    throw e
}
