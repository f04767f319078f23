/*
 * Orders audio devices by where their exact runtime class appears in the given list, with nulls
 * sorted first.
 */
package app.order

import audio.routing.AudioDevice
import java.util.Comparator

/**
 * 实现了 Comparator
 */
class ClassOrderComparator(private val order: List<Class<out AudioDevice>>) : Comparator<AudioDevice> {

    override fun compare(o1: AudioDevice?, o2: AudioDevice?): Int {
        if (o1 == null && o2 == null) return 0
        if (o1 == null) return -1
        if (o2 == null) return 1

        val class1 = o1::class.java
        val class2 = o2::class.java

        // 如果类相同，认为是等价的
        if (class1 == class2) return 0

        // 检查优先级
        val firstOrder = order.firstOrNull { it == class1 || it == class2 }

        // The class listed earlier wins, so for order [A, B], with o1 of class B and o2 of class
        // A, it returns 1. A listed class beats an unlisted one, and a subclass of a listed class
        // counts as unlisted.
        return when (firstOrder) {
            class1 -> -1
            class2 -> 1
            else -> 0 // 如果两者都不在列表中，认为是等价的
        }
    }
}
