/*
 * A plain enum with no fields; the stages run from first to last.
 */
package io.dortatia.connect.mainScreen.features.ride.model

/**
 * Where a booked ride stands, from the request to the end of the ride.
 */
enum class BookingStatus {
    REQUESTED,
    WAITING_FOR_PICKUP,
    GOING_TO_DROPOFF,
    FINISHED
}
