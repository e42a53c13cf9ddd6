/*
 * Identifies a vehicle only by its license plate string.
 */
package io.dortatia.connect.rideHistory.model

data class Vehicle(
    val license_plate: String
)
