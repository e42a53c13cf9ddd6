/*
 * Exposes only the driver's first name, as a non-null string.
 */
package io.dortatia.connect.rideHistory.model

data class Driver(
    val first_name: String
)
