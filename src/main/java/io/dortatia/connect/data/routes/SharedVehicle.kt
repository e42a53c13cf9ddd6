/*
 * One shared vehicle; label, plate and fuel level may be null.
 */
package io.dortatia.connect.data.routes

data class SharedVehicle(
        val label: String?,
        val licensePlate: String?,
        val fuelLevel: SharedVehicleFuelLevel?,
)
