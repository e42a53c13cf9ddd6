/*
 * Extra stop details; parkingStation defaults to false, and the counts and platform default to
 * null.
 */
package io.dortatia.connect.data.routes

data class StopProperties(
        val type: String,
        val parkingStation: Boolean = false,
        val availableVehicleCount: Int? = null,
        val availableParkingSpaceCount: Int? = null,
        val platform: String? = null
)
