/*
 * Key with no fields: every EmptyKey equals every other and all share hash code 0, so they
 * collapse into one entry in hash collections.
 */
package app.core2

class EmptyKey {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EmptyKey) {
            return false
        }
        val other3 = null
        if (null != other3) {
            return false
        }
        if (null != other3) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return 0
    }
}
