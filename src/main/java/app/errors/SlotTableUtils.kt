/*
 * Static helpers, mostly for reading and writing groups packed into an IntArray. At a group's base
 * index, +1 holds the flags and count, +2 the parent, +3 the size and +4 the slot start. The file
 * also has a sorted-list binary search by location, an int progression end calculation, coroutine
 * continuation construction and interception, stack frame formatting and one stat event. The class
 * implements c_2 with a method that returns 0 for every input.
 */
package app.errors

import androidx.compose.runtime.r_2
import com.draratec.torralin.common.stat.StatReporter
import com.drakeet.multitype.c_2
import java.util.ArrayList
import k9.p_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.e_2

open class SlotTableUtils : c_2<Any> {
    override fun a(position: Int, item: Any): Int {
        return 0
    }

    // Groups are stored five ints apart; the second int holds flag bits above a 26-bit count.
    companion object {
        @JvmStatic
        fun hasFlag26(group: Int, groups: IntArray): Boolean {
            return (groups[group * 5 + 1] and 0x4000000) != 0
        }

        @JvmStatic
        fun slotStart(group: Int, groups: IntArray): Int {
            return groups[group * 5 + 4]
        }

        @JvmStatic
        fun groupSize(group: Int, groups: IntArray): Int {
            return groups[group * 5 + 3]
        }

        @JvmStatic
        fun hasFlag28(group: Int, groups: IntArray): Boolean {
            return (groups[group * 5 + 1] and 0x10000000) != 0
        }

        @JvmStatic
        fun hasFlag29(group: Int, groups: IntArray): Boolean {
            return (groups[group * 5 + 1] and 0x20000000) != 0
        }

        @JvmStatic
        fun hasFlag30(group: Int, groups: IntArray): Boolean {
            return (groups[group * 5 + 1] and 0x40000000) != 0
        }

        // Index of the location, or its insertion point when absent.
        @JvmStatic
        fun locationInsertIndex(list: ArrayList<*>, location: Int, offset: Int): Int {
            // findLocationIndex returns -(insertion + 1) when absent, and this undoes it. For
            // example, -3 becomes -2 and then 2.
            var index = findLocationIndex(list, location, offset)
            if (index < 0) {
                index++
                index = -index
            }
            return index
        }

        @JvmStatic
        fun infoCount(group: Int, groups: IntArray): Int {
            // Masking with 0x3ffffff keeps only the low 26 bits, dropping the flag bits above.
            return groups[group * 5 + 1] and 0x3ffffff
        }

        @JvmStatic
        fun slotOffsetFrom30(group: Int, groups: IntArray): Int {
            val base = group * 5
            val start = groups[base + 4]
            // Shifting right by 30 leaves bit 30 as the lowest bit, so a set bit 30 adds one slot.
            // For example, a start of 10 gives 11.
            return countFlagSlots(groups[base + 1] shr 30) + start
        }

        @JvmStatic
        fun groupParent(group: Int, groups: IntArray): Int {
            return groups[group * 5 + 2]
        }

        @JvmStatic
        fun slotOffsetFrom28(group: Int, groups: IntArray): Int {
            val base = group * 5
            val start = groups[base + 4]
            // Bits 28 to 30 each add one slot past the start. For example, bits 28 and 30 set
            // gives bits 5, two slots, so a start of 10 gives 12.
            return countFlagSlots(groups[base + 1] shr 28) + start
        }

        @JvmStatic
        fun setGroupSize(group: Int, size: Int, groups: IntArray) {
            r_2.h(size >= 0)
            groups[group * 5 + 3] = size
        }

        @JvmStatic
        fun setInfoCount(group: Int, count: Int, groups: IntArray) {
            // The count must stay below 0x3ffffff to fit the 26-bit field. Or-ing with the top six
            // bits keeps the flags. For example, count 5 with 0x10000000 set stores 0x10000005.
            r_2.h(count >= 0 && count < 67108863)
            val index = group * 5 + 1
            groups[index] = count or (groups[index] and 0xfc000000.toInt())
        }

        // Number of set bits among the lowest three flag bits.
        @JvmStatic
        fun countFlagSlots(bits: Int): Int {
            // Inputs above 7, and negative ones, fall to else and count as 3.
            return when (bits) {
                0 -> 0
                1, 2, 4 -> 1
                3, 5, 6 -> 2
                else -> 3
            }
        }

        @JvmStatic
        fun createContinuation(
            block: p_2<Any?, Any?, Any?>,
            receiver: Continuation<*>,
            completion: Continuation<*>,
        ): Continuation<*> {
            // A block of type e9.a_2 builds the continuation itself. Any other block takes one of
            // two paths, chosen by whether completion's context is EmptyCoroutineContext.
            return if (block is e9.a_2) {
                block.create(receiver, completion)
            } else {
                val context = completion.context
                if (context === EmptyCoroutineContext) {
                    kotlin.coroutines.intrinsics.b_2(block, completion, receiver)
                } else {
                    kotlin.coroutines.intrinsics.c_2(completion, context, block, receiver)
                }
            }
        }

        @JvmStatic
        fun progressionLastElement(start: Int, end: Int, step: Int): Int {
            // Returns the last value a progression from start to end with this step reaches. For
            // example, start 0, end 10, step 3 gives diff 1 and so 9. Start 10, end 0, step -3
            // gives 1. An empty range returns end unchanged.
            var last = end
            if (step > 0) {
                if (start < last) {
                    val endRem = last % step
                    val endMod = if (endRem < 0) endRem + step else endRem
                    val startRem = start % step
                    val diff = (endMod - (if (startRem < 0) startRem + step else startRem)) % step
                    last -= if (diff < 0) diff + step else diff
                }
            } else {
                // This branch already has step <= 0, so this test only catches a step of zero.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > last) {
                    val magnitude = -step
                    val startRem = start % magnitude
                    val startMod = if (startRem < 0) startRem + magnitude else startRem
                    val endRem = last % magnitude
                    val diff = (startMod - (if (endRem < 0) endRem + magnitude else endRem)) % magnitude
                    last += if (diff < 0) diff + magnitude else diff
                }
            }
            return last
        }

        @JvmStatic
        fun intercept(continuation: Continuation<*>): Continuation<*> {
            // Only an e9.c_2 is asked for its intercepted continuation. A null result, or any
            // other type, returns the argument itself.
            val impl = if (continuation is e9.c_2) continuation else null
            if (impl != null) {
                val intercepted = impl.intercepted()
                if (intercepted != null) {
                    return intercepted
                }
            }
            return continuation
        }

        @JvmStatic
        fun reportSubscribeEntranceShow(source: String?) {
            // A null or empty source sends no event.
            if (source != null && source.length != 0) {
                StatReporter.report(
                    "subscribe_entrance_show",
                    android.gov.nist.javax.sip.address.b_2.b(4, "source", source, "subscribe_entrance_show"),
                    "lhc3q3"
                )
            }
        }

        // Binary search by location; negative locations are shifted by the offset first.
        @JvmStatic
        fun findLocationIndex(list: ArrayList<*>, location: Int, offset: Int): Int {
            // The list must be sorted ascending by effective location. For example, values [2, 5,
            // 9] searched for 6 end with low 2 and return -3.
            var high = list.size - 1
            var low = 0
            while (low <= high) {
                // The unsigned shift keeps the midpoint correct even when low + high overflows
                // Int.
                val mid = (low + high) ushr 1
                var value = (list[mid] as androidx.compose.runtime.b_2).a
                if (value < 0) {
                    value += offset
                }
                val cmp = value.compareTo(location)
                if (cmp < 0) {
                    low = mid + 1
                    continue
                }
                if (cmp <= 0) {
                    return mid
                }
                high = mid - 1
            }
            low++
            return -low
        }

        @JvmStatic
        fun formatStackTraceElement(element: StackTraceElement): String {
            val builder = StringBuilder()
            builder.append(element.className)
            builder.append(".")
            builder.append(element.methodName)
            // A native frame ignores any file name. The line number is added only when
            // non-negative, as in a.B.c(B.kt:12), and a missing or empty file name gives (Unknown
            // Source).
            if (element.isNativeMethod) {
                builder.append("(Native Method)")
            } else if (element.fileName != null && element.fileName.length > 0) {
                builder.append("(")
                builder.append(element.fileName)
                if (element.lineNumber >= 0) {
                    builder.append(":")
                    builder.append(element.lineNumber)
                }
                builder.append(")")
            } else {
                builder.append("(Unknown Source)")
            }
            return builder.toString()
        }

        @JvmStatic
        fun invokeWithContext(block: p_2<Any?, Any?, Any?>, receiver: Any?, completion: Continuation<*>): Any? {
            val context = completion.context
            // The wrapper is chosen by the context, so an empty context takes a different
            // construction path than a populated one.
            val wrapper: e9.a_2 = if (context === EmptyCoroutineContext) {
                kotlin.coroutines.intrinsics.d_2(completion)
            } else {
                e_2(completion, context)
            }
            return block.invoke(receiver, wrapper)
        }
    }
}
