/*
 * Holds one booking's status and its optional requested-ride, pickup, dropoff, destination and
 * vehicle-path map layers, plus a brand color and a pickup time.
 */
package io.dortatia.connect.mainScreen.features.mapFeature.model

import io.dortatia.connect.mainScreen.features.ride.model.BookingStatus

data class MapBookingModel(
    val currentStatus: BookingStatus,
    val requestedRideRouteModel: MapRouteModel?,
    val pickupRouteModel: MapRouteModel?,
    val dropoffRouteModel: MapRouteModel?,
    val destinationsRouteModel: MapRouteModel?,
    val mapVehiclePathModel: MapVehiclePathModel?,
    val brandColor: Int,
    val pickupCommittedTime: Long
)
