package io.dortatia.connect.data.ride

/**
 * Statuses are matched by exact, case-sensitive string equality.
 */
const val BOOKING_STATUS_CANCELLED = "cancelled"
const val BOOKING_STATUS_CLOSED = "closed"
const val BOOKING_STATUS_OPEN = "open"
const val BOOKING_STATUS_REJECTED = "rejected"
const val BOOKING_STATUS_RESERVATION_EXPIRED = "reservation_expired"
const val BOOKING_STATUS_RESERVATION_REJECTED = "reservation_rejected"
const val BOOKING_STATUS_RESERVED = "reserved"

/**
 * Only open and reserved count as active, so any other status reads as inactive, including unknown
 * ones.
 */
val Booking.isActive: Boolean get() = isOpen || isReserved

val Booking.isOpen: Boolean get() = status == BOOKING_STATUS_OPEN

val Booking.isReserved: Boolean get() = status == BOOKING_STATUS_RESERVED
