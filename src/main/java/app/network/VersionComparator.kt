/*
 * Orders version strings part by part and stops at the first part that differs.
 */
package app.network

object VersionComparator {
    /** -1, 0 or 1; dot-separated parts compared as numbers, a missing part counts as 0. */
    fun compare(a: String, b: String): Int {
        val left = a.split('.')
        val right = b.split('.')
        for (i in 0 until maxOf(left.size, right.size)) {
            // Parts that are absent or not numbers count as 0, so "1.0" equals "1.0.0", and
            // "1.0.5" is below "1.0.10" because 5 is below 10.
            val result = (left.getOrNull(i)?.toIntOrNull() ?: 0).compareTo(right.getOrNull(i)?.toIntOrNull() ?: 0)
            if (result != 0) return result
        }
        return 0
    }
}
