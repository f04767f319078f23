/*
 * Asks the content provider for one column of a picked file's row, and falls back when it has no
 * answer.
 */
package com.draratec.torralin.home.ask.main

import android.net.Uri
import android.provider.OpenableColumns
import appcontext.AppContextHolder

/** Name and size of a picked file, as its content provider reports them. */
object UriUtils {
    fun getFileSize(uri: Uri): Long = query(uri, OpenableColumns.SIZE) { it.getLong(0) } ?: 0L

    fun getFileName(uri: Uri): String = query(uri, OpenableColumns.DISPLAY_NAME) { it.getString(0) } ?: uri.lastPathSegment.orEmpty()

    /**
     * A failure yields null, as does a missing cursor, row or value, so callers get 0 or the URI's
     * last path segment.
     */
    private fun <T> query(uri: Uri, column: String, read: (android.database.Cursor) -> T): T? =
        runCatching {
            AppContextHolder.getApp().contentResolver.query(uri, arrayOf(column), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) read(it) else null
            }
        }.getOrNull()
}
