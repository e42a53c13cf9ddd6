/*
 * Models a ride in one of three shapes: a confirmed booking, a pending booking request, or a
 * finished ride. Shared read-only properties branch on the concrete subtype, so callers can read
 * time, places, price, status and segments without casting. A field that a shape lacks resolves to
 * null, to an empty list, or to the status "closed", depending on the property.
 */
package io.dortatia.connect.data.ride

import io.dortatia.connect.data.Location
import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper
import io.dortatia.connect.data.price.Price
import io.dortatia.connect.data.regions.BookableAccessibilityOption
import io.dortatia.connect.data.routes.Segment
import io.dortatia.connect.data.routes.firstLocation
import io.dortatia.connect.data.routes.lastLocation
import io.dortatia.connect.data.routes.Tariff
import timepicker.TripDirection
import java.util.Date

/**
 * Represents a booked ride: a [Booking] or a [BookingRequest] with its [Segment]s, or a finished ride.
 */
sealed class BookedRide {
  /**
   * Only the request carries a time. A BookingWrapper reads it through its optional
   * bookingRequest, so the result is null when that request is missing.
   */
  val at: Date?
    get() {
      return when {
        this is BookingWrapper -> booking.bookingRequest?.at
        this is BookingRequestWrapper -> bookingRequest.at
        else -> null
      }
    }

  val bookableAccessibilityOptions: List<BookableAccessibilityOption>
    get() {
      return when {
        this is BookingWrapper -> booking.bookableAccessibilityOptions
        this is BookingRequestWrapper -> bookingRequest.bookableAccessibilityOptions
        else -> emptyList()
      }
    }

  val by: TripDirection?
    get() {
      return when {
        this is BookingWrapper -> booking.bookingRequest?.by
        this is BookingRequestWrapper -> bookingRequest.by
        else -> null
      }
    }

  /**
   * Only confirmed bookings carry destinations. Requests and finished rides yield null here, not
   * an empty list.
   */
  val destinations: List<Destination>?
    get() {
      return when {
        this is BookingWrapper -> booking.destinations
        else -> null
      }
    }

  val from: Location?
    get() {
      return when {
        // Prefers the first segment's first location. A booking falls back to its request's origin
        // when there are no segments or that location is null. A request has no fallback, so it is
        // null when it has no segments.
        this is BookingWrapper -> segments.firstOrNull()?.firstLocation() ?: booking.bookingRequest?.from
        this is BookingRequestWrapper -> segments.firstOrNull()?.firstLocation()
        else -> null
      }
    }

  val ridePassengerCount: Int?
    get() {
      return when {
        this is BookingWrapper -> booking.passengerCount
        this is BookingRequestWrapper -> bookingRequest.passengerCount
        else -> null
      }
    }

  val ridePayment: Payment?
    get() {
      return when {
        this is BookingWrapper -> payment
        this is BookingRequestWrapper -> payment
        else -> null
      }
    }

  val ridePrice: Price?
    get() {
      return when {
        this is BookingWrapper -> booking.price
        this is BookingRequestWrapper -> bookingRequest.price
        else -> null
      }
    }

  val rideSegments: List<Segment>
    get() {
      return when {
        this is BookingWrapper -> segments
        this is BookingRequestWrapper -> segments
        else -> emptyList()
      }
    }

  /**
   * Never null. A finished ride reports "closed", so it matches neither "open" nor "reserved".
   */
  val rideStatus: String
    get() {
      return when {
        this is BookingWrapper -> booking.status
        this is BookingRequestWrapper -> bookingRequest.status
        else -> "closed"
      }
    }

  val rideTariffs: List<Tariff>?
    get() {
      return when {
        this is BookingWrapper -> booking.tariffs
        this is BookingRequestWrapper -> bookingRequest.tariffs
        else -> null
      }
    }

  val to: Location?
    get() {
      return when {
        // Mirrors from, using the last segment's last location. Only a booking falls back, to its
        // request's destination.
        this is BookingWrapper -> segments.lastOrNull()?.lastLocation() ?: booking.bookingRequest?.to
        this is BookingRequestWrapper -> segments.lastOrNull()?.lastLocation()
        else -> null
      }
    }

  /**
   * Only a confirmed booking exposes a vehicle.
   */
  val vehicle: Vehicle?
    get() {
      return when {
        this is BookingWrapper -> booking.vehicle
        else -> null
      }
    }

  /**
   * A confirmed booking with its route segments and optional payment. The error field comes from
   * the error-wrapper contract and defaults to null.
   */
  data class BookingWrapper(
        override val error: ErrorDataModel? = null,
        val booking: Booking,
        val segments: List<Segment>,
        val payment: Payment?
  ) : BookedRide(), ErrorDataModelWrapper

  /**
   * A booking not yet confirmed. It holds segments and payment in the same shape as a booking, so
   * rideSegments and ridePayment read them the same way.
   */
  data class BookingRequestWrapper(
        override val error: ErrorDataModel? = null,
        val bookingRequest: BookingRequest,
        val segments: List<Segment>,
        val payment: Payment?
  ) : BookedRide(), ErrorDataModelWrapper

  /**
   * Stateless singleton for a ride that is over. Each shared property returns its null, empty or
   * "closed" default for it.
   */
  object FinishedRide : BookedRide()
}
