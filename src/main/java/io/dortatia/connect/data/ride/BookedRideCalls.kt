/*
 * Each property calls the matching BookedRide getter anew on every read, so nothing is cached;
 * pickupStop and dropoffStop can be null.
 */
package io.dortatia.connect.data.ride

import io.dortatia.connect.data.routes.Stop
import io.dortatia.connect.mainScreen.features.ride.model.BookingStatus

/*
 * The booked-ride helpers of BookedRideKt.kt in the property form the ride screens read them.
 */

val BookedRide.currentBookingStatus: BookingStatus
    get() = getCurrentBookingStatus()

val BookedRide.pickupStop: Stop?
    get() = getPickupStop()

val BookedRide.dropoffStop: Stop?
    get() = getDropoffStop()
