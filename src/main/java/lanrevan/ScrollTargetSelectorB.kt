/*
 * Second sort key given to compareBy in LanreVanCollector's candidate ordering.
 */
package lanrevan

internal object ScrollTargetSelectorB : (LanreVanCandidate) -> Comparable<*>? {
    override fun invoke(candidate: LanreVanCandidate): Comparable<*>? = throw NullPointerException()
}
