/*
 * Describes an accessibility option that can be booked, and adds helpers that pick an icon for one
 * option and check a list for wheelchair support.
 */
package io.dortatia.connect.data.regions

import cgc.citylink.R

/**
 * These constants are compared with an option's name, not its id.
 */
const val WHEELCHAIR = "wheelchair"
const val CHILD_SEAT_TYPE_TWO = "child_seat_type_two"
const val CHILD_SEAT_TYPE_THREE = "child_seat_type_three"
const val BIG_OBJECT = "big_object"

data class BookableAccessibilityOption(
    val id: String,
    val name: String,
    val userFriendly: UserFriendly
) {

    data class UserFriendly(
        val name: String,
        val description: String,
        val disclaimer: String?
    )
}

/**
 * Names not matched here return null, so callers must handle an option with no icon.
 */
fun BookableAccessibilityOption.getIconResourceId(): Int? {
    return when (name) {
        CHILD_SEAT_TYPE_TWO -> R.drawable.icon_accessibility_child_seat
        CHILD_SEAT_TYPE_THREE -> R.drawable.icon_accessibility_booster_seat
        WHEELCHAIR -> R.drawable.icon_accessibility_wheelchair
        BIG_OBJECT -> R.drawable.icon_accessibility_luggage
        else -> null
    }
}

/**
 * An empty list gives false.
 */
fun List<BookableAccessibilityOption>.isWheelchairAccessible(): Boolean {
    return this.any { it.name == WHEELCHAIR }
}
