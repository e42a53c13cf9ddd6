/*
 * Carries the new booking status, as a bare string, from a "booking.status" update.
 */
package io.dortatia.connect.data.ride

data class BookingStatusUpdate(override val event: String, override val on: String, override val data: String) : BookingUpdate
