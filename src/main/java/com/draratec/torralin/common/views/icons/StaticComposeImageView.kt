/*
 * Base for views whose icon is fixed by the subclass. On each composition SetContent reads the
 * abstract imageVector and passes it to u1_2.b with i_2.c.
 */
package com.draratec.torralin.common.views.icons

import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.u1_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

import com.draratec.torralin.common.base.compose.BaseComposeView

abstract class StaticComposeImageView protected constructor() : BaseComposeView(
    context = null,
    attrs = null
) {

    /**
     * It must be non-null, and it is read during composition of SetContent.
     */
    abstract val imageVector: ImageVector

    @Composable
    override fun SetContent() {
        val imageVector = imageVector
        u1_2.b(imageVector, i_2.c)
    }

}
