/*
 * Builds slide-in and slide-out animators for a floating window and answers screen-size queries,
 * alongside a few unrelated helpers. enterAnim and exitAnim both go through createSideAnimator. It
 * picks an axis and an off-screen end point from the side pattern and the window's distances to
 * the display edges. It then animates between that point and the window's current coordinate, and
 * a SideUpdateListener receives each step. The companion also builds a coroutine-backed h_2, puts
 * nullable values into a JsonObjectBuilder, and mixes hash codes.
 */
package app.support

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import app.errors.SlotTableUtils
import com.google.gson.internal.l_2
import com.lzf.easyfloat.widget.ParentFrameLayout
import floatanim.SideUpdateListener
import floatcallbacks.MapProvider
import floatcallbacks.ScreenSizeProvider
import floatside.SidePattern
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.K_2
import kotlinx.serialization.internal.InlineClassDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import java.util.TreeMap
import kotlin.math.min
import kotlin.sequences.h_2
import unsigned.SideBounds

open class WindowHelper : l_2, ScreenSizeProvider, MapProvider {

    override fun enterAnim(
        parentView: ParentFrameLayout,
        layoutParams: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): ValueAnimator {
        // Enter passes forward as true and exit passes false. Both get the same end points, so
        // exit runs the enter path in reverse.
        return createSideAnimator(parentView, layoutParams, windowManager, sidePattern, true)
    }

    override fun exitAnim(
        parentView: View,
        layoutParams: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): ValueAnimator {
        return createSideAnimator(parentView, layoutParams, windowManager, sidePattern, false)
    }

    /**
     * Example: a 1080 by 2400 portrait display returns 2400 minus K_2.f(context). In landscape,
     * where x is greater than y, the full real height is returned.
     */
    override fun getDisplayRealHeight(context: Context): Int {
        val point = Point()
        // A missing window service raises NullPointerException before the cast.
        val wmService = context.getSystemService("window") ?: throw NullPointerException("null cannot be cast to non-null type android.view.WindowManager")
        val wm = wmService as WindowManager
        wm.defaultDisplay.getRealSize(point)
        val x = point.x
        val y = point.y
        return if (x <= y) {
            y - K_2.f(context)
        } else {
            y
        }
    }

    /**
     * Each call returns a new empty TreeMap. With no comparator, TreeMap orders keys by their
     * natural ordering, so keys must be mutually comparable.
     */
    override fun d(): Any {
        return TreeMap<Any, Any>()
    }

    companion object {
        @JvmStatic
        fun createSideAnimator(
            parentView: View,
            layoutParams: WindowManager.LayoutParams,
            windowManager: WindowManager,
            sidePattern: SidePattern,
            forward: Boolean
        ): ValueAnimator {
            var endPoint = 0
            var isXAxis = false
            var startPoint = 0
            val displayRect = Rect()
            windowManager.defaultDisplay.getRectSize(displayRect)

            val viewX = layoutParams.x
            // Example: with display right 1080, view right 200 and layoutParams.x 100,
            // rightDistance is 780 and minHorizontal is 100, the gap to the left edge.
            val rightDistance = displayRect.right - (parentView.right + viewX)
            val viewY = layoutParams.y
            val bottomDistance = displayRect.bottom - (parentView.bottom + viewY)
            val minHorizontal = min(viewX, rightDistance)
            val minVertical = min(viewY, bottomDistance)

            // Ordinal groups: nearest horizontal edge, left, right, top, bottom, nearest vertical edge;
            // anything else goes to the nearest edge overall
            when (sidePattern.ordinal) {
                0, 5, 12 -> {
                    isXAxis = true
                    startPoint = layoutParams.x
                    // Ties go to the right edge, so when viewX equals rightDistance the window
                    // leaves to the right. An end point of -parentView.right places the view's
                    // right side at the left edge.
                    endPoint = if (viewX < rightDistance) {
                        -parentView.right
                    } else {
                        displayRect.right
                    }
                }
                1, 8 -> {
                    isXAxis = true
                    startPoint = layoutParams.x
                    endPoint = -parentView.right
                }
                2, 9 -> {
                    isXAxis = true
                    startPoint = layoutParams.x
                    endPoint = displayRect.right
                }
                3, 10 -> {
                    isXAxis = false
                    startPoint = layoutParams.y
                    endPoint = -parentView.bottom
                }
                4, 11 -> {
                    isXAxis = false
                    startPoint = layoutParams.y
                    // Bottom exits add computeStatusBarOffset on top of the display bottom.
                    endPoint = displayRect.bottom + computeStatusBarOffset(parentView, layoutParams)
                }
                6, 13 -> {
                    isXAxis = false
                    startPoint = layoutParams.y
                    endPoint = if (viewY < bottomDistance) {
                        -parentView.bottom
                    } else {
                        displayRect.bottom + computeStatusBarOffset(parentView, layoutParams)
                    }
                }
                else -> {
                    // When both minimum distances are equal, for example 100 and 100, the
                    // horizontal axis wins.
                    if (minHorizontal <= minVertical) {
                        isXAxis = true
                        startPoint = layoutParams.x
                        endPoint = if (viewX < rightDistance) {
                            -parentView.right
                        } else {
                            displayRect.right
                        }
                    } else {
                        isXAxis = false
                        startPoint = layoutParams.y
                        endPoint = if (viewY < bottomDistance) {
                            -parentView.bottom
                        } else {
                            displayRect.bottom + computeStatusBarOffset(parentView, layoutParams)
                        }
                    }
                }
            }

            // The off-screen end point is passed first and the current position second. A forward
            // run animates from first to second, and a backward run from second to first.
            val sideBounds = SideBounds(endPoint, startPoint, isXAxis)
            val startValue = (if (forward) sideBounds.first else sideBounds.second) as Number
            val endValue = (if (forward) sideBounds.second else sideBounds.first) as Number
            val animator = ValueAnimator.ofInt(startValue.toInt(), endValue.toInt())
            // The listener receives the bounds, layout params, window manager, view and the
            // animator itself.
            animator.addUpdateListener(SideUpdateListener(sideBounds, layoutParams, windowManager, parentView, animator))
            return animator
        }

        @JvmStatic
        fun computeStatusBarOffset(parentView: View, layoutParams: WindowManager.LayoutParams): Int {
            var statusBarHeight = 0
            val location = IntArray(2)
            parentView.getLocationOnScreen(location)
            // The status bar height is added only when the view's on-screen y equals
            // layoutParams.y; otherwise the offset is 0. Example: both at 300 with a 72 px status
            // bar dimen gives 72.
            if (location[1] == layoutParams.y) {
                val context = parentView.context.applicationContext
                val resources = context.resources
                val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                // getIdentifier returns 0 when the system dimen is missing, which leaves the
                // offset at 0.
                if (resourceId > 0) {
                    statusBarHeight = resources.getDimensionPixelSize(resourceId)
                }
            }
            return statusBarHeight
        }

        @JvmStatic
        fun buildSequence(p: Function2<*, *, *>): h_2<*> {
            val sequence = h_2<Any>()
            // The new sequence is passed as both remaining arguments. The created coroutine is
            // stored in its d before the sequence is returned.
            sequence.d = SlotTableUtils.createCoroutineFrom(p, sequence, sequence)
            return sequence
        }

        @JvmStatic
        fun putNullableBoolean(builder: JsonObjectBuilder, key: String, value: Boolean?) {
            val json: InlineClassDescriptor = PrimitiveSerializers.inlineDescriptor
            // A null value is stored as JsonNull. Any other value becomes a non-string literal, so
            // true is written unquoted as true.
            val jsonValue = if (value == null) {
                JsonNull
            } else {
                PrimitiveLiteral(value, false, null)
            }
            builder.put(key, jsonValue)
        }

        @JvmStatic
        fun putStringValue(builder: JsonObjectBuilder, key: String, value: String?) {
            // The conversion, including the null case, is left to
            // PrimitiveSerializers.primitiveOf.
            val jsonValue: JsonElement = PrimitiveSerializers.primitiveOf(value)
            builder.put(key, jsonValue)
        }

        // Murmur3-style mixing of a hash code
        @JvmStatic
        fun mixHash(hash: Int): Int {
            // The multiplication runs in Long, and toInt keeps the low 32 bits, which matches
            // overflowing Int multiplication. The value is rotated left by 15 bits between the two
            // multiplications.
            var result = hash * -862048943L
            result = Integer.rotateLeft(result.toInt(), 15) * 461845907L
            return result.toInt()
        }

        @JvmStatic
        fun hashOf(value: Any?): Int {
            // A null value hashes as 0, and mixHash(0) is 0, so null and any value whose hashCode
            // is 0 both give 0.
            val hash = value?.hashCode() ?: 0
            return mixHash(hash)
        }
    }
}
