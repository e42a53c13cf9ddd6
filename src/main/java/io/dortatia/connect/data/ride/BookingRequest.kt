/*
 * Holds one booking request as a plain data record, with a status-based check for whether it still
 * counts as active.
 */
package io.dortatia.connect.data.ride

import io.dortatia.connect.data.price.Price
import io.dortatia.connect.data.regions.BookableAccessibilityOption
import io.dortatia.connect.data.routes.Tariff
import timepicker.TripDirection
import java.util.Date

const val BOOKING_REQUEST_STATUS_CANCELLED = "cancelled"

data class BookingRequest(
    val id: String,
    val speculative: Boolean,
    val passengerCount: Int,
    val at: Date,
    val createdAt: Date,
    val by: TripDirection,
    val price: Price,
    val tariffs: List<Tariff>,
    val status: String,
    val processingTime: Date,
    val bookingId: String?,
    val bookableAccessibilityOptions: List<BookableAccessibilityOption>
)

/**
 * True for every status other than "cancelled", including unrecognized ones; the comparison is
 * case-sensitive.
 */
val BookingRequest.isActive: Boolean get() = status != BOOKING_REQUEST_STATUS_CANCELLED
