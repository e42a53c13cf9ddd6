/*
 * Holds one ride booking as read from data, with its passenger, driver, price, destinations and
 * nested region and request details. The booking state is a plain string in status, which the
 * constants below name. The extension properties at the end read only that string to tell whether
 * a booking is open, reserved or active.
 */
package io.dortatia.connect.data.ride

import io.dortatia.connect.data.Location
import io.dortatia.connect.data.price.Price
import io.dortatia.connect.data.regions.BookableAccessibilityOption
import io.dortatia.connect.data.routes.CallProvider
import io.dortatia.connect.data.routes.Tariff
import timepicker.TripDirection
import java.util.Date

data class Booking(
    val id: String,
    val applicationId: String?,
    val status: String,
    val passenger: Passenger,
    val code: String,
    val driver: Driver?,
    val cancellation: BookingCancellation?,
    val passengerCount: Int,
    val price: Price,
    val tariffs: List<Tariff>,
    val bookableAccessibilityOptions: List<BookableAccessibilityOption>,
    val destinations: List<Destination>,
    val vehicle: Vehicle?,
    val websocketsEventsUrl: String?,
    val region: RegionInfo,
    val bookingRequest: BookingRequestInfo?,
    val driverCallableAt: List<CallProvider>? = null
) {
    /**
     * The time zone is held as a raw string and is not parsed or checked here.
     */
    data class RegionInfo(
        val id: String,
        val timezone: String,
    )

    data class BookingRequestInfo(
        val id: String,
        val at: Date,
        val by: TripDirection,
        val from: Location,
        val to: Location
    )
}

/**
 * Status checks below use exact, case-sensitive string equality, so "Open" would match none of
 * these.
 */
const val BOOKING_STATUS_CANCELLED = "cancelled"
const val BOOKING_STATUS_CLOSED = "closed"
const val BOOKING_STATUS_OPEN = "open"
const val BOOKING_STATUS_REJECTED = "rejected"
const val BOOKING_STATUS_RESERVATION_EXPIRED = "reservation_expired"
const val BOOKING_STATUS_RESERVATION_REJECTED = "reservation_rejected"
const val BOOKING_STATUS_RESERVED = "reserved"

/**
 * True only for "open" or "reserved"; "closed", "cancelled" or any unknown status gives false.
 */
val Booking.isActive: Boolean get() = isOpen || isReserved

val Booking.isOpen: Boolean get() = status == BOOKING_STATUS_OPEN

val Booking.isReserved: Boolean get() = status == BOOKING_STATUS_RESERVED
