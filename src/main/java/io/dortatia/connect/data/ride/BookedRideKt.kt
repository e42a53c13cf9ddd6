/*
 * Derives ride state from a BookedRide: a display status, the rideshare segment's pickup and
 * dropoff stops, and flags for active, open and cancelled by the passenger, each resolved per
 * subtype.
 */
package io.dortatia.connect.data.ride

import io.dortatia.connect.data.routes.Stop
import io.dortatia.connect.data.routes.rideshareSegment
import io.dortatia.connect.mainScreen.features.ride.model.BookingStatus

/**
 * For a booking, "open" splits on the pickup stop's task. A task still "open" gives
 * WAITING_FOR_PICKUP. Any other task status, or a missing stop or task, gives GOING_TO_DROPOFF. A
 * booking status other than "open" or "reserved" gives FINISHED.
 */
fun BookedRide.getCurrentBookingStatus(): BookingStatus {
  return when (this) {
    is BookedRide.BookingWrapper -> {
      when (booking.status) {
        "open" -> {
          // An open booking is waiting for pickup until the pickup stop's task is no longer open
          when (getPickupStop()?.task?.status) {
            "open" -> BookingStatus.WAITING_FOR_PICKUP
            else -> BookingStatus.GOING_TO_DROPOFF
          }
        }
        "reserved" -> BookingStatus.REQUESTED
        else -> BookingStatus.FINISHED
      }
    }
    is BookedRide.BookingRequestWrapper -> {
      BookingStatus.REQUESTED
    }
    else -> BookingStatus.FINISHED
  }
}

/**
 * Returns null when there is no rideshare segment or it has no stop list.
 */
fun BookedRide.getDropoffStop(): Stop? {
  return rideSegments.rideshareSegment?.stops?.last()
}

fun BookedRide.getPickupStop(): Stop? {
  return rideSegments.rideshareSegment?.stops?.first()
}

/**
 * Exhaustive over the sealed subtypes without an else branch, so adding a subtype stops
 * compilation here until that subtype is handled.
 */
fun BookedRide.isActive(): Boolean {
  return when (this) {
    is BookedRide.BookingWrapper -> booking.isActive
    is BookedRide.BookingRequestWrapper -> bookingRequest.isActive
    is BookedRide.FinishedRide -> false
  }
}

fun BookedRide.isCancelledByPassenger(): Boolean {
  // The safe cast and the null-safe chain make a non-booking, or a missing cancellation, by or
  // role, compare unequal and return false.
  return (this as? BookedRide.BookingWrapper)?.booking?.cancellation?.by?.role == BookingCancellation.By.Role.PASSENGER
}

/**
 * Only a confirmed booking can be open. Requests return false even while pending.
 */
fun BookedRide.isOpen(): Boolean {
  return when (this) {
    is BookedRide.BookingWrapper -> booking.isOpen
    is BookedRide.BookingRequestWrapper -> false
    is BookedRide.FinishedRide -> false
  }
}
