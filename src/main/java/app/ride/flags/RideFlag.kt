/*
 * Maps flag strings to RideFlag entries; fromValue returns null for unknown or null strings.
 */
package app.ride.flags

enum class RideFlag(val value: String) {
    SHOW_NEXT_RIDE("show_next_ride");

    companion object {
        private val VALUES = values().associateBy { it.value }
        fun fromValue(value: String?) = VALUES[value]
    }
}
