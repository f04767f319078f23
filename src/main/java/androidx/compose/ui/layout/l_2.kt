/*
 * Groups static helpers, mostly for Compose layout geometry, with a Gson object constructor.
 * Window bounds are found by locating the outermost coordinates with f, clipping the element's box
 * to that root's size in b, and then mapping the clipped corners into window space. The other
 * helpers do null-aware comparison, array null checks, a display-name fallback and analytics
 * logging. They share no state, so they can be called in any order.
 */
package androidx.compose.ui.layout

import com.draratec.torralin.common.stat.AnalyticsReporter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

/**
 * Gson can call construct to get a new empty LinkedTreeMap, and the companion functions work
 * without any instance.
 */
class l_2 : ObjectConstructor<Any> {

    companion object {
        /**
         * Asks the parent for the bounding box of [coordinates]; without a parent, returns a rect
         * of its own size at the origin.
         */
        @JvmStatic
        fun a(coordinates: LayoutCoordinates): Rect {
            val parent = coordinates.parentLayoutCoordinates ?: return Rect(
                0f, 0f, coordinates.size.width.toFloat(),
                coordinates.size.height.toFloat()
            )
            return parent.localBoundingBoxOf(coordinates, true)
        }

        @JvmStatic
        fun f(coordinates: LayoutCoordinates): LayoutCoordinates {
            // Climbs parentLayoutCoordinates until it reaches null; with no parent, the input
            // itself becomes the root.
            var result: LayoutCoordinates = coordinates
            var parent: LayoutCoordinates? = coordinates.parentLayoutCoordinates
            while (parent != null) {
                result = parent
                parent = parent.parentLayoutCoordinates
            }

            // From the root, follow its parentCoordinates chain to the last one.
            val rootNode = result
            var node: LayoutCoordinates = rootNode
            var next: LayoutCoordinates? = rootNode.parentCoordinates
            while (next != null) {
                node = next
                next = next.parentCoordinates
            }
            return node
        }

        /**
         * Returns the part of x that is visible inside its root, in window coordinates. For
         * example, a root of 100x50 and bounds (-10, 20, 30, 80) clip to (0, 20, 30, 50) before
         * mapping.
         */
        @JvmStatic
        fun b(x: LayoutCoordinates): Rect {
            val root: LayoutCoordinates = f(x)
            // Size of the root
            val rootWidth: Float = root.size.width.toFloat()
            val rootHeight: Float = root.size.height.toFloat()

            // Get the bounds of x in root local coordinates and clip it to fit inside the root
            val bounds = root.localBoundingBoxOf(x, true)
            var left: Float = bounds.left
            if (left < 0f) left = 0f
            if (left > rootWidth) left = rootWidth
            var top: Float = bounds.top
            if (top < 0f) top = 0f
            if (top > rootHeight) top = rootHeight
            var right: Float = bounds.right
            if (right < 0f) right = 0f
            if (right > rootWidth) right = rootWidth
            var bottom: Float = bounds.bottom
            if (bottom < 0f) bottom = 0f
            if (bottom > rootHeight) bottom = rootHeight

            // A clip with zero width or zero height returns Rect.Zero without mapping. This
            // happens, for example, when the element lies wholly to the right of the root, so that
            // left and right both clamp to rootWidth.
            if (left == right || top == bottom) return Rect.Zero

            // Map the four corners of the clipped bounds through the root and take their bounding box.
            val topLeftPoint = root.localToWindow(Offset(left, top))
            val topRightPoint = root.localToWindow(Offset(right, top))
            val bottomRightPoint = root.localToWindow(Offset(right, bottom))
            val bottomLeftPoint = root.localToWindow(Offset(left, bottom))

            val topLeft = topLeftPoint.x
            val topRight = topRightPoint.x
            val bottomLeft = bottomLeftPoint.x
            val bottomRight = bottomRightPoint.x
            // Taking the min and max over all four corners keeps the result axis-aligned even when
            // the root's window transform rotates or flips it.
            val boundsLeft = minOf(topLeft, minOf(topRight, minOf(bottomLeft, bottomRight)))
            val boundsRight = maxOf(topLeft, maxOf(topRight, maxOf(bottomLeft, bottomRight)))

            val topLeftY = topLeftPoint.y
            val topRightY = topRightPoint.y
            val bottomLeftY = bottomLeftPoint.y
            val bottomRightY = bottomRightPoint.y
            val boundsTop = minOf(topLeftY, minOf(topRightY, minOf(bottomLeftY, bottomRightY)))
            val boundsBottom = maxOf(topLeftY, maxOf(topRightY, maxOf(bottomLeftY, bottomRightY)))

            return Rect(boundsLeft, boundsTop, boundsRight, boundsBottom)
        }

        @JvmStatic
        fun <T : Comparable<T>> e(a: T?, b: T?): Int {
            return when {
                a === b -> 0
                a === null -> -1
                b === null -> 1
                else -> a.compareTo(b)
            }
        }

        /**
         * Checks that the first [count] elements of an array are not null.
         */
        @JvmStatic
        fun c(count: Int, elements: Array<Any?>) {
            // Only indices below count are checked. A count larger than elements.size makes get
            // throw ArrayIndexOutOfBoundsException.
            for (i in 0 until count) {
                if (elements.get(i) == null) {
                    throw NullPointerException("at index $i")
                }
            }
        }

        @JvmStatic
        fun g(_username: String, _userId: String): String {
            // A name of only whitespace counts as blank, so g("  ", "42") returns "User42". Any
            // other name is returned unchanged and untrimmed.
            return if(_username.isBlank()) "User"+_userId
            else _username
        }

        @JvmStatic
        fun h(url: String,  error: String?, isMathPix: Boolean, isBing: Boolean) {
            // Each flag is sent as the string 1 when true and 2 when false. The error is passed as
            // score as it is, even when null, and linkedMapOf keeps the keys in insertion order.
            AnalyticsReporter.logEvent("image_identification", linkedMapOf(
                "url" to url,
                "mathpix" to if(isMathPix) "1" else "2",
                "model" to if(isBing) "1" else "2",
                "score" to error,
            ))
        }
    }

    override fun construct(): Any {
        // Returns a new insertion-ordered map on each call, so the objects Gson builds never share
        // a map.
        return LinkedTreeMap<Any, Any>()
    }
}
