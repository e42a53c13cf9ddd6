/*
 * Holds per-booking passenger limits and bookable accessibility options, defaulting to zero and an
 * empty list.
 */
package io.dortatia.connect.data.regions

data class OperatingParameters(
    val maximumPassengersPerBooking: Int = 0,
    val bookableAccessibilityOptions: List<BookableAccessibilityOption> = listOf()
)
