/*
 * Defines the status strings an upcoming ride can carry and decides from them whether the ride is
 * dismissible; the JvmName annotation fixes the Java class name as UpcomingRideKt.
 */
@file:JvmName("UpcomingRideKt")

package io.dortatia.connect.data.ride.quariRix

const val UPCOMING_RIDE_STATUS_CANCELLED = "cancelled"
const val UPCOMING_RIDE_STATUS_REJECTED = "rejected"
const val UPCOMING_RIDE_STATUS_CONFIRMED = "confirmed"
const val UPCOMING_RIDE_STATUS_REQUESTED = "requested"
const val UPCOMING_RIDE_STATUS_RESERVATION_REJECTED = "reservation_rejected"
const val UPCOMING_RIDE_STATUS_RESERVATION_EXPIRED = "reservation_expired"
const val UPCOMING_RIDE_STATUS_IN_VEHICLE = "in-vehicle"

/**
 * Only the cancelled, rejected, reservation_rejected and reservation_expired statuses return true;
 * matching is exact, so "confirmed", "in-vehicle" or "Cancelled" all return false.
 */
fun UpcomingRide.isDismissible() = when (this.status) {
    UPCOMING_RIDE_STATUS_CANCELLED,
    UPCOMING_RIDE_STATUS_REJECTED,
    UPCOMING_RIDE_STATUS_RESERVATION_REJECTED,
    UPCOMING_RIDE_STATUS_RESERVATION_EXPIRED -> true
    else -> false
}
