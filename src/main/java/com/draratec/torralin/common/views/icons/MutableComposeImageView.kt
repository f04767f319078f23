/*
 * Draws whatever ImageVector is assigned at runtime. Because imageVector is Compose state, setting
 * it recomposes SetContent, and a null value draws nothing.
 */
package com.draratec.torralin.common.views.icons

import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.u1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector

import com.draratec.torralin.common.base.compose.BaseComposeView

open class MutableComposeImageView protected constructor() : BaseComposeView(
    context = null,
    attrs = null
) {

    /**
     * The mutableStateOf delegate makes each write from the view's owner trigger a recomposition
     * of SetContent.
     */
    var imageVector by mutableStateOf<ImageVector?>(null)

    @Composable
    override fun SetContent() {
        // Copying the value into a local lets Kotlin smart-cast the delegated property to non-null
        // for the call below.
        val imageVector = imageVector
        if (imageVector != null) {
            u1_2.b(imageVector, i_2.c)
        }
    }

}
