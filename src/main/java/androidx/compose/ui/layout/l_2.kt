package androidx.compose.ui.layout

import androidx.compose.ui.node.X_2
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import geometry.Offset
import geometry.Rect
import offsets.Offsets

class l_2 : ObjectConstructor<Any> {

    companion object {
        /**
         * Asks the parent for the bounding box of [coordinates]; without a parent, returns a rect
         * of its own size at the origin.
         */
        @JvmStatic
        fun a(coordinates: LayoutCoordinates): Rect {
            val parent = coordinates.H() ?: return Rect(
                0f, 0f, (coordinates.c() shr 32).toInt().toFloat(),
                (coordinates.c() and 0xffffffffL).toInt().toFloat()
            )
            return parent.D(coordinates, true)
        }

        @JvmStatic
        fun f(coordinates: LayoutCoordinates): LayoutCoordinates {
            // With no parent, coordinates itself is the result.
            var result: LayoutCoordinates = coordinates
            var parent: LayoutCoordinates? = coordinates.H()
            while (parent != null) {
                result = parent
                parent = parent.H()
            }

            // When the root is an X_2, follow its p chain to the last one.
            val rootNode = result as? X_2 ?: return result
            var node: X_2 = rootNode
            var next: X_2? = rootNode.p
            while (next != null) {
                node = next
                next = next.p
            }
            return node
        }

        @JvmStatic
        fun b(x: X_2): Rect {
            val root: LayoutCoordinates = f(x)
            // Size of the root
            val rootWidth: Float = (root.c() shr 32).toInt().toFloat()
            val rootHeight: Float = (root.c() and 0xffffffffL).toInt().toFloat()

            // Get the bounds of x in root local coordinates and clip it to fit inside the root
            val bounds = root.D(x, true)
            // Each edge is clamped into the root's size. For example, a left of -10 becomes 0, and
            // a right of 150 in a root 100 wide becomes 100.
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

            // If clipping leaves no width or no height, the result is Rect.Zero and no corners are
            // mapped.
            if (left == right || top == bottom) return Rect.Zero

            // Map the four corners of the clipped bounds through the root and take their bounding box.
            val topLeftPoint = root.B(Offsets.packOffset(left, top))
            val topRightPoint = root.B(Offsets.packOffset(right, top))
            val bottomRightPoint = root.B(Offsets.packOffset(right, bottom))
            val bottomLeftPoint = root.B(Offsets.packOffset(left, bottom))

            val topLeft = Offset.getX(topLeftPoint)
            val topRight = Offset.getX(topRightPoint)
            val bottomLeft = Offset.getX(bottomLeftPoint)
            val bottomRight = Offset.getX(bottomRightPoint)
            // Taking the min and max over all four mapped corners keeps the result ordered,
            // whatever positions B maps the corners to.
            val boundsLeft = minOf(topLeft, minOf(topRight, minOf(bottomLeft, bottomRight)))
            val boundsRight = maxOf(topLeft, maxOf(topRight, maxOf(bottomLeft, bottomRight)))

            val topLeftY = Offset.getY(topLeftPoint)
            val topRightY = Offset.getY(topRightPoint)
            val bottomLeftY = Offset.getY(bottomLeftPoint)
            val bottomRightY = Offset.getY(bottomRightPoint)
            val boundsTop = minOf(topLeftY, minOf(topRightY, minOf(bottomLeftY, bottomRightY)))
            val boundsBottom = maxOf(topLeftY, maxOf(topRightY, maxOf(bottomLeftY, bottomRightY)))

            return Rect(boundsLeft, boundsTop, boundsRight, boundsBottom)
        }

        @JvmStatic
        fun <T : Comparable<T>> e(a: T?, b: T?): Int {
            return when {
                // This also covers two nulls. Null sorts before any non-null value.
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
            // Only indices below count are checked. A count larger than the array throws
            // ArrayIndexOutOfBoundsException.
            for (i in 0 until count) {
                if (elements.get(i) == null) {
                    throw NullPointerException("at index $i")
                }
            }
        }

        @JvmStatic
        fun g(_username: String, _userId: String): String {
            // isBlank also treats whitespace-only names as missing.
            return if(_username.isBlank()) "User"+_userId
            else _username
        }

        @JvmStatic
        fun h(url: String,  error: String?, isMathPix: Boolean, isBing: Boolean) {
            // The flags are sent as "1" or "2", never "0". The error text is sent under "score".
            AnalyticsReporter.logEvent("image_identification", linkedMapOf(
                "url" to url,
                "mathpix" to if(isMathPix) "1" else "2",
                "model" to if(isBing) "1" else "2",
                "score" to error,
            ))
        }
    }

    override fun construct(): Any {
        // Each call returns a new, empty map.
        return LinkedTreeMap<Any, Any>()
    }
}
