/*
 * Wraps a single upcoming ride; QuariRixWrapper holds a list of these wrappers.
 */
package io.dortatia.connect.data.ride.quariRix

data class UpcomingRideWrapper(
    val upcomingRide: UpcomingRide
)
