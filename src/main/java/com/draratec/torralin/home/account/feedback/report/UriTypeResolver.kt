/*
 * Picks the delegate for each Uri: one with a non-empty path renders as a ReportImageAdapter
 * thumbnail, and any other renders as the add tile.
 */
package com.draratec.torralin.home.account.feedback.report

import android.net.Uri
import com.drakeet.multitype.ItemViewDelegate
import kotlin.reflect.KClass

val uriTypeResolver: (Int, Uri) -> KClass<out ItemViewDelegate<Uri, *>> = { _, item ->
    when {
        !item.path.isNullOrEmpty()-> ReportImageAdapter::class

        else -> SelectImageAdapter::class

    }
}
