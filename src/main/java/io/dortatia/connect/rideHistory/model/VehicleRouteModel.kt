package io.dortatia.connect.rideHistory.model

/**
 * Has no members, so holders of it can read no route data.
 */
class VehicleRouteModel {
}
