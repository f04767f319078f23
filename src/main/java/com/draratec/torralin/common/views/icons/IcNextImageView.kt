/*
 * Renders one vector icon inside a compose-backed view. The ImageVector is built on the first read
 * of IcNext and stored in a one-slot companion array, so every instance of the view shares that
 * built vector and later reads skip the builder. SetContent hands the vector to u1_2.b together
 * with i_2.c on each composition.
 */
package com.draratec.torralin.common.views.icons

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.u1_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.draratec.torralin.common.base.compose.BaseComposeView

class IcNextImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseComposeView(context, attrs) {
    @Composable
    override fun SetContent() {
        u1_2.b(IcNext, i_2.c)
    }

    companion object {
        /**
         * The getter checks slot 0 first. On a miss it builds the vector, stores it in the slot
         * and returns it, so the build runs once unless slot 0 is cleared or overwritten.
         */
        private val IcNext: ImageVector
            get() {
                val mCache = valueOf[0]
                return if (mCache != null) {
                    mCache
                } else {
                    // The 24 dp default size equals the 24-unit viewport, so one path unit maps to
                    // one dp at default size. autoMirror lets the icon flip in right-to-left
                    // layouts.
                    val image = ImageVector.Builder(
                        name = "IcNext",
                        defaultWidth = 24.dp,
                        defaultHeight = 24.dp,
                        viewportWidth = 24f,
                        viewportHeight = 24f,
                        autoMirror = true,
                    ).apply {
                        group {
                            // With an EvenOdd fill, a point counts as inside by the number of
                            // outline crossings, so any region where the outline overlaps itself
                            // is left unfilled.
                            path(
                                fill = SolidColor(Color(0xFFFAFAFA)),
                                pathFillType = PathFillType.EvenOdd
                            ) {
                                moveTo(8.398f, 19.751f)
                                curveTo(8.705f, 20.058f, 9.188f, 20.081f, 9.522f, 19.822f)
                                lineTo(9.602f, 19.751f)
                                lineTo(16.751f, 12.602f)
                                curveTo(17.058f, 12.295f, 17.081f, 11.812f, 16.822f, 11.478f)
                                lineTo(16.751f, 11.398f)
                                lineTo(9.602f, 4.249f)
                                curveTo(9.269f, 3.917f, 8.731f, 3.917f, 8.398f, 4.249f)
                                curveTo(8.091f, 4.556f, 8.068f, 5.039f, 8.327f, 5.373f)
                                lineTo(8.398f, 5.453f)
                                lineTo(14.945f, 12.0f)
                                lineTo(8.398f, 18.547f)
                                curveTo(8.091f, 18.854f, 8.068f, 19.337f, 8.327f, 19.671f)
                                lineTo(8.398f, 19.751f)
                                close()
                            }
                        }
                    }
                        .build()
                    valueOf[0] = image
                    image
                }
            }

        /**
         * Being internal, the array can be read or replaced by other code in the module, and the
         * getter returns whatever vector it finds in slot 0.
         */
        internal val valueOf = arrayOfNulls<ImageVector>(1)
    }
}
