package lanrevan

internal object ScrollTargetSelectorA : (LanreVanCandidate) -> Comparable<*>? {
    /**
     * First sort key in LanreVanCollector's candidate ordering.
     */
    override fun invoke(candidate: LanreVanCandidate): Comparable<*>? = throw NullPointerException()
}
