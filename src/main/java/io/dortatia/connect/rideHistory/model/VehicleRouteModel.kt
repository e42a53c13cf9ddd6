package io.dortatia.connect.rideHistory.model

/**
 * The points the vehicle drove through on the ride, in order.
 */
class VehicleRouteModel(val points: List<io.dortatia.connect.data.Location> = emptyList()) {
}
