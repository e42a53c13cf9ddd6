/*
 * Holds the four stops of an upcoming ride, each an address with an estimated time.
 */
package io.dortatia.connect.data.ride.quariRix

data class Locations(

    val origin: UpcomingRideLocation,
    val pickup: UpcomingRideLocation,
    val dropoff: UpcomingRideLocation,
    val destination: UpcomingRideLocation
)
