/*
 * Carries the destination list sent in a "booking.destinations" update event.
 */
package io.dortatia.connect.data.ride

data class BookingDestinationsUpdate(override val event: String, override val on: String, override val data: List<Destination>) : BookingUpdate
